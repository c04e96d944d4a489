package s.hd_live_wallpaper.holi_live_wallpaper_2015;

import android.os.Bundle;
import android.os.CountDownTimer;

/**
 * The settings screen as the launcher, the wallpaper picker and the exit screen open it. The
 * timer runs from each opening and sets timeCompleted when it runs out. Close_App resets all
 * three when it is destroyed.
 */
public class Holi_Photo_Animated_LaunchSettings extends Holi_Photo_Animated_SettingsActivity {

	static boolean timeCompleted;
	static int adCount;

	// Created with the class, so it exists whenever Close_App is destroyed.
	static CountDownTimer mCountDownTimer = new CountDownTimer(30000, 1000) {
		@Override
		public void onTick(long millisUntilFinished) {
		}

		@Override
		public void onFinish() {
			timeCompleted = true;
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mCountDownTimer.start();
	}
}
