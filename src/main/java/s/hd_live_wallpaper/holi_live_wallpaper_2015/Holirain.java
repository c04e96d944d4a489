package s.hd_live_wallpaper.holi_live_wallpaper_2015;

import android.graphics.Bitmap;

/**
 * Rain streak: falls straight down from above the top, eight times as fast as a flake, and starts
 * again at the top once past the bottom. Unlike the other sprites it takes width before height.
 */
public class Holirain extends Snow_Particles {

	public Holirain(Bitmap bitmap, int screenWidth, int beginY) {
		super(bitmap, beginY, screenWidth);
		speedY = speedY * 8;
		xOffset = 0;
	}
}
