package s.hd_live_wallpaper.holi_live_wallpaper_2015;

import android.graphics.Bitmap;

/**
 * Leaf that falls from above the top while handleFalling gets true and rises, as a Bubble does,
 * while it gets false. A touch pushes it away. The engine caps how many leaves it draws by
 * seekBar, so the leaf itself does not use it.
 */
public class Leaf_toBottom extends Snow_Particles {

	public Leaf_toBottom(Bitmap bitmap, int beginY, int screenWidth, int seekBar) {
		super(bitmap, beginY, screenWidth);
	}
}
