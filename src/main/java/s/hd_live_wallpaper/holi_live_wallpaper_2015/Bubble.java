/*
 * Moves one sprite up the screen with a sideways drift and wraps it back to the bottom. When
 * touched is set from outside, it instead sinks at triple speed while cycling frame resources,
 * then resets at the bottom and rises again. The constructor halves the bitmap and draws a random
 * speed, column and drift; handleFalling(false) advances it by one step per call.
 */
package s.hd_live_wallpaper.holi_live_wallpaper_2015;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

public class Bubble {

	private Bitmap bitmap;

	private float x;
	private float y;
	public int i = 0;
	Paint fadepaint = new Paint();
	public int ii = 0;
	private float speedY;
	
	private int heightBound;
	private float rawX;
	int index;
	int[] frames;
	private int height, width;
	Resources resources;
	private float xOffset;
	int angle;
	String fishflag;

	public int counterWaterDrop = 0;
	float scaleRate;
	private int direction;

	public Bubble(Bitmap bitmap, int[] drawable, Resources res, int beginY, int screenWidth, String colorFlag, int seekBar) {
		resources = res;
		frames = drawable;
		index = 0;
		direction = 1;

		// Bands of seekBar: 0–20 gives 2, 21–40 gives 5, 41–60 gives 8, 61–80 gives 15,
		// 81–100 gives 20. Outside 0–100, scaleRate stays 0.
		if ((0 <= seekBar) && (seekBar <= 20)) {
			scaleRate = 2.0f;
		}
		if ((81 <= seekBar) && (seekBar <= 100)) {
			scaleRate = 20.0f;
		}
		if ((61 <= seekBar) && (seekBar <= 80)) {
			scaleRate = 15.0f;
		}
		if ((41 <= seekBar) && (seekBar <= 60)) {
			scaleRate = 8.0f;
		}
		if ((21 <= seekBar) && (seekBar <= 40)) {
			scaleRate = 5.0f;
		}
		Random random = new Random();

		speedY = 1 + random.nextFloat() * 5.0f;
		if (random.nextFloat() * 0.5f <= 0.3) {
		}
		width = bitmap.getWidth();
		height = bitmap.getHeight();

		if (width == 0 || height == 0) {
			width = bitmap.getWidth() / 4;
			height = bitmap.getHeight() / 4;
		}
		// Halves both sides; for example, a 100x60 source becomes 50x30, and that halved copy is
		// also kept in bitmap1 for restoring later.
		this.bitmap = Bitmap.createScaledBitmap(bitmap, width / 2, height / 2,
				true);

		bitmap1 = this.bitmap;

		rawX = random.nextFloat() * screenWidth;
		x = rawX;
		// Starts just above the top edge, so the first rising update already meets the wrap test
		// and moves the bubble to heightBound at its start column.
		y = -this.bitmap.getHeight();
		heightBound = this.bitmap.getHeight() + beginY;
		
		touched = false;

		// Drift starts in [0, 3); values from 1.5 up are shifted down by 3, giving [-1.5, 1.5).
		// For example, 2.1 becomes -0.9, so bubbles lean both ways.
		xOffset = random.nextFloat() * 3.0f;
		if (xOffset >= 1.5) {
			xOffset = xOffset - 3;
		}

	}

	private Bitmap bitmap1;
	private boolean touched;

	public void drawLeaf(Canvas canvas, Paint fadepaint2) {

		// Draws with the instance's own fadepaint; the passed paint is not used.
		canvas.drawBitmap(bitmap, x, y, fadepaint);
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public float getSpeedY() {
		return speedY;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public void handleFalling(boolean isFalling) {

		if (!(isFalling)) {
			
			ii++;

			if (!touched) {
				y -= speedY;

				x += xOffset;

				if (y <= -bitmap.getHeight()) {
					y = heightBound;
					x = rawX;
				}
			} else if (touched) {
				y += speedY * 3;
				// Decodes the next frame resource on every sinking update and wraps the index back
				// to 0 after the last frame.
				bitmap = BitmapFactory.decodeResource(resources, frames[index]);
				index++;
				if (index >= frames.length) {

					index = 0;
				}
				// On reaching the bottom, it returns to its start column, takes back the halved
				// bitmap and clears touched, so the next updates take the rising path.
				if (y >= heightBound) {

					y = heightBound;
					x = rawX;
					bitmap = bitmap1;
					direction = 1;
					touched = false;
				}
			}
		}
	}

	public boolean isTouched() {
		return touched;
	}

	void setAlpha() {
		{
			// Counts i down by one per call, applying it as alpha before decrementing. An i of 3
			// gives alphas 3, 2 and 1, then the paint stops changing.
			if (i != 0) {
				fadepaint.setAlpha(i);
				i--;
			}
		}
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public void setSpeedY(float speedY) {
		this.speedY = speedY;
	}

	public void setTouched(boolean touched) {
		this.touched = touched;
	}

	public void setX(float x) {
		this.x = x;
	}

	public void setY(float y) {
		this.y = y;
	}

}
