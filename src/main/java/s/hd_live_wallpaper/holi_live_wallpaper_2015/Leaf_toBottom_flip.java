/*
 * Makes a Leaf_toBottom whose bitmap is swapped for a left-right mirrored copy once construction
 * is done.
 */
package s.hd_live_wallpaper.holi_live_wallpaper_2015;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * The same leaf as Leaf_toBottom, mirrored left to right.
 */
public class Leaf_toBottom_flip extends Leaf_toBottom {

	public Leaf_toBottom_flip(Bitmap bitmap, int beginY, int screenWidth, int seekBar) {
		super(bitmap, beginY, screenWidth, seekBar);
		Matrix mirror = new Matrix();
		mirror.preScale(-1, 1);
		// Mirroring keeps the size, so bounds computed from the original still hold.
		this.bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), mirror, true);
	}
}
