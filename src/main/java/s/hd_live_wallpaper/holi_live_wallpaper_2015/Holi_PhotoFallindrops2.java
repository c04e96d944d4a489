/*
 * Builds a splash drop with red drawable frames, handing every placement argument unchanged to
 * Holi_PhotoFallindrops.
 */
package s.hd_live_wallpaper.holi_live_wallpaper_2015;

import android.content.res.Resources;

/**
 * The same splash drop as Holi_PhotoFallindrops, with red frames.
 */
public class Holi_PhotoFallindrops2 extends Holi_PhotoFallindrops {

	public Holi_PhotoFallindrops2(Resources res, int screenWidth, int beginY, String fallingdropFlag) {
		super(res, screenWidth, beginY, fallingdropFlag);
		// Set after super returns, so the superclass constructor never sees these frames.
		myimage = new int[] { R.drawable.red_drop1, R.drawable.red_drop2, R.drawable.red_drop3,
				R.drawable.red_drop4, R.drawable.red_drop5, R.drawable.red_drop6, R.drawable.red_drop6 };
	}
}
