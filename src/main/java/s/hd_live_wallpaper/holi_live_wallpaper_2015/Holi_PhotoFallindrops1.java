/*
 * Builds a splash drop with green drawable frames, passing every placement argument unchanged to
 * Holi_PhotoFallindrops.
 */
package s.hd_live_wallpaper.holi_live_wallpaper_2015;

import android.content.res.Resources;

/**
 * The same splash drop as Holi_PhotoFallindrops, with green frames.
 */
public class Holi_PhotoFallindrops1 extends Holi_PhotoFallindrops {

	public Holi_PhotoFallindrops1(Resources res, int screenWidth, int beginY, String fallingdropFlag) {
		super(res, screenWidth, beginY, fallingdropFlag);
		// Assigned only after super returns, so the superclass constructor never sees this list.
		myimage = new int[] { R.drawable.green_drop1, R.drawable.green_drop2, R.drawable.green_drop3,
				R.drawable.green_drop4, R.drawable.green_drop5, R.drawable.green_drop6, R.drawable.green_drop6 };
	}
}
