package s.hd_live_wallpaper.holi_live_wallpaper_2015;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperInfo;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/**
 * Drives the wallpaper engine as the system does: created by the service, given a surface whose
 * canvas draws into {@link #frame}, then shown, touched and told of changed preferences.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = WallpaperEngineTest.ShadowEngine.class)
public class WallpaperEngineTest {

	static final int W = 320, H = 470;
	static Bitmap frame;

	static final SurfaceHolder holder = new SurfaceHolder() {
		public Canvas lockCanvas() {
			return new Canvas(frame);
		}

		public Canvas lockCanvas(Rect dirty) {
			return lockCanvas();
		}

		public void unlockCanvasAndPost(Canvas canvas) {
		}

		public void addCallback(Callback callback) {
		}

		public void removeCallback(Callback callback) {
		}

		public boolean isCreating() {
			return false;
		}

		public void setType(int type) {
		}

		public void setFixedSize(int width, int height) {
		}

		public void setSizeFromLayout() {
		}

		public void setFormat(int format) {
		}

		public void setKeepScreenOn(boolean screenOn) {
		}

		public Rect getSurfaceFrame() {
			return new Rect(0, 0, W, H);
		}

		public Surface getSurface() {
			return null;
		}
	};

	/** The system hands the engine its surface; here it is {@link #holder}. */
	@Implements(WallpaperService.Engine.class)
	public static class ShadowEngine {
		@Implementation
		protected SurfaceHolder getSurfaceHolder() {
			return holder;
		}
	}

	Application app;
	SharedPreferences prefs;
	ServiceController<Holi_Photo_Animated_Service> service;
	WallpaperService.Engine engine;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		prefs = PreferenceManager.getDefaultSharedPreferences(app);
		frame = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
		Holi_Photo_Animated_SettingsActivity.bitmap = null;
	}

	void start() {
		service = Robolectric.buildService(Holi_Photo_Animated_Service.class).create();
		engine = service.get().onCreateEngine();
		engine.onCreate(holder);
		engine.onSurfaceCreated(holder);
		engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, W, H);
		engine.onVisibilityChanged(true);
	}

	/** Runs the engine's next n frames, each after its own frame delay. */
	void frames(int n) {
		for (int i = 0; i < n; i++) {
			shadowOf(Looper.getMainLooper()).runOneTask();
		}
	}

	static int count(int r, int g, int b) {
		int color = Color.rgb(r, g, b), n = 0;
		for (int y = 0; y < H; y++) {
			for (int x = 0; x < W; x++) {
				if (frame.getPixel(x, y) == color) {
					n++;
				}
			}
		}
		return n;
	}

	static boolean fills(int r, int g, int b) {
		return count(r, g, b) > W * H / 2;
	}

	static final int[][] RAIN = { { 200, 200, 255 }, { 60, 120, 255 }, { 60, 220, 120 }, { 240, 60, 80 },
			{ 250, 230, 60 } };
	static final int[][] DROPS = { { 0, 90, 255 }, { 0, 200, 90 }, { 230, 0, 40 }, { 255, 200, 0 } };
	static final int[][] STATIC_DROPS = { { 180, 220, 255 }, { 160, 200, 250 }, { 140, 190, 240 },
			{ 200, 230, 255 }, { 120, 180, 230 }, { 170, 210, 245 }, { 190, 215, 235 } };
	static final int[][] SNOW = { { 250, 250, 250 }, { 120, 170, 255 }, { 255, 120, 120 }, { 255, 170, 220 },
			{ 255, 250, 130 } };
	static final int[][] BALLOONS = { { 230, 30, 30 }, { 30, 160, 30 }, { 30, 60, 230 }, { 240, 200, 0 },
			{ 200, 0, 200 } };
	static final int[][] BUBBLES = { { 150, 220, 255 }, { 180, 255, 220 }, { 255, 210, 240 }, { 220, 200, 255 } };
	static final int[][] LEAVES = { { 200, 110, 20 }, { 160, 200, 40 } };

	static int countAll(int[][] colors) {
		int n = 0;
		for (int[] c : colors) {
			n += count(c[0], c[1], c[2]);
		}
		return n;
	}

	static void assertEachShows(int[][] colors) {
		for (int[] c : colors) {
			assertTrue("colour " + c[0] + "," + c[1] + "," + c[2], count(c[0], c[1], c[2]) > 0);
		}
	}

	@Test
	public void systemListsTheWallpaperWithTheSettingsScreen() throws Exception {
		List<ResolveInfo> services = app.getPackageManager().queryIntentServices(
				new Intent(WallpaperService.SERVICE_INTERFACE), PackageManager.GET_META_DATA);
		assertEquals(1, services.size());
		assertEquals(Holi_Photo_Animated_Service.class.getName(), services.get(0).serviceInfo.name);
		assertEquals(android.Manifest.permission.BIND_WALLPAPER, services.get(0).serviceInfo.permission);
		WallpaperInfo info = new WallpaperInfo(app, services.get(0));
		assertEquals(Holi_Photo_Animated_LaunchSettings.class.getName(), info.getSettingsActivity());
	}

	@Test
	public void rainDrawsBackgroundStreaksAndDropsUntilTheDropsAreTurnedOff() {
		start();
		frames(30);
		assertTrue(fills(30, 40, 90));
		assertEachShows(RAIN);
		assertEachShows(DROPS);
		assertEachShows(STATIC_DROPS);

		prefs.edit().putBoolean("showfallingdrops", false).putBoolean("showstaticdrops", false).commit();
		frames(1);
		assertEquals(0, countAll(DROPS));
		assertEquals(0, countAll(STATIC_DROPS));
		assertEachShows(RAIN);
	}

	@Test
	public void snowDrawsFlakesAndOffClearsThem() {
		start();
		prefs.edit().putBoolean("snowfallingdrops", true).commit();
		frames(40);
		assertEachShows(SNOW);

		prefs.edit().putBoolean("snowfallingdrops", false).commit();
		frames(1);
		assertEquals(0, countAll(SNOW));
	}

	@Test
	public void eachLeafColorSpawnsItsKindAndAChangeClearsTheOld() {
		prefs.edit().putBoolean("rain_falling", false).putBoolean("showflower", true)
				.putString("leaf_color", "1").commit();
		start();
		frames(60);
		assertTrue(countAll(BALLOONS) > 0);
		assertEquals(0, countAll(BUBBLES));

		prefs.edit().putString("leaf_color", "2").commit();
		frames(60);
		assertTrue(countAll(BUBBLES) > 0);
		assertEquals(0, countAll(BALLOONS));

		prefs.edit().putString("leaf_color", "3").commit();
		frames(60);
		assertEachShows(LEAVES);
		assertEquals(0, countAll(BUBBLES));
	}

	void touch(float x, float y) {
		long now = SystemClock.uptimeMillis();
		engine.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		engine.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	@Test
	public void touchPopsBubblesAndPushesDropsAndFlakes() {
		prefs.edit().putBoolean("showflower", true).putBoolean("snowfallingdrops", true).commit();
		start();
		frames(40);

		List<Holi_PhotoFallindrops> drops = ReflectionHelpers.getField(engine, "myleafList2");
		Holi_PhotoFallindrops drop = drops.get(0);
		float dropX = drop.getX();
		prefs.edit().putBoolean("touchfallingdrops", false).commit();
		touch(dropX + drop.getBitmap().getWidth() / 2f + 1, drop.getY());
		assertFalse(drop.isTouched());
		prefs.edit().putBoolean("touchfallingdrops", true).commit();
		touch(dropX + drop.getBitmap().getWidth() / 2f + 1, drop.getY());
		assertTrue(drop.isTouched());
		frames(1);
		assertTrue(drop.getX() < dropX);

		Bubble bubble = ReflectionHelpers.<List<Bubble>>getField(engine, "bubbleList").get(0);
		touch(bubble.getX() + bubble.getBitmap().getWidth() / 2f + 1, bubble.getY());
		assertTrue(bubble.isTouched());
		float bubbleY = bubble.getY();
		frames(1);
		assertTrue(bubble.getY() > bubbleY);

		Snow_Particles flake = ReflectionHelpers.<List<Snow_Particles>>getField(engine, "myleafList1").get(0);
		float flakeX = flake.getX();
		touch(flakeX - 1, flake.getY());
		assertTrue(flake.isTouched());
		frames(1);
		assertTrue(flake.getX() > flakeX);
	}

	@Test
	public void backgroundFollowsItsIndexOrTheEffect() {
		prefs.edit().putBoolean("rain_falling", false).commit();
		start();
		frames(1);
		assertTrue(fills(20, 20, 30));

		prefs.edit().putBoolean("snowfallingdrops", true).commit();
		frames(1);
		assertTrue(fills(70, 80, 110));

		prefs.edit().putBoolean("showflower", true).commit();
		frames(1);
		assertTrue(fills(40, 90, 40));

		prefs.edit().putString("back_ground", "3").commit();
		frames(1);
		assertTrue(fills(90, 50, 30));
	}

	@Test
	public void photoFromTheSettingsIsStretchedOverTheSurface() {
		Bitmap photo = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.rgb(255, 0, 255));
		Holi_Photo_Animated_SettingsActivity.bitmap = photo;
		prefs.edit().putBoolean("rain_falling", false).commit();
		start();
		frames(1);
		assertEquals(W * H, count(255, 0, 255));
	}

	@Test
	public void changedCountsAndDelayReachTheRunningEngine() {
		start();
		frames(20);
		prefs.edit().putString("raindrop_number", "10").putString("leaf_falling_speed", "30").commit();
		frames(1);
		List<Holirain> rain = ReflectionHelpers.getField(engine, "myleafList");
		float drawnY = rain.get(9).getY(), hiddenY = rain.get(10).getY();
		long before = SystemClock.uptimeMillis();
		frames(1);
		assertEquals(30, SystemClock.uptimeMillis() - before);
		assertTrue(rain.get(9).getY() != drawnY);
		assertEquals(hiddenY, rain.get(10).getY(), 0);
	}

	@Test
	public void soundLoopsWhileVisibleAndIsReleased() {
		Uri sound = Uri.parse("android.resource://" + app.getPackageName() + "/" + R.raw.my_sound);
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, sound), new ShadowMediaPlayer.MediaInfo());
		prefs.edit().putBoolean("sound", true).commit();
		start();
		MediaPlayer player = Holi_Photo_Animated_Service.mp;
		assertTrue(player.isPlaying());
		assertTrue(player.isLooping());

		engine.onVisibilityChanged(false);
		assertNull(Holi_Photo_Animated_Service.mp);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());

		engine.onVisibilityChanged(true);
		player = Holi_Photo_Animated_Service.mp;
		prefs.edit().putBoolean("sound", false).commit();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());

		prefs.edit().putBoolean("sound", true).commit();
		engine.onVisibilityChanged(true);
		player = Holi_Photo_Animated_Service.mp;
		service.destroy();
		assertNull(Holi_Photo_Animated_Service.mp);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
	}

	void doubleTap() {
		long now = SystemClock.uptimeMillis();
		for (long t : new long[] { now, now + 100 }) {
			engine.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
			engine.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 50, 50, 0));
		}
	}

	@Test
	public void doubleTapOpensTheSettingsOnlyWhenAllowed() {
		start();
		doubleTap();
		assertNull(shadowOf(app).getNextStartedActivity());

		prefs.edit().putBoolean("showfallingdrops3", true).commit();
		doubleTap();
		Intent started = shadowOf(app).getNextStartedActivity();
		assertNotNull(started);
		assertEquals(Holi_Photo_Animated_LaunchSettings.class.getName(), started.getComponent().getClassName());
	}
}
