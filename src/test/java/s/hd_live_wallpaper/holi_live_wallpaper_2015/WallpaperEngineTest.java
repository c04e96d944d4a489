/*
 * Runs the engine of Holi_Photo_Animated_Service under Robolectric with native graphics, drawing
 * every frame into one shared bitmap. It checks the result pixel by pixel and through the engine's
 * private sprite lists. start makes the lifecycle calls the system makes, frames steps the
 * scheduled draws one at a time on the main looper, and preferences written between steps reach
 * the running engine. assertDrawn compares each sprite's stored position with the colour at its
 * centre, allowing for sprites drawn over it or partly off the surface.
 */
package s.hd_live_wallpaper.holi_live_wallpaper_2015;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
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

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** Drives the wallpaper engine as the system does, with a surface that draws into {@link #frame}. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = WallpaperEngineTest.ShadowEngine.class)
public class WallpaperEngineTest {

	/**
	 * The surface size passed to onSurfaceChanged; every pixel scan covers exactly this area.
	 */
	static final int W = 320, H = 470;
	/**
	 * Recreated before each test; set to null, it makes the next surface lock throw.
	 */
	static Bitmap frame;

	/**
	 * Every SurfaceHolder method returns a fresh Canvas on frame, so each lock draws into whatever
	 * bitmap frame holds at that moment.
	 */
	static final SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(),
			new Class<?>[] { SurfaceHolder.class },
			(proxy, method, args) -> new Canvas(frame)); // the engine only locks and posts

	/** Hands the engine {@link #holder} as its surface. */
	@Implements(WallpaperService.Engine.class)
	public static class ShadowEngine {
		@Implementation
		protected SurfaceHolder getSurfaceHolder() {
			// Shadowing Engine.getSurfaceHolder makes the engine's own calls reach the same holder
			// the test passes to its callbacks.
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
		// The photo background is a static field, so it is cleared here to keep one test's photo
		// out of the next.
		Holi_Photo_Animated_SettingsActivity.bitmap = null;
	}

	void start() {
		service = Robolectric.buildService(Holi_Photo_Animated_Service.class).create();
		engine = service.get().onCreateEngine();
		// Same order as the system: create, surface created, size set, then visible.
		engine.onCreate(holder);
		engine.onSurfaceCreated(holder);
		engine.onSurfaceChanged(holder, 0, W, H);
		engine.onVisibilityChanged(true);
	}

	/** Runs the engine's next n frames, each after its own frame delay. */
	void frames(int n) {
		for (int i = 0; i < n; i++) {
			// Each call runs the next queued task and moves the clock to its due time, so one call
			// is one frame after its delay.
			shadowOf(Looper.getMainLooper()).runOneTask();
		}
	}

	static boolean oneOf(int pixel, int... colors) {
		for (int c : colors) {
			// Colours are listed as RGB, so the opaque alpha byte is added before comparing; a
			// pixel with any other alpha never matches.
			if (pixel == (0xFF000000 | c)) {
				return true;
			}
		}
		return false;
	}

	static int count(int... colors) {
		int n = 0;
		for (int y = 0; y < H; y++) {
			for (int x = 0; x < W; x++) {
				n += oneOf(frame.getPixel(x, y), colors) ? 1 : 0;
			}
		}
		return n;
	}

	static boolean fills(int color) {
		// More than half the pixels, over 75200 of 150400, so sprites drawn on top do not hide the
		// background colour.
		return count(color) > W * H / 2;
	}

	/**
	 * Colour sets for each kind of sprite, used to tell which kinds were drawn in the frame.
	 */
	static final int[] RAIN = { 0xC8C8FF, 0x3C78FF, 0x3CDC78, 0xF03C50, 0xFAE63C };
	static final int[] DROPS = { 0x005AFF, 0x00C85A, 0xE60028, 0xFFC800 };
	static final int[] STATIC_DROPS = { 0xB4DCFF, 0xA0C8FA, 0x8CBEF0, 0xC8E6FF, 0x78B4E6, 0xAAD2F5, 0xBED7EB };
	static final int[] SNOW = { 0xFAFAFA, 0x78AAFF, 0xFF7878, 0xFFAADC, 0xFFFA82 };
	static final int[] BALLOONS = { 0xE61E1E, 0x1EA01E, 0x1E3CE6, 0xF0C800, 0xC800C8 };
	static final int[] BUBBLES = { 0x96DCFF, 0xB4FFDC, 0xFFD2F0, 0xDCC8FF };
	static final int[] LEAVES = { 0xC86E14, 0xA0C828 };

	<T> T get(String field) {
		// Reads the engine's private fields by name, so renaming a list field breaks these tests.
		return ReflectionHelpers.getField(engine, field);
	}

	/** The engine's sprite lists in drawing order. */
	static final String[] LISTS = { "rainList", "fallingDropList", "fallingDropList1", "fallingDropList2",
			"fallingDropList3", "staticDropList", "snowList", "snowList2", "bubbleList", "leafList", "flipLeafList" };

	/** The pixels that a sprite may touch. */
	static Rect rect(Object sprite) {
		Bitmap bitmap = ReflectionHelpers.getField(sprite, "bitmap");
		int x = (int) (float) ReflectionHelpers.getField(sprite, "x");
		int y = (int) (float) ReflectionHelpers.getField(sprite, "y");
		// One pixel of margin on each side covers the truncation of float x and y and any edge
		// blending.
		return new Rect(x - 1, y - 1, x + bitmap.getWidth() + 1, y + bitmap.getHeight() + 1);
	}

	/**
	 * Asserts that the first n sprites of the lists that lie inside the surface, under no later one, show a colour
	 * at their centre, and that there is one such.
	 */
	void assertDrawn(int[] colors, int n, String... lists) {
		List<Object> all = new ArrayList<>();
		for (String list : LISTS) {
			// Every sprite of every list in drawing order, so a sprite's index tells which sprites
			// were drawn after it.
			all.addAll(this.<List<?>>get(list));
		}
		int shown = 0;
		for (String list : lists) {
			List<?> sprites = get(list);
			// Each named list must hold at least n sprites, or subList throws.
			for (Object sprite : sprites.subList(0, n)) {
				Rect r = rect(sprite);
				// A sprite not wholly inside the surface plus a one-pixel margin counts as covered
				// and is skipped.
				boolean covered = !new Rect(-1, -1, W + 1, H + 1).contains(r);
				for (Object later : all.subList(all.indexOf(sprite) + 1, all.size())) {
					// Any later sprite whose box holds this centre may have painted over it.
					covered |= rect(later).contains(r.centerX(), r.centerY());
				}
				if (!covered) {
					assertTrue(oneOf(frame.getPixel(r.centerX(), r.centerY()), colors));
					shown++;
				}
			}
		}
		// Fails when every sprite was skipped, which would otherwise pass with nothing checked.
		assertTrue(shown > 0);
	}

	@Test
	public void systemListsTheWallpaperWithTheSettingsScreen() throws Exception {
		List<ResolveInfo> services = app.getPackageManager().queryIntentServices(
				new Intent(WallpaperService.SERVICE_INTERFACE), PackageManager.GET_META_DATA);
		// Exactly one service answers the wallpaper action, and it requires the bind-wallpaper
		// permission.
		assertEquals(1, services.size());
		assertEquals(Holi_Photo_Animated_Service.class.getName(), services.get(0).serviceInfo.name);
		assertEquals(android.Manifest.permission.BIND_WALLPAPER, services.get(0).serviceInfo.permission);
		// WallpaperInfo parses the service's meta-data, so this checks that the wallpaper XML
		// names the settings screen.
		WallpaperInfo info = new WallpaperInfo(app, services.get(0));
		assertEquals(Holi_Photo_Animated_LaunchSettings.class.getName(), info.getSettingsActivity());
	}

	@Test
	public void rainDrawsBackgroundStreaksAndDropsUntilTheDropsAreTurnedOff() {
		start();
		// With fresh preferences rain is the effect that is on; thirty frames let its sprites move
		// into view.
		frames(30);
		assertTrue(fills(0x1E285A));
		assertDrawn(RAIN, 20, "rainList");
		assertDrawn(DROPS, 5, "fallingDropList", "fallingDropList1", "fallingDropList2", "fallingDropList3");
		assertDrawn(STATIC_DROPS, 10, "staticDropList");

		prefs.edit().putBoolean("showfallingdrops", false).putBoolean("showstaticdrops", false).commit();
		frames(1);
		// One frame after both drop switches go off, no pixel of either drop colour set remains.
		assertEquals(0, count(DROPS));
		assertEquals(0, count(STATIC_DROPS));
		assertDrawn(RAIN, 20, "rainList");
	}

	@Test
	public void snowDrawsFlakesAndOffClearsThem() {
		start();
		// The change is written after start, so the running engine must pick it up between frames.
		prefs.edit().putBoolean("rain_falling", false).putBoolean("snowfallingdrops", true).commit();
		frames(40);
		assertDrawn(SNOW, 40, "snowList", "snowList2");

		prefs.edit().putBoolean("snowfallingdrops", false).commit();
		frames(1);
		assertEquals(0, count(SNOW));
	}

	@Test
	public void eachLeafColorSpawnsItsKindAndAChangeClearsTheOld() {
		// Leaf colour 1 is written before start; balloons and bubbles share bubbleList, so only
		// the colours tell them apart.
		prefs.edit().putBoolean("rain_falling", false).putBoolean("showflower", true)
				.putString("leaf_color", "1").commit();
		start();
		frames(60);
		assertDrawn(BALLOONS, 10, "bubbleList");
		assertEquals(0, count(BUBBLES));

		// A colour change must replace the whole kind in bubbleList, so no pixel of the old kind
		// stays after 60 frames.
		prefs.edit().putString("leaf_color", "2").commit();
		frames(60);
		assertDrawn(BUBBLES, 10, "bubbleList");
		assertEquals(0, count(BALLOONS));

		prefs.edit().putString("leaf_color", "3").commit();
		frames(60);
		assertDrawn(LEAVES, 10, "leafList", "flipLeafList");
		assertEquals(0, count(BUBBLES));
	}

	<T> T first(String list) {
		return this.<List<T>>get(list).get(0);
	}

	void touch(float x, float y, long delay) {
		// Events are stamped from the looper clock, and the up comes 50 ms after the down at the
		// same point.
		long t = SystemClock.uptimeMillis() + delay;
		engine.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		engine.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	@Test
	public void touchPopsBubblesAndPushesDropsAndFlakes() {
		prefs.edit().putBoolean("showflower", true).putBoolean("snowfallingdrops", true).commit();
		start();
		frames(40);

		Holi_PhotoFallindrops drop = first("fallingDropList");
		// The touch lands one pixel right of the drop's centre, and the test expects the push to
		// move the drop left.
		float dropX = drop.getX(), x = dropX + drop.getBitmap().getWidth() / 2f + 1;
		prefs.edit().putBoolean("touchfallingdrops", false).commit();
		touch(x, drop.getY(), 0);
		assertFalse(drop.isTouched());
		prefs.edit().putBoolean("touchfallingdrops", true).commit();
		touch(x, drop.getY(), 0);
		assertTrue(drop.isTouched());
		frames(1);
		assertTrue(drop.getX() < dropX);

		Bubble bubble = first("bubbleList");
		// As with the drop, the touch lands just right of the bubble's centre, at its top edge.
		touch(bubble.getX() + bubble.getBitmap().getWidth() / 2f + 1, bubble.getY(), 0);
		assertTrue(bubble.isTouched());
		float bubbleY = bubble.getY();
		frames(1);
		assertTrue(bubble.getY() > bubbleY);

		Snow_Particles flake = first("snowList");
		float flakeX = flake.getX();
		// For a flake, handleTouched compares x + width/2 with the touch x, and that sum exceeds
		// flakeX - 1. The flake is therefore pushed right by at least 1, more than its drift of
		// under 0.5.
		touch(flakeX - 1, flake.getY(), 0);
		assertTrue(flake.isTouched());
		frames(1);
		assertTrue(flake.getX() > flakeX);
	}

	@Test
	public void aFrameThatCannotLockTheSurfaceDoesNotStopTheNext() {
		start();
		Bitmap surface = frame;
		frame = null; // with no frame, locking the surface throws
		frames(1);
		frame = surface;
		frames(1);
		assertTrue(fills(0x1E285A));
	}

	@Test
	public void backgroundFollowsItsIndexOrTheEffect() {
		prefs.edit().putBoolean("rain_falling", false).commit();
		start();
		frames(1);
		// Each state below leaves a different background colour filling most of the frame.
		assertTrue(fills(0x14141E));

		prefs.edit().putBoolean("snowfallingdrops", true).commit();
		frames(1);
		assertTrue(fills(0x46506E));

		prefs.edit().putBoolean("showflower", true).commit();
		frames(1);
		assertTrue(fills(0x285A28));

		// A background index chosen from the list overrides the effect's own background.
		prefs.edit().putString("back_ground", "3").commit();
		frames(1);
		assertTrue(fills(0x5A321E));
	}

	@Test
	public void photoFromTheSettingsIsStretchedOverTheSurface() {
		// A single opaque pixel; stretched to the surface, it must cover all 150400 pixels.
		Holi_Photo_Animated_SettingsActivity.bitmap = Bitmap.createBitmap(new int[] { 0xFFFF00FF }, 1, 1,
				Bitmap.Config.ARGB_8888);
		prefs.edit().putBoolean("rain_falling", false).commit();
		start();
		frames(1);
		assertEquals(W * H, count(0xFF00FF));
	}

	@Test
	public void changedCountsAndDelayReachTheRunningEngine() {
		start();
		frames(20);
		// Ten rain streaks and a 30 ms frame delay, written while frames are running.
		prefs.edit().putString("raindrop_number", "10").putString("leaf_falling_speed", "30").commit();
		frames(1);
		List<Holirain> rain = get("rainList");
		// Streak 9 is within the new count and streak 10 is beyond it, and the list still holds
		// more than 10 sprites.
		float drawnY = rain.get(9).getY(), hiddenY = rain.get(10).getY();
		long before = SystemClock.uptimeMillis();
		frames(1);
		// One frame after the change, the clock has moved exactly the new 30 ms delay.
		assertEquals(30, SystemClock.uptimeMillis() - before);
		assertTrue(rain.get(9).getY() != drawnY);
		assertEquals(hiddenY, rain.get(10).getY(), 0);
	}

	@Test
	public void soundLoopsWhileVisibleAndIsReleased() {
		// Registers media info for the raw sound's resource URI so the shadow player can prepare
		// and play it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/"
				+ R.raw.my_sound), new ShadowMediaPlayer.MediaInfo());
		prefs.edit().putBoolean("sound", true).commit();
		start();
		// The player is a static field on the service, shared by every engine.
		MediaPlayer player = Holi_Photo_Animated_Service.mp;
		assertTrue(player.isPlaying());
		assertTrue(player.isLooping());

		WallpaperService.Engine preview = service.get().onCreateEngine();
		preview.onCreate(holder);
		preview.onVisibilityChanged(true);
		// A second engine becoming visible releases the first player and starts a new one in mp.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
		player = Holi_Photo_Animated_Service.mp;
		assertTrue(player.isPlaying());

		engine.onVisibilityChanged(false);
		// Hiding the engine releases the player and clears the field.
		assertNull(Holi_Photo_Animated_Service.mp);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());

		engine.onVisibilityChanged(true);
		player = Holi_Photo_Animated_Service.mp;
		prefs.edit().putBoolean("sound", false).commit();
		// Turning sound off while visible releases the player at once, without a visibility
		// change.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());

		prefs.edit().putBoolean("sound", true).commit();
		engine.onVisibilityChanged(true);
		player = Holi_Photo_Animated_Service.mp;
		service.destroy();
		assertNull(Holi_Photo_Animated_Service.mp);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
	}

	void doubleTap() {
		touch(50, 50, 0);
		// Two taps at the same point, the second 100 ms after the first.
		touch(50, 50, 100);
	}

	@Test
	public void doubleTapOpensTheSettingsOnlyWhenAllowed() {
		start();
		doubleTap();
		assertNull(shadowOf(app).getNextStartedActivity());

		prefs.edit().putBoolean("showfallingdrops3", true).commit();
		doubleTap();
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(Holi_Photo_Animated_LaunchSettings.class.getName(), started.getComponent().getClassName());
	}
}
