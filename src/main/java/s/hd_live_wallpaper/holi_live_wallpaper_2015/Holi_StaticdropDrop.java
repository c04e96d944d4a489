package s.hd_live_wallpaper.holi_live_wallpaper_2015;

import android.graphics.Bitmap;

import java.util.Random;

/**
 * Drop on the glass: it sits at a random place and slides slowly down, and once past the bottom
 * it starts again at a new random place.
 */
public class Holi_StaticdropDrop extends Snow_Particles {

	private final Random random = new Random();
	private final int screenWidth;

	public Holi_StaticdropDrop(Bitmap bitmap, int beginY, int screenWidth) {
		super(bitmap, beginY, screenWidth);
		this.screenWidth = screenWidth;
		speedY = speedY / 4;
		xOffset = 0;
		y = random.nextFloat() * beginY;
	}

	@Override
	public void handleFalling(boolean isFalling) {
		y += speedY;
		if (y >= heightBound) {
			x = random.nextFloat() * screenWidth;
			y = random.nextFloat() * (heightBound - bitmap.getHeight());
		}
	}
}
