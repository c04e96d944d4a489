package s.hd_live_wallpaper.holi_live_wallpaper_2015;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

/**
 * Flake that drifts down from above the top and starts again there once past the bottom. A touch
 * pushes it away from the touch point. The rain, static drop and leaf sprites build on it.
 */
public class Snow_Particles {

	Bitmap bitmap;

	float x;
	float y;
	float speedY;
	int heightBound;
	float rawX;
	float xOffset;
	private boolean touched;
	private float bounceOffset;

	public Snow_Particles(Bitmap bitmap, int beginY, int screenWidth) {
		Random random = new Random();

		// Fall speed is in [1, 3) pixels per call.
		speedY = 1 + random.nextFloat() * 2f;
		this.bitmap = bitmap;

		rawX = random.nextFloat() * screenWidth;
		x = rawX;
		y = -bitmap.getHeight();
		heightBound = bitmap.getHeight() + beginY;
		bounceOffset = 8.0f;
		touched = false;

		// Drift is in [-0.5, 0.5) pixels per call.
		xOffset = random.nextFloat() - 0.5f;
	}

	public void drawLeaf(Canvas canvas, Paint paint) {
		canvas.drawBitmap(bitmap, x, y, paint);
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	/**
	 * Falls while isFalling is true and rises while it is false, wrapping from one edge to the
	 * other at the original x.
	 */
	public void handleFalling(boolean isFalling) {
		x += xOffset;
		if (isFalling) {
			y += speedY;
			if (y >= heightBound) {
				y = -bitmap.getHeight();
				x = rawX;
			}
		} else {
			y -= speedY;
			if (y <= -bitmap.getHeight()) {
				y = heightBound;
				x = rawX;
			}
		}
	}

	/**
	 * Pushes the sprite diagonally away from the touch point, by a push that shrinks by 10% per
	 * call. Once it falls below 1 the sprite is no longer touched.
	 */
	public void handleTouched(float eventX, float eventY) {
		x += (x + bitmap.getWidth() / 2.0f <= eventX) ? -bounceOffset : bounceOffset;
		y += (y + bitmap.getHeight() / 2.0f <= eventY) ? -bounceOffset : bounceOffset;

		bounceOffset = bounceOffset * 0.9f;
		if (bounceOffset < 1.0) {
			bounceOffset = 8.0f;
			touched = false;
		}
	}

	public boolean isTouched() {
		return touched;
	}

	public void setTouched(boolean touched) {
		this.touched = touched;
	}
}
