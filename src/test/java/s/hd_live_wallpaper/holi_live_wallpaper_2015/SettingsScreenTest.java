/*
 * Opens Holi_Photo_Animated_LaunchSettings through Robolectric and checks its list against the
 * default shared preferences. The tests cover which rows show for each effect, how switching one
 * effect clears the others, how dialog choices are stored and summarised, when the banner shows,
 * and how a picked photo becomes the static background bitmap. The helpers find a row by key,
 * click it as a list item click, and idle the main looper before reading, so posted list updates
 * have landed. Photos is registered as a content provider so that the picked URI resolves to a
 * real JPEG file.
 */
package s.hd_live_wallpaper.holi_live_wallpaper_2015;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Drives the settings screen as the launcher opens it, clicking its rows as a user does.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsScreenTest {

	Application app;
	SharedPreferences prefs;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// This is the store the screen writes, so the tests read its choices directly.
		prefs = PreferenceManager.getDefaultSharedPreferences(app);
	}

	Holi_Photo_Animated_LaunchSettings open() {
		return Robolectric.buildActivity(Holi_Photo_Animated_LaunchSettings.class).setup().get();
	}

	/** The row of the preference with this key, or -1 when the list does not show it. */
	static int row(Holi_Photo_Animated_SettingsActivity activity, String key) {
		// Pending main-thread work can still add or remove rows, so it runs before the adapter is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		ListAdapter adapter = activity.getListView().getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			if (key.equals(((Preference) adapter.getItem(i)).getKey())) {
				return i;
			}
		}
		return -1;
	}

	static void click(Holi_Photo_Animated_SettingsActivity activity, String key) {
		int row = row(activity, key);
		if (row < 0) {
			// fail throws, so a missing row ends the test here instead of clicking row -1.
			fail(key + " is not shown");
		}
		ListView list = activity.getListView();
		// Goes through the list's item click with a freshly built row view, the same path a tap
		// takes to the preference's click handling.
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void assertShown(Holi_Photo_Animated_SettingsActivity activity, boolean shown, String... keys) {
		for (String key : keys) {
			// The key is the message, so a failure names the row that was wrong.
			assertEquals(key, shown, row(activity, key) >= 0);
		}
	}

	/**
	 * Detail rows of the rain, snow and showflower effects, shown only while that effect is on.
	 */
	static final String[] RAIN_OPTIONS = { "raindrop_number", "showfallingdrops", "showstaticdrops", "sound" };
	static final String[] SNOW_OPTIONS = { "flowers_number", "flowers_speed" };
	static final String[] FALL_OPTIONS = { "seekBar", "leaf_color", "leaf_falling_speed" };

	@Test
	public void launcherOpensTheSettingsListWithTheBanner() {
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The launcher intent must resolve to this subclass, whose onCreate starts the timer.
		assertEquals(Holi_Photo_Animated_LaunchSettings.class.getName(), launch.getComponent().getClassName());
		Holi_Photo_Animated_LaunchSettings activity = Robolectric
				.buildActivity(Holi_Photo_Animated_LaunchSettings.class, launch).setup().get();
		assertShown(activity, true, "rain_falling", "snowfallingdrops", "showflower", "back_ground", "bgImagePref");
		assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
	}

	@Test
	public void turningAnEffectOnTurnsTheOthersOffAndShowsOnlyItsOptions() {
		Holi_Photo_Animated_LaunchSettings activity = open();
		// With fresh preferences rain is the effect that is on, so only its rows show.
		assertShown(activity, true, RAIN_OPTIONS);
		assertShown(activity, false, SNOW_OPTIONS);
		assertShown(activity, false, FALL_OPTIONS);

		click(activity, "snowfallingdrops");
		assertTrue(prefs.getBoolean("snowfallingdrops", false));
		// Switching snow on writes false for rain and for the rain-only showfallingdrops and star
		// keys.
		assertFalse(prefs.getBoolean("rain_falling", true));
		assertFalse(prefs.getBoolean("showfallingdrops", true));
		assertFalse(prefs.getBoolean("star", true));
		assertShown(activity, true, SNOW_OPTIONS);
		assertShown(activity, false, RAIN_OPTIONS);

		click(activity, "showflower");
		assertTrue(prefs.getBoolean("showflower", false));
		assertFalse(prefs.getBoolean("snowfallingdrops", true));
		assertShown(activity, true, FALL_OPTIONS);
		assertShown(activity, false, SNOW_OPTIONS);

		click(activity, "rain_falling");
		assertTrue(prefs.getBoolean("rain_falling", false));
		assertFalse(prefs.getBoolean("showflower", true));
		// Turning rain back on also sets both of its drop switches to true again.
		assertTrue(prefs.getBoolean("showfallingdrops", false));
		assertTrue(prefs.getBoolean("showstaticdrops", false));
		assertShown(activity, true, RAIN_OPTIONS);
		assertShown(activity, false, FALL_OPTIONS);
	}

	@Test
	public void rainCountIsShownOnItsRow() {
		Holi_Photo_Animated_LaunchSettings activity = open();
		Preference count = activity.findPreference("raindrop_number");
		assertEquals("20", count.getSummary());
		click(activity, "raindrop_number");
		// Clicking the entry at index 2 of the list dialog stores 40, and the summary follows the
		// stored string without reopening the screen.
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(2);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("40", prefs.getString("raindrop_number", null));
		assertEquals("40", count.getSummary());
	}

	@Test
	public void seekBarStoresTheBubbleCount() {
		// The seek bar row only shows while showflower is on, so it is set before opening.
		prefs.edit().putBoolean("showflower", true).commit();
		Holi_Photo_Animated_LaunchSettings activity = open();
		click(activity, "seekBar");
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		((SeekBar) shadowOf(dialog).getView()).setProgress(42);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The fallback 10 matches the preference's own default, so only a real write gives 42.
		assertEquals(42, prefs.getInt("seekBar", 10));
	}

	@Test
	public void bannerIsGoneWithoutANetwork() {
		// With no active network the banner view ends up GONE.
		shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		assertEquals(View.GONE, open().findViewById(R.id.adView).getVisibility());
	}

	/** Serves one photo as the system's media store does: by descriptor, and its path by query. */
	public static class Photos extends ContentProvider {
		/**
		 * Shared with the test, which writes the photo before the pick result arrives.
		 */
		static File file;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Any query, for any URI, returns one row whose DATA column is the file's path.
			MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			cursor.addRow(new Object[] { file.getPath() });
			return cursor;
		}

		@Override
		public ParcelFileDescriptor openFile(Uri uri, String mode) {
			try {
				// A read-only descriptor on the same file serves readers that open the URI instead
				// of the path.
				return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
			} catch (Exception e) {
				// The override declares no checked exception, so failures are rethrown unchecked.
				throw new IllegalStateException(e);
			}
		}

		@Override
		public String getType(Uri uri) {
			return "image/jpeg";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			// Picking needs no writes, so insert, delete and update change nothing.
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void pickedPhotoBecomesTheBackgroundSampledToTheCanvasAndTurnedByItsExifTag() throws Exception {
		Photos.file = new File(app.getCacheDir(), "photo.jpg");
		try (FileOutputStream out = new FileOutputStream(Photos.file)) {
			// An 80 by 40 landscape JPEG, written before the EXIF tag is added to it.
			Bitmap.createBitmap(80, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		ExifInterface exif = new ExifInterface(Photos.file.getPath());
		exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
		exif.saveAttributes();
		Robolectric.setupContentProvider(Photos.class, "photos");
		// The running wallpaper's canvas is portrait, so a landscape photo is the one turned, and it is small, so
		// the photo is sampled down to a quarter on each side.
		Holi_Photo_Animated_Service.widthOfCanvas = 4;
		// Both sizes are set before the screen opens, so decoding uses this 4 by 6 canvas.
		Holi_Photo_Animated_Service.heightOfCanvas = 6;

		Holi_Photo_Animated_LaunchSettings activity = open();
		click(activity, "bgImagePref");
		// The click must start a pick activity for a result rather than a plain activity.
		ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://photos/1")));

		// Traced: 80 by 40 sampled to a quarter is 20 by 10, and the 90 degree turn makes it 10
		// wide and 20 high.
		Bitmap background = Holi_Photo_Animated_SettingsActivity.bitmap;
		assertEquals(10, background.getWidth());
		assertEquals(20, background.getHeight());

		click(activity, "back_ground");
		// Choosing a background from the list drops the picked photo.
		assertNull(Holi_Photo_Animated_SettingsActivity.bitmap);
	}
}
