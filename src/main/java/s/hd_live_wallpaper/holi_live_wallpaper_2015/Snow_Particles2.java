package s.hd_live_wallpaper.holi_live_wallpaper_2015;

import android.graphics.Bitmap;

/**
 * The same flake as Snow_Particles at half the size and half the speed.
 */
public class Snow_Particles2 extends Snow_Particles {

	public Snow_Particles2(Bitmap bitmap, int beginY, int screenWidth) {
		super(Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 2,
				bitmap.getHeight() / 2, true), beginY, screenWidth);
		speedY = speedY / 2;
	}
}
