/*
 * Animates one drop that falls from a random height through a run of frame images and restarts at
 * that height with frame 0 once it passes heightBound. handleFalling(false) instead moves it up
 * and wraps it to the bottom. While touched, repeated handleTouched calls push it away from the
 * touch point with a shrinking step.
 */
package s.hd_live_wallpaper.holi_live_wallpaper_2015;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

public class Holi_PhotoFallindrops {

	private Bitmap bitmap;

	private float x;
	private float y;
	
	private float speedY;
	private int heightBound;
	private float rawX;
	
	private float xOffset;
	private float rawY;
	private boolean isFalling;
	private boolean touched;
	Resources resources;
	int[] myimage;
	private float bounceOffset;
	static Paint fadePaint = new Paint();

	public Holi_PhotoFallindrops(Resources res, int screenWidth,
			int beginY, String fallingdropFlag) {
		resources = res;
		if (fallingdropFlag.equals("0"))
		{
			// Seven entries with the last frame repeated, so capping imageNo at 6 stays in range.
			myimage = new int[] { R.drawable.blue_drop1, R.drawable.blue_drop2, R.drawable.blue_drop3,R.drawable.blue_drop4, R.drawable.blue_drop5, R.drawable.blue_drop6, R.drawable.blue_drop6};
		}

		// The first frame's bitmap gives the size used for heightBound, the upward wrap test and
		// the touch centre.
		Bitmap bitmap = BitmapFactory.decodeResource(res, myimage[this.getImageNo()]);
	
		
		Random random = new Random();

		speedY = 1 + random.nextFloat() * 1f;
	
		this.bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(),
				bitmap.getHeight(), true);

		rawX = 1 + random.nextFloat() * screenWidth;
		x = rawX;
		rawY = random.nextFloat() * beginY;
		y = rawY;
		heightBound = this.bitmap.getHeight() + beginY;
		bounceOffset = 8.0f;
		touched = false;
		xOffset = random.nextFloat() * 3.0f;
		
		if (xOffset >= 1.5) {
			xOffset = xOffset - 3;
		}
		fadePaint.setAlpha(255);
	}

	public void drawLeaf(Canvas canvas, Paint paint) {
		// Decodes the current frame on every draw and passes no Paint, so fadePaint does not
		// affect this drawing.
		canvas.drawBitmap(
				BitmapFactory.decodeResource(resources, myimage[this.getImageNo()]),
				x, y, null);
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	
	int imageNo=0;
	
	public int getImageNo() {
		return imageNo;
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

	
	public int counterWaterDrop=0;

	public void handleFalling(boolean isFalling)
	
	{
		this.isFalling = isFalling;

		if ((isFalling)) 
		{
			y += speedY;
			
			// The counter rises by 2 per call, and the frame advances once the counter passes 5.
			// Calls 1 to 3 leave it at 2, 4 and 6, call 4 advances the frame, and from then on
			// every third call advances it again.
			if (counterWaterDrop > 5) 
			{
				this.setImageNo(getImageNo()+1);
				if (getImageNo() >= 6) 
				{
					this.setImageNo(6);
				}
				counterWaterDrop = 0;
			}
			counterWaterDrop += 2;
			 if (y >= heightBound)
			{
				y = rawY;
				this.setImageNo(0);
			}
		}
		
		else
		{
			y -= speedY;

			if (y <= -bitmap.getHeight())
			{
				y = heightBound;

			}

		}
	}

	public void handleTouched(float eventX, float eventY) {
		float w2 = bitmap.getWidth() / 2.0f;
		float h2 = bitmap.getHeight() / 2.0f;
		float cx = x + w2;
		float cy = y + h2;

		// Moves the drop away from the touch: a centre left of or level with eventX goes further
		// left, and one above or level with eventY goes further up.
		if (cx <= eventX) {
			x = x - bounceOffset;
			if (cy <= eventY) {
				y = y - bounceOffset;
				setAlpha();
			} else {
				y = y + bounceOffset;
				setAlpha();
			}
		} else {
			x = x + bounceOffset;
			if (cy <= eventY) {
				y = y - bounceOffset;
				setAlpha();
			} else {
				y = y + bounceOffset;
				setAlpha();
			}
		}

		// The step shrinks by 10% per call (8, 7.2, 6.48 and so on). It first drops under 1 on the
		// 20th call, at about 0.97, which restores 8 and clears touched.
		bounceOffset = (float) (bounceOffset * 0.9);

		if (bounceOffset < 1.0) {
			bounceOffset = 8.0f;
			touched = false;
		}
		
	}

	public boolean isTouched() {
		return touched;
	}

	public void setAlpha() 
	{
		// Bands use integer division of heightBound. With 900, a y up to 450 gives 25, a y of 700
		// gives 100, and a y above 800 gives 0. fadePaint is static, so every drop shares the last
		// alpha set.
		if (y <= heightBound / 2) 
		{

			fadePaint.setAlpha(25);
		} else if (y > heightBound / 2 && y <= heightBound * 2 / 3) 
		{

			fadePaint.setAlpha(50);
		} else if (y > heightBound * 2 / 3 && y <= heightBound * 3 / 4) 
		{

			fadePaint.setAlpha(75);
		} else if (y > heightBound * 3 / 4 && y <= heightBound * 4 / 5) 
		{

			fadePaint.setAlpha(100);
		} else if (y > heightBound * 4 / 5 && y <= heightBound * 5 / 6) 
		{

			fadePaint.setAlpha(125);
		} else if (y > heightBound * 5 / 6 && y <= heightBound * 6 / 7) 
		{

			fadePaint.setAlpha(150);
		} else if (y > heightBound * 6 / 7 && y <= heightBound * 7 / 8) 
		{

			fadePaint.setAlpha(190);
		} else if (y > heightBound * 7 / 8 && y <= heightBound * 8 / 9) 
		{

			fadePaint.setAlpha(225);
		} else 
		{
			fadePaint.setAlpha(0);
		}
	}

	public void setBitmap(Bitmap bitmap) 
	{
		this.bitmap = bitmap;
	}

	public void setImageNo(int imageNo) 
	{
		this.imageNo=imageNo;
	}

	public void setSpeedY(float speedY) 
	{
		this.speedY = speedY;
	}

	public void setTouched(boolean touched) 
	{
		this.touched = touched;
	}

	public void setX(float x)
	{
		this.x = x;
	}

	public void setY(float y)
	{
		this.y = y;
	}

}
