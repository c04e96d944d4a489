/*
 * Builds a splash drop with yellow drawable frames, passing every placement argument unchanged to
 * Holi_PhotoFallindrops.
 */
package s.hd_live_wallpaper.holi_live_wallpaper_2015;

import android.content.res.Resources;

/**
 * The same splash drop as Holi_PhotoFallindrops, with yellow frames.
 */
public class Holi_PhotoFallindrops3 extends Holi_PhotoFallindrops {

	public Holi_PhotoFallindrops3(Resources res, int screenWidth, int beginY, String fallingdropFlag) {
		super(res, screenWidth, beginY, fallingdropFlag);
		// Assigned only after super returns, so the superclass constructor never sees this list.
		myimage = new int[] { R.drawable.yellow_drop1, R.drawable.yellow_drop2, R.drawable.yellow_drop3,
				R.drawable.yellow_drop4, R.drawable.yellow_drop5, R.drawable.yellow_drop6, R.drawable.yellow_drop6 };
	}
}
