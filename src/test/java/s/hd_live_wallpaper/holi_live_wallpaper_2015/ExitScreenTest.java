/*
 * Opens Close_App through Robolectric with the EXIT extra set either way and checks where each of
 * its buttons leads. The twelve listing views open store pages, back reopens the settings, and
 * exit finishes only when EXIT is true. The last test ties the exit screen to the static timer
 * state of Holi_Photo_Animated_LaunchSettings: a finished timer sets timeCompleted, and destroying
 * the exit screen clears it.
 */
package s.hd_live_wallpaper.holi_live_wallpaper_2015;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * Drives the exit screen as Back on the settings screen opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class ExitScreenTest {

	/**
	 * Index i of all three arrays belongs together: the image and the label at i both open listing
	 * i.
	 */
	static final String[] LISTINGS = { "location_tracker", "photo_frames", "sim_info", "caller_announcer",
			"birthday_cards", "flashlight" };
	static final int[] IMAGES = { R.id.img1, R.id.img2, R.id.img3, R.id.img4, R.id.img5, R.id.img6 };
	static final int[] LABELS = { R.id.text1, R.id.text2, R.id.text3, R.id.text4, R.id.text5, R.id.text6 };

	/**
	 * setup() runs create, start and resume, so the returned controller holds a screen ready for
	 * clicks.
	 */
	static ActivityController<Close_App> exitScreen(boolean exit) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Close_App.class).putExtra("EXIT", exit);
		return Robolectric.buildActivity(Close_App.class, intent).setup();
	}

	@Test
	public void backOnTheSettingsOpensTheExitScreen() {
		Holi_Photo_Animated_LaunchSettings settings = Robolectric
				.buildActivity(Holi_Photo_Animated_LaunchSettings.class).setup().get();
		// Only ACTION_DOWN is sent, and the settings screen already reacts to it without an
		// ACTION_UP.
		settings.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Intent started = shadowOf(settings).getNextStartedActivity();
		assertEquals(Close_App.class.getName(), started.getComponent().getClassName());
		assertTrue(started.getBooleanExtra("EXIT", false));
	}

	@Test
	public void eachImageAndLabelOpensItsListing() {
		Close_App screen = exitScreen(true).get();
		for (int[] views : new int[][] { IMAGES, LABELS }) {
			for (int i = 0; i < 6; i++) {
				screen.findViewById(views[i]).performClick();
				Intent started = shadowOf(screen).getNextStartedActivity();
				assertEquals(Intent.ACTION_VIEW, started.getAction());
				assertEquals("market://details?id=com.example." + LISTINGS[i], started.getDataString());
			}
		}
	}

	@Test
	public void backReopensTheSettings() {
		Close_App screen = exitScreen(true).get();
		screen.findViewById(R.id.back).performClick();
		assertEquals(Holi_Photo_Animated_LaunchSettings.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void exitClosesOnlyWhenStartedWithExit() {
		Close_App screen = exitScreen(false).get();
		screen.findViewById(R.id.exit).performClick();
		assertFalse(screen.isFinishing());

		screen = exitScreen(true).get();
		screen.findViewById(R.id.exit).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void closingResetsTheLauncherTimerState() {
		Holi_Photo_Animated_LaunchSettings.timeCompleted = false;
		Robolectric.buildActivity(Holi_Photo_Animated_LaunchSettings.class).setup();
		// The timer runs 30 seconds, so a minute of idle looper time lets onFinish set
		// timeCompleted.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
		assertTrue(Holi_Photo_Animated_LaunchSettings.timeCompleted);

		// Opening the screen again restarts the timer, so it is running when the exit screen is
		// destroyed.
		Robolectric.buildActivity(Holi_Photo_Animated_LaunchSettings.class).setup();
		Holi_Photo_Animated_LaunchSettings.adCount = 3;
		exitScreen(true).destroy();
		assertFalse(Holi_Photo_Animated_LaunchSettings.timeCompleted);
		assertEquals(0, Holi_Photo_Animated_LaunchSettings.adCount);
		// timeCompleted stays false through another full minute, so destroying Close_App also
		// stopped the running timer.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
		assertFalse(Holi_Photo_Animated_LaunchSettings.timeCompleted);
	}
}
