/*
 * Runs an animated live wallpaper whose engine redraws on a Handler loop: each pass of drawPaper
 * adds new particle objects to per-kind lists according to preference flags, then locks the
 * surface, paints a background and advances and draws the leading items of each list. Preferences
 * read in onCreate and updated in onSharedPreferenceChanged choose which effects run, the frame
 * delay, the caps on drawn items and the background image. Touches pass through a GestureDetector,
 * and onDown marks items within 80 pixels of the finger as touched, so later frames call
 * handleTouched on them instead of handleFalling. The loop starts in onSurfaceCreated, after the
 * canvas size is recorded and the background is built, and the pending frame is removed when the
 * surface or the engine is destroyed. A static MediaPlayer loops a raw sound while the wallpaper
 * is visible and the sound preference is on.
 */
package s.hd_live_wallpaper.holi_live_wallpaper_2015;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

/**
 * Hands each wallpaper request a new engine, and every engine shares the static fields below, so
 * the surface created last decides the canvas size they hold.
 */
public class Holi_Photo_Animated_Service extends WallpaperService {
	/**
	 * Canvas size written in onSurfaceCreated; the bubble and leaf constructors in drawPaper read
	 * these static copies.
	 */
	static int heightOfCanvas;
	static int widthOfCanvas;
	/**
	 * One player for the whole service: built on a visible transition when sound is on, and
	 * released when the wallpaper is hidden, when the sound setting changes and in onDestroy.
	 */
	static MediaPlayer mp;
	static int index1 = 0;
	Canvas canvas;
	private WallpaperEngine myEngine;

	public void onCreate() {

		super.onCreate();
	}

	public Engine onCreateEngine() {
		// Each call replaces the stored reference, so this field holds only the newest engine.
		myEngine = new WallpaperEngine();
		return myEngine;
	}

	@Override
	public void onDestroy() {
		myEngine = null;
		// Releasing and nulling the shared player stops any sound left playing when the service
		// goes away.
		if (mp!=null)
		{
			mp.release();
			mp=null;
		}

		super.onDestroy();
	}

	/**
	 * Holds all animation state for one surface and is its own preference and gesture listener, so
	 * setting changes and touches act on the same lists the draw loop reads.
	 */
	private class WallpaperEngine extends Engine implements SharedPreferences.OnSharedPreferenceChangeListener,
			GestureDetector.OnDoubleTapListener, GestureDetector.OnGestureListener {
		private GestureDetector detector;
		boolean rain;
		/**
		 * Direction flag handed to the leaves' handleFalling: set false whenever a bubble spawns
		 * under colour "1" or "2", true whenever a leaf spawns under colour "3".
		 */
		private boolean fallingDown2;
		
		/**
		 * Each list only grows while its effect is on; items are never removed one at a time, only
		 * all at once when a setting turns the effect off or changes the leaf colour.
		 */
		private ArrayList<Bubble> bubbleList;
		private ArrayList<Leaf_toBottom> leafList;
		private ArrayList<Leaf_toBottom_flip> flipLeafList;
		private ArrayList<Holirain> rainList;
		private ArrayList<Holi_PhotoFallindrops> fallingDropList;
		private ArrayList<Holi_PhotoFallindrops1> fallingDropList1;
		private ArrayList<Holi_PhotoFallindrops2> fallingDropList2;
		private ArrayList<Holi_PhotoFallindrops3> fallingDropList3;

		private ArrayList<Holi_StaticdropDrop> staticDropList;
		private ArrayList<Snow_Particles2> snowList2;
		private ArrayList<Snow_Particles> snowList;
		

		private float touchX;
		private float touchY;
		private Bitmap backgroundBitmap;
		private Paint paint;

		private Random rand;
		private int count;

		/**
		 * Engine copies of the canvas size that shadow the service's statics; the snow, rain and
		 * drop constructors in drawPaper read these, while bubbles and leaves read the statics.
		 */
		private int widthOfCanvas;
		private int heightOfCanvas;
		private String colorFlag;
		private String backgroundFlag;

		/**
		 * Delay in milliseconds between frames, passed to sendEmptyMessageDelayed at the end of
		 * every drawPaper call that reaches its try block.
		 */
		private int interval;
		/**
		 * Cap on how many bubbles and leaves are drawn and touch-tested each frame; each new
		 * Bubble and leaf also receives the value in effect when it is built.
		 */
		private int seekBar = 20;
		/**
		 * Cap on rain drops drawn per frame, parsed from raindrop_number.
		 */
		private int amount;
		private static final int DRAW_MSG = 0;
		/**
		 * A list stops spawning once it holds 101 items, but batches can overshoot: a snow list
		 * holding 100 passes the check and gains five, ending at 105, and the static drop list can
		 * reach 107.
		 */
		private static final int MAX_SIZE = 101;
		/**
		 * Display size read once in the constructor; getScaleDimension sizes background images
		 * against it.
		 */
		private final int mDisplayWidth;
		private final int mDisplayHeight;
		String flowerS;
		String flowerN;
		boolean touchfallingdrops;

		/**
		 * Cap on items drawn from each snow list per frame, parsed from flowers_number.
		 */
		private int flower;
		private boolean soundplay;
		String amountstr;
		private String fallingdropFlag;
		boolean showfallig3;
		boolean showstatic;
		boolean showfallig;
		boolean showflower;
		/**
		 * Surface size from onSurfaceChanged, used only as the target rectangle when the settings
		 * activity's bitmap is drawn as the background.
		 */
		int height;

		boolean snowfallig;
	     int width;
	     /**
	      * Created without an explicit Looper, so it binds to the Looper of the thread that
	      * constructs the engine, and every frame runs there.
	      */
	     @SuppressLint("HandlerLeak")
	     private Handler mHandler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					switch (msg.what) {
					case DRAW_MSG:
						try {
							// On a NullPointerException the frame is attempted once more; an
							// exception from that second call is not caught here.
							drawPaper();
						} catch (NullPointerException e) {
							
							drawPaper();
						}
					

						break;

					default:
						break;
					}

				}

			};

		/**
		 * Drawable ids handed to each new Bubble; the array is replaced on every bubble spawn, so
		 * it holds the frames for the current colour.
		 */
		int[] poppedFrames;
		
		WallpaperEngine() {

			// Reads the display size once, since mDisplayWidth and mDisplayHeight are final.
			final DisplayMetrics metrics = getResources()
					.getDisplayMetrics();
			mDisplayWidth = metrics.widthPixels;
			mDisplayHeight = metrics.heightPixels;

		}

		/**
		 * When the settings activity holds a bitmap, it is stretched over the whole surface;
		 * otherwise the prepared backgroundBitmap is drawn unscaled at the origin.
		 * onSurfaceCreated builds that bitmap before it requests the first frame.
		 */
		private void drawBackground(Canvas canvas) {
			
			if (Holi_Photo_Animated_SettingsActivity.bitmap == null) {
				canvas.save();
				canvas.drawBitmap(backgroundBitmap, 0f, 0f, null);
				canvas.restore();
			}
			else
			{
				
				
				canvas.drawBitmap(Holi_Photo_Animated_SettingsActivity.bitmap, new Rect(0, 0,Holi_Photo_Animated_SettingsActivity.bitmap.getWidth(),Holi_Photo_Animated_SettingsActivity.bitmap.getHeight()), new Rect(0,0,width,height), null);
			}
				
		}

		/**
		 * Works in two phases: first adds items to the enabled lists on a frame-count cadence,
		 * then draws everything inside a try whose finally posts the canvas and schedules the next
		 * frame.
		 */
		private void drawPaper() {

			count++;
			// onCreate starts count at -1, so the first frame is 0 and spawns every enabled kind
			// at once. Wrapping at 10000, a multiple of both 2 and 5, keeps the every-2nd and
			// every-5th frame cadences unbroken.
			if (count >= 10000) {
				count = 0;
			}

			// One bubble on every even frame, and only for leaf colour "1" or "2"; any other flag
			// adds no bubble here.
			if (count % 2 == 0
					&& bubbleList.size() < MAX_SIZE) {
				Bitmap bitmap2 = BitmapFactory.decodeResource(
						getResources(), R.drawable.bubble_1);
				if (colorFlag.equals("1")) {
					 fallingDown2 = false;
					// nextInt(5) gives 0 to 4, so the switch sees 1 to 5 and the default branch is
					// never taken.
					switch (rand.nextInt(5) + 1) {
					case 1:
						bitmap2 = BitmapFactory.decodeResource(
								getResources(), R.drawable.ballon_1);
						break;
					case 2:
						bitmap2 = BitmapFactory.decodeResource(
								getResources(), R.drawable.ballon_2);
						break;
					case 3:
						bitmap2 = BitmapFactory.decodeResource(
								getResources(), R.drawable.ballon_3);
						break;
					case 4:
						bitmap2 = BitmapFactory.decodeResource(
								getResources(), R.drawable.ballon_4);
						break;
					case 5:
						bitmap2 = BitmapFactory.decodeResource(
								getResources(), R.drawable.ballon_5);
						break;

					default:
						break;
					}
					
					poppedFrames = new int[] {R.drawable.b11 };
					// Bubbles get the static canvas size, height first, plus the colour flag and
					// the current seekBar cap.
					Bubble birdy = new Bubble(bitmap2,poppedFrames,
							getResources(), Holi_Photo_Animated_Service.heightOfCanvas,
							Holi_Photo_Animated_Service.widthOfCanvas,
							colorFlag, seekBar);
					bubbleList.add(birdy);
				} else if (colorFlag.equals("2")) {
					 fallingDown2 = false;
					switch (rand.nextInt(4) + 1) {
					case 1:
						bitmap2 = BitmapFactory.decodeResource(
								getResources(), R.drawable.bubble_1);
						break;
					case 2:
						bitmap2 = BitmapFactory.decodeResource(
								getResources(), R.drawable.bubble_2);
						break;
					case 3:
						bitmap2 = BitmapFactory.decodeResource(
								getResources(), R.drawable.bubble_3);
						break;
					case 4:
						bitmap2 = BitmapFactory.decodeResource(
								getResources(), R.drawable.bubble_4);
						break;

					default:
						break;
					}
					poppedFrames = new int[] {R.drawable.bubble };
					Bubble birdy = new Bubble(bitmap2, poppedFrames,
							getResources(), Holi_Photo_Animated_Service.heightOfCanvas,
							Holi_Photo_Animated_Service.widthOfCanvas,
							colorFlag, seekBar);
					bubbleList.add(birdy);
				}

			}
			// Colour "3" adds one leaf and one flipped leaf every fifth frame, each capped
			// separately.
			if (colorFlag.equals("3") ) {
				if (count % 5 == 0
						&& leafList.size() < MAX_SIZE) {
					Bitmap bitmap2 = BitmapFactory.decodeResource(
							getResources(), R.drawable.leaf_2);
					 fallingDown2 = true;
					Leaf_toBottom birdy = new Leaf_toBottom(bitmap2,Holi_Photo_Animated_Service.heightOfCanvas,
							Holi_Photo_Animated_Service.widthOfCanvas, seekBar);
					leafList.add(birdy);

				}
				if (count % 5 == 0
						&& flipLeafList.size() < MAX_SIZE) {
					Bitmap bitmap3 = BitmapFactory.decodeResource(
							getResources(), R.drawable.leaf_1);
					 fallingDown2 = true;
					Leaf_toBottom_flip birdy = new Leaf_toBottom_flip(
							bitmap3,Holi_Photo_Animated_Service.heightOfCanvas,
							Holi_Photo_Animated_Service.widthOfCanvas, seekBar);
					flipLeafList.add(birdy);

				}
			}

			// Every fifth frame each snow list gains a batch of five, one particle per colour
			// image.
			if (snowfallig) {
				
				
				if (count % 5 == 0
						&& snowList2.size() < MAX_SIZE) {
					
					Bitmap bitmap2 = BitmapFactory.decodeResource(
							getResources(), R.drawable.whitesnow);
					Bitmap bitmap3 = BitmapFactory.decodeResource(
							getResources(), R.drawable.bluesnow);
					Bitmap bitmap4 = BitmapFactory.decodeResource(
							getResources(), R.drawable.redsnow);
					Bitmap bitmap5 = BitmapFactory.decodeResource(
							getResources(), R.drawable.pinksnow);
					Bitmap bitmap6 = BitmapFactory.decodeResource(
							getResources(), R.drawable.yellowsnow);
					// Snow takes height then width, while Holirain below takes width then height.
					Snow_Particles2 birdy = new Snow_Particles2(bitmap2,
							heightOfCanvas, widthOfCanvas);
					Snow_Particles2 birdy1 = new Snow_Particles2(bitmap3,
							heightOfCanvas, widthOfCanvas);
					
					Snow_Particles2 birdy2 = new Snow_Particles2(bitmap4,
							heightOfCanvas, widthOfCanvas);
					Snow_Particles2 birdy3 = new Snow_Particles2(bitmap5,
							heightOfCanvas, widthOfCanvas);
					Snow_Particles2 birdy4 = new Snow_Particles2(bitmap6,
							heightOfCanvas, widthOfCanvas);
					snowList2.add(birdy);
					snowList2.add(birdy1);
					snowList2.add(birdy2);
					snowList2.add(birdy3);
					snowList2.add(birdy4);
				}
				
				if (count % 5 == 0
						&& snowList.size() < MAX_SIZE) {
					Bitmap bitmap2 = BitmapFactory.decodeResource(
							getResources(), R.drawable.whitesnow);
					Bitmap bitmap3 = BitmapFactory.decodeResource(
							getResources(), R.drawable.pinksnow);
					Bitmap bitmap4 = BitmapFactory.decodeResource(
							getResources(), R.drawable.redsnow);
					Bitmap bitmap5 = BitmapFactory.decodeResource(
							getResources(), R.drawable.bluesnow);
					Bitmap bitmap6 = BitmapFactory.decodeResource(
							getResources(), R.drawable.yellowsnow);
					Snow_Particles birdy = new Snow_Particles(bitmap2,
							heightOfCanvas, widthOfCanvas);
					Snow_Particles birdy1 = new Snow_Particles(bitmap3,
							heightOfCanvas, widthOfCanvas);
					Snow_Particles birdy2 = new Snow_Particles(bitmap4,
							heightOfCanvas, widthOfCanvas);
					Snow_Particles birdy3 = new Snow_Particles(bitmap5,
							heightOfCanvas, widthOfCanvas);
					Snow_Particles birdy4 = new Snow_Particles(bitmap6,
							heightOfCanvas, widthOfCanvas);
					snowList.add(birdy);
					snowList.add(birdy1);
					snowList.add(birdy2);
					snowList.add(birdy3);
					snowList.add(birdy4);
				}
			}
			
			
			// Rain also spawns in batches of five, one drop per colour image, every fifth frame.
			if (rain) {
				if (count % 5 == 0
						&& rainList.size() < MAX_SIZE) {
					Bitmap bitmap2 = BitmapFactory.decodeResource(
							getResources(), R.drawable.rainmulti);
					Bitmap bitmap3 = BitmapFactory.decodeResource(
							getResources(), R.drawable.rainblue);
					Bitmap bitmap4 = BitmapFactory.decodeResource(
							getResources(), R.drawable.raingreen);
					Bitmap bitmap5 = BitmapFactory.decodeResource(
							getResources(), R.drawable.rainred);
					Bitmap  bitmap6 = BitmapFactory.decodeResource(
							getResources(), R.drawable.rainyellow);
					Holirain birdy = new Holirain(bitmap2,
							widthOfCanvas, heightOfCanvas);
					Holirain birdy1 = new Holirain(bitmap3,
							widthOfCanvas, heightOfCanvas);
					Holirain birdy2 = new Holirain(bitmap4,
							widthOfCanvas, heightOfCanvas);
					Holirain birdy3 = new Holirain(bitmap5,
							widthOfCanvas, heightOfCanvas);
					Holirain birdy4 = new Holirain(bitmap6,
							widthOfCanvas, heightOfCanvas);
					
					rainList.add(birdy);
					rainList.add(birdy1);
					rainList.add(birdy2);
					rainList.add(birdy3);
					rainList.add(birdy4);
				}
			}
			// Each of the four drop kinds gains one item every fifth frame; the drop_selection
			// value is passed to every constructor.
			if (showfallig) {
				if (count % 5 == 0
						&& fallingDropList.size() < MAX_SIZE) {
					Holi_PhotoFallindrops birdy = new Holi_PhotoFallindrops(
							getResources(), widthOfCanvas, heightOfCanvas, fallingdropFlag);
					fallingDropList.add(birdy);
				}
				if (count % 5 == 0
						&& fallingDropList1.size() < MAX_SIZE) {
					Holi_PhotoFallindrops1 birdy = new Holi_PhotoFallindrops1(
							getResources(), widthOfCanvas, heightOfCanvas, fallingdropFlag);
					fallingDropList1.add(birdy);
				}
				if (count % 5 == 0
						&& fallingDropList2.size() < MAX_SIZE) {
					Holi_PhotoFallindrops2 birdy = new Holi_PhotoFallindrops2(
							getResources(), widthOfCanvas, heightOfCanvas, fallingdropFlag);
					fallingDropList2.add(birdy);
				}
				if (count % 5 == 0
						&& fallingDropList3.size() < MAX_SIZE) {
					Holi_PhotoFallindrops3 birdy = new Holi_PhotoFallindrops3(
							getResources(), widthOfCanvas, heightOfCanvas, fallingdropFlag);
					fallingDropList3.add(birdy);
				}
			}
			
		// Static drops arrive seven at a time, one per image, every fifth frame.
		if (showstatic){
			if (count % 5 == 0
					&& staticDropList.size() < MAX_SIZE) {
				Bitmap bitmap2 = BitmapFactory.decodeResource(
						getResources(), R.drawable.staticdrop1);
				Bitmap bitmap5 = BitmapFactory.decodeResource(
						getResources(), R.drawable.staticdrop2);
				Bitmap bitmap3 = BitmapFactory.decodeResource(
						getResources(), R.drawable.staticdrop3);
				Bitmap bitmap4 = BitmapFactory.decodeResource(
						getResources(), R.drawable.staticdrop4);
				Bitmap bitmap6 = BitmapFactory.decodeResource(
						getResources(), R.drawable.staticdrop5);
				Bitmap bitmap7 = BitmapFactory.decodeResource(
						getResources(), R.drawable.staticdrop6);
				Bitmap bitmap8 = BitmapFactory.decodeResource(
						getResources(), R.drawable.staticdrop7);
				Holi_StaticdropDrop birdy = new Holi_StaticdropDrop(
						bitmap2, heightOfCanvas, widthOfCanvas);
				Holi_StaticdropDrop birdy1 = new Holi_StaticdropDrop(
						bitmap5, heightOfCanvas, widthOfCanvas);
				
				Holi_StaticdropDrop birdy2 = new Holi_StaticdropDrop(
						bitmap8, heightOfCanvas, widthOfCanvas);
				Holi_StaticdropDrop birdy3 = new Holi_StaticdropDrop(
						bitmap3, heightOfCanvas, widthOfCanvas);
				Holi_StaticdropDrop birdy4 = new Holi_StaticdropDrop(
						bitmap4, heightOfCanvas, widthOfCanvas);
				Holi_StaticdropDrop birdy5 = new Holi_StaticdropDrop(
						bitmap6, heightOfCanvas, widthOfCanvas);
				Holi_StaticdropDrop birdy6 = new Holi_StaticdropDrop(
						bitmap7, heightOfCanvas, widthOfCanvas);
				staticDropList.add(birdy);
				staticDropList.add(birdy1);
				staticDropList.add(birdy2);
				staticDropList.add(birdy3);
				staticDropList.add(birdy4);
				staticDropList.add(birdy5);
				staticDropList.add(birdy6);
			}
		}
		
			
			SurfaceHolder holder = getSurfaceHolder();

			
			Canvas canvas = null;
			try {

				// The surface is cleared to black before the background, so any area the
				// background leaves uncovered shows black.
				canvas = holder.lockCanvas();
				canvas.drawRGB(0, 0, 0);

				// background
				drawBackground(canvas);		

				// The falling and static drop loops sit inside this rain branch, so with rain off
				// those lists still fill while showfallig or showstatic is on, but none of their
				// items are drawn.
				if (rain)
				{
				// Only the first items are drawn, and since the lists never shrink, the same
				// leading items are updated every frame. With amount 20 and 105 rain items,
				// indices 0 to 19 animate and the rest stay idle.
				int n = Math.min(amount, rainList.size());
				for (int i = 0; i < n; i++) {
					Holirain birdy = rainList.get(i);

					if (birdy.isTouched()) {
						birdy.handleTouched(touchX, touchY);
					} else {
						birdy.handleFalling(true);
					}
					birdy.drawLeaf(canvas, paint);

				}

				// At most five items of each falling drop kind are drawn, matching the five that
				// onDown tests.
				int n2 = Math.min(5, fallingDropList.size());
				for (int i = 0; i < n2; i++) {
					Holi_PhotoFallindrops birdy = fallingDropList.get(i);

					if (birdy.isTouched()) {
						birdy.handleTouched(touchX, touchY);
					} else {
						birdy.handleFalling(true);
					}
					birdy.drawLeaf(canvas, paint);

				}
				int n7 = Math.min(5, fallingDropList1.size());
				for (int i = 0; i < n7; i++) {
					Holi_PhotoFallindrops1 birdy = fallingDropList1.get(i);

					if (birdy.isTouched()) {
						birdy.handleTouched(touchX, touchY);
					} else {
						birdy.handleFalling(true);
					}
					birdy.drawLeaf(canvas, paint);

				}
				int n5 = Math.min(5, fallingDropList2.size());
				for (int i = 0; i < n5; i++) {
					Holi_PhotoFallindrops2 birdy = fallingDropList2.get(i);

					if (birdy.isTouched()) {
						birdy.handleTouched(touchX, touchY);
					} else {
						birdy.handleFalling(true);
					}
					birdy.drawLeaf(canvas, paint);

				}
				int n6 = Math.min(5, fallingDropList3.size());
				for (int i = 0; i < n6; i++) {
					Holi_PhotoFallindrops3 birdy = fallingDropList3.get(i);

					if (birdy.isTouched()) {
						birdy.handleTouched(touchX, touchY);
					} else {
						birdy.handleFalling(true);
					}
					birdy.drawLeaf(canvas, paint);

				}
				// At most ten static drops are drawn, although batches of seven fill the list well
				// past that.
				int n9 = Math.min(10, staticDropList.size());
				for (int i = 0; i < n9; i++) {
					Holi_StaticdropDrop birdy = staticDropList.get(i);

					if (birdy.isTouched()) {
						birdy.handleTouched(touchX, touchY);
					} else {
						birdy.handleFalling(true);
					}
					birdy.drawLeaf(canvas, paint);

				}
				
				}

				
				// Snow is drawn without checking snowfallig; turning the setting off empties both
				// snow lists, so nothing is left to draw.
				int n6 = Math.min(flower, snowList.size());
				for (int i = 0; i < n6; i++) {
					Snow_Particles birdy = snowList.get(i);

					if (birdy.isTouched()) {
						birdy.handleTouched(touchX, touchY);
					} else {
						birdy.handleFalling(true);
					}
					birdy.drawLeaf(canvas, paint);

				}
				int n = Math.min(flower, snowList2.size());
				for (int i = 0; i < n; i++) {
					Snow_Particles2 birdy = snowList2.get(i);

					if (birdy.isTouched()) {
						birdy.handleTouched(touchX, touchY);
					} else {
						birdy.handleFalling(true);
					}
					birdy.drawLeaf(canvas, paint);

				}
				

				// Computed before the showflower check; the flag controls only drawing, while
				// spawning depends on the leaf colour alone.
				int n2 = Math.min(seekBar, bubbleList.size());
				int n3 = Math.min(seekBar, leafList.size());
				int n4 = Math.min(seekBar, flipLeafList.size());

				if (showflower) {

					for (int i = 0; i < n2; i++) {
						Bubble birdy = bubbleList.get(i);

						// Bubbles always advance through handleFalling(false) here, even after
						// onDown has marked them touched.
						birdy.handleFalling(false);
						birdy.drawLeaf(canvas, paint);

					}
					for (int i = 0; i < n3; i++) {
						Leaf_toBottom birdy = leafList.get(i);

						if (birdy.isTouched()) {
							birdy.handleTouched(touchX, touchY);
						} else {
							birdy.handleFalling(fallingDown2);
						}
						birdy.drawLeaf(canvas, paint);

					}

					for (int i = 0; i < n4; i++) {
						Leaf_toBottom_flip birdy = flipLeafList.get(i);

						if (birdy.isTouched()) {
							birdy.handleTouched(touchX, touchY);
						} else {
							birdy.handleFalling(fallingDown2);
						}
						birdy.drawLeaf(canvas, paint);

					}


				}


			} catch (Exception e) {
				

			} finally {
				// A frame that fails still posts the canvas it locked and schedules the next one.
				if (canvas != null) {
					holder.unlockCanvasAndPost(canvas);
				}
	
		     // Scheduling in the finally keeps the loop going after a failed frame; removing
		     // DRAW_MSG is the only way it stops.
		     mHandler.sendEmptyMessageDelayed(DRAW_MSG, interval);
			}

				}

			
		    
		/**
		 * Replaces the background bitmap from a setting value that must be "default" or "0" to
		 * "5", because the final scaling step needs a decoded bitmap.
		 */
		private void updateBackgroundForIndex(String index)
		{
			Bitmap bitmap = null;
			
			// The old bitmap is recycled first, so only one decoded background is held at a time.
			if (backgroundBitmap != null && !backgroundBitmap.isRecycled())
			{
				backgroundBitmap.recycle();
				backgroundBitmap = null;
			}
			
			
			// With "default", later checks overwrite earlier ones, so flowers win over rain and
			// rain over snow: rain and showflower both on yields background_1. The flag changes
			// for those three effects therefore rebuild the background.
			if (index.equals("default"))
			{
				if (snowfallig) {
					bitmap = decodeSampledBitmapFromResource(getResources(),
							R.drawable.background_3);
					
				}
				if (rain) {
					bitmap = decodeSampledBitmapFromResource(getResources(),
							R.drawable.background_2);
					
				}
				if (showflower) {
					bitmap = decodeSampledBitmapFromResource(getResources(),
							R.drawable.background_1);
					
				}
				
				if(!snowfallig && !rain && !showflower)
				{
					bitmap = decodeSampledBitmapFromResource(getResources(),
							R.drawable.background_5);
				}
			}
			else if (index.equals("0"))
			{
				bitmap = decodeSampledBitmapFromResource(getResources(),
						R.drawable.background_1);
			}
			else if (index.equals("1"))
			{
				bitmap = decodeSampledBitmapFromResource(getResources(),
						R.drawable.background_2);
			}
			else if (index.equals("2"))
			{
				bitmap = decodeSampledBitmapFromResource(getResources(),
						R.drawable.background_3);
			}
			else if (index.equals("3"))
			{
				bitmap = decodeSampledBitmapFromResource(getResources(),
						R.drawable.background_4);
			}
			else if (index.equals("4"))
			{
				bitmap = decodeSampledBitmapFromResource(getResources(),
						R.drawable.background_5);
			}
			else if (index.equals("5"))
			{
				bitmap = decodeSampledBitmapFromResource(getResources(),
						R.drawable.background_6);
			}
			// The stored copy is half the decoded size in each dimension. For a 1000x1000 image on
			// a 1080x1920 display, decoding gives 2160x2160, and the stored bitmap is 1080x1080.
			backgroundBitmap = Bitmap.createScaledBitmap(bitmap,
					bitmap.getWidth() / 2, bitmap.getHeight() / 2, true);
		}	
		

		/**
		 * Reads the image size first, computes target dimensions from the display, decodes at full
		 * resolution and scales to the target; when scaling runs out of memory three times, the
		 * unscaled bitmap is returned.
		 */
		public Bitmap decodeSampledBitmapFromResource(Resources res, int resId)
		{
			final BitmapFactory.Options options = new BitmapFactory.Options();
			// A bounds-only decode returns no pixels, only outWidth and outHeight, so the scale is
			// known before the full decode allocates memory.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeResource(res, resId, options);
			int imageHeight = options.outHeight;
			int imageWidth = options.outWidth;
			float scale = getScaleDimension(options, imageWidth, imageHeight);
			int dstWidth = (int) (imageWidth * scale);
			int dstHeight = (int) (imageHeight * scale);

			// These options set no sample size, so the second decode loads the image at full
			// resolution before scaling.
			BitmapFactory.Options options2 = new BitmapFactory.Options();
			options2.inDither = false;
			options2.inPurgeable = true;
			options2.inInputShareable = true;
			Bitmap unscaledBitmap = BitmapFactory.decodeResource(res, resId,options2);
			// retry scaling a few times, then keep the unscaled image
			for (int tries = 0; tries < 3; tries++)
			{
				try
				{
					return Bitmap.createScaledBitmap(
							unscaledBitmap, dstWidth, dstHeight, false);
				} catch (OutOfMemoryError e)
				{
					try
					{
						// The pause blocks the calling thread, so three failures hold it for about
						// 1.5 seconds.
						Thread.sleep(500);
					} catch (InterruptedException ee)
					{
						e.printStackTrace();
					}
				}
			}
			return unscaledBitmap;
		}

		/**
		 * Scales the image so its height matches the display, unless that leaves it narrower than
		 * twice the display width, in which case width decides.
		 */
		float getScaleDimension(BitmapFactory.Options opt, int imageWidth, int imageHeight)
		{
			float scaleWith = (float) mDisplayHeight / imageHeight;
			// For a 1000x1000 image on a 1080x1920 display, 1000 × 1.92 = 1920 is below 2160, so
			// the scale becomes 2160 / 1000 = 2.16.
			if (imageWidth * scaleWith < mDisplayWidth * 2)
				scaleWith = (float) (mDisplayWidth * 2) / imageWidth;
			return scaleWith;
		}


		/**
		 * Creates the lists before any frame can run and loads every setting; numeric settings are
		 * stored as strings, so a non-numeric value makes Integer.parseInt throw here.
		 */
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			rainList = new ArrayList<Holirain>();
			fallingDropList = new ArrayList<Holi_PhotoFallindrops>();
			fallingDropList1 = new ArrayList<Holi_PhotoFallindrops1>();
			fallingDropList2 = new ArrayList<Holi_PhotoFallindrops2>();
			fallingDropList3 = new ArrayList<Holi_PhotoFallindrops3>();

			staticDropList = new ArrayList<Holi_StaticdropDrop>();
			snowList = new ArrayList<Snow_Particles>();
			snowList2 = new ArrayList<Snow_Particles2>();
			bubbleList = new ArrayList<Bubble>();
			leafList = new ArrayList<Leaf_toBottom>();
			flipLeafList = new ArrayList<Leaf_toBottom_flip>();
			paint = new Paint();
			paint.setAntiAlias(true);
			count = -1;
			rand = new Random();
			// The engine is passed as the gesture listener; since it also implements
			// OnDoubleTapListener, GestureDetector reports double taps to it as well.
			detector = new GestureDetector(this);
			// Touch position starts off-screen at -1 until onDown records a real one.
			touchX = -1;
			touchY = -1;
			
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(Holi_Photo_Animated_Service.this);
			prefs.registerOnSharedPreferenceChangeListener(this);
			this.snowfallig = prefs
					.getBoolean(
							"snowfallingdrops", false);
			
			
			this.amountstr = prefs
					.getString("raindrop_number", "20");
			this.amount = Integer.parseInt(amountstr);
			
			this.showfallig3 = prefs
					.getBoolean(
							"showfallingdrops3", false);
			
			this.showstatic = prefs
					.getBoolean(
							"showstaticdrops", true);
			
			this.showfallig = prefs
					.getBoolean(
							"showfallingdrops", true);
			
			this.touchfallingdrops = prefs
					.getBoolean(
							"touchfallingdrops", true);
			fallingdropFlag=prefs.getString("drop_selection", "0");
			this.amount = Integer.parseInt(amountstr);
			
			this.colorFlag = prefs.getString("leaf_color", "2");
			this.backgroundFlag = prefs.getString("back_ground", "default");
			this.soundplay = prefs.getBoolean("sound", false);
			this.showflower = prefs.getBoolean("showflower", false);

			this.seekBar = prefs.getInt("seekBar", 10);

			this.flowerS = prefs.getString("flowers_speed", "1");
			// This value is overwritten five lines below by leaf_falling_speed (default 18 ms), so
			// at start the frame delay comes only from that key.
			this.interval = Integer.parseInt(flowerS);

			this.flowerN = prefs.getString("flowers_number", "40");
			this.flower = Integer.parseInt(flowerN);

			this.interval = Integer.parseInt(prefs.getString(
					"leaf_falling_speed", "18"));
			this.rain=prefs
					.getBoolean("rain_falling", true);
			
			// Without this call the engine receives no onTouchEvent, and neither taps nor double
			// taps would reach the detector.
			setTouchEventsEnabled(true);

		}

		@Override
		public void onDestroy() {
			
			// Removing the pending frame stops the loop; unregistering keeps later setting changes
			// from reaching a destroyed engine.
			mHandler.removeMessages(DRAW_MSG);
			PreferenceManager.getDefaultSharedPreferences(Holi_Photo_Animated_Service.this).unregisterOnSharedPreferenceChangeListener(this);
			
			super.onDestroy();
		}

		@Override
		public boolean onDoubleTap(MotionEvent arg0) {
			// Double tap opens the launch-settings screen only while showfallingdrops3 is on;
			// otherwise the tap is consumed and nothing happens.
			if (showfallig3){
			Intent intent = new Intent(getApplicationContext(),Holi_Photo_Animated_LaunchSettings.class);
			// The wallpaper service is not an Activity, so the new activity needs its own task.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			}
			return true;
		}

		@Override
		public boolean onDoubleTapEvent(MotionEvent arg0) {
			return false;
		}

		@Override
		public boolean onDown(MotionEvent event) {
			// Stores the touch point that handleTouched reads on later frames, then tests each
			// list with the same caps the draw loop uses, so only items that can be drawn can be
			// touched.
			touchX = event.getX();
			touchY = event.getY();
			int n9 = Math.min(5, fallingDropList.size());
			for (int i = 0; i < n9; i++) {
				Holi_PhotoFallindrops birdy = fallingDropList.get(i);
				float birdyX = birdy.getX()
						+ birdy.getBitmap().getWidth() / 2f;
				float birdyY = birdy.getY()
						+ birdy.getBitmap().getHeight() / 2f;

				// An item is hit when its bitmap centre lies within 80 pixels of the touch on both
				// axes. An item at x 100 with width 40 has its centre at 120, so a touch at x 190
				// hits (70) and one at 201 misses (81). A centre exactly equal to the touch x
				// never counts.
				if (birdy.isTouched() == false
						&& Math.abs(birdyX - touchX) <= 80
						&& Math.abs(birdyY - touchY) <= 80
						&& birdyX != touchX) {
					// Falling drops take the touchfallingdrops setting rather than true, so with
					// that setting off they are never marked.
					birdy.setTouched(touchfallingdrops);

				}
			}
			int n10 = Math.min(5, fallingDropList1.size());
			for (int i = 0; i < n10; i++) {
				Holi_PhotoFallindrops1 birdy = fallingDropList1.get(i);
				float birdyX = birdy.getX()
						+ birdy.getBitmap().getWidth() / 2f;
				float birdyY = birdy.getY()
						+ birdy.getBitmap().getHeight() / 2f;

				if (birdy.isTouched() == false
						&& Math.abs(birdyX - touchX) <= 80
						&& Math.abs(birdyY - touchY) <= 80
						&& birdyX != touchX) {
					birdy.setTouched(touchfallingdrops);

				}
			}
			int n11 = Math.min(5, fallingDropList2.size());
			for (int i = 0; i < n11; i++) {
				Holi_PhotoFallindrops2 birdy = fallingDropList2.get(i);
				float birdyX = birdy.getX()
						+ birdy.getBitmap().getWidth() / 2f;
				float birdyY = birdy.getY()
						+ birdy.getBitmap().getHeight() / 2f;

				if (birdy.isTouched() == false
						&& Math.abs(birdyX - touchX) <= 80
						&& Math.abs(birdyY - touchY) <= 80
						&& birdyX != touchX) {
					birdy.setTouched(touchfallingdrops);

				}
			}
			
			
			int n12 = Math.min(5, fallingDropList3.size());
			for (int i = 0; i < n12; i++) {
				Holi_PhotoFallindrops3 birdy = fallingDropList3.get(i);
				float birdyX = birdy.getX()
						+ birdy.getBitmap().getWidth() / 2f;
				float birdyY = birdy.getY()
						+ birdy.getBitmap().getHeight() / 2f;

				if (birdy.isTouched() == false
						&& Math.abs(birdyX - touchX) <= 80
						&& Math.abs(birdyY - touchY) <= 80
						&& birdyX != touchX) {
					birdy.setTouched(touchfallingdrops);

				}
			}
			// Bubbles and both leaf lists are tested whatever the showflower setting, up to the
			// seekBar cap.
			int n1 = Math.min(seekBar,
					bubbleList.size());
			for (int i = 0; i < n1; i++) {
				Bubble birdy = bubbleList.get(i);
				float birdyX = birdy.getX()
						+ birdy.getBitmap().getWidth() / 2f;
				float birdyY = birdy.getY()
						+ birdy.getBitmap().getHeight() / 2f;

				if (birdy.isTouched() == false
						&& Math.abs(birdyX - touchX) <= 80
						&& Math.abs(birdyY - touchY) <= 80
						&& birdyX != touchX) {
					birdy.setTouched(true);
				}
			}
			int n2 = Math.min(seekBar,
					leafList.size());
			for (int i = 0; i < n2; i++) {
				Leaf_toBottom birdy = leafList.get(i);
				float birdyX = birdy.getX()
						+ birdy.getBitmap().getWidth() / 2f;
				float birdyY = birdy.getY()
						+ birdy.getBitmap().getHeight() / 2f;

				if (birdy.isTouched() == false
						&& Math.abs(birdyX - touchX) <= 80
						&& Math.abs(birdyY - touchY) <= 80
						&& birdyX != touchX) {
					birdy.setTouched(true);
				}
			}

			int n3 = Math.min(seekBar,
					flipLeafList.size());
			for (int i = 0; i < n3; i++) {
				Leaf_toBottom_flip birdy = flipLeafList.get(i);
				float birdyX = birdy.getX()
						+ birdy.getBitmap().getWidth() / 2f;
				float birdyY = birdy.getY()
						+ birdy.getBitmap().getHeight() / 2f;

				if (birdy.isTouched() == false
						&& Math.abs(birdyX - touchX) <= 80
						&& Math.abs(birdyY - touchY) <= 80
						&& birdyX != touchX) {
					birdy.setTouched(true);
				}
			}
			// Snow is hit-tested only while snowfallig is on, though turning it off also empties
			// both snow lists.
			if (snowfallig  ) {
				int n4 = Math.min(flower,
						snowList.size());
				for (int i = 0; i < n4; i++) {
					Snow_Particles birdy = snowList.get(i);
					float birdyX = birdy.getX()
							+ birdy.getBitmap().getWidth() / 2f;
					float birdyY = birdy.getY()
							+ birdy.getBitmap().getHeight() / 2f;

					if (birdy.isTouched() == false
							&& Math.abs(birdyX - touchX) <= 80
							&& Math.abs(birdyY - touchY) <= 80
							&& birdyX != touchX) {
						birdy.setTouched(true);
					}
				}
				int n5 = Math.min(flower, snowList2.size());
				for (int i = 0; i < n5; i++) {
					Snow_Particles2 birdy = snowList2.get(i);
					float birdyX = birdy.getX()
							+ birdy.getBitmap().getWidth() / 2f;
					float birdyY = birdy.getY()
							+ birdy.getBitmap().getHeight() / 2f;

					if (birdy.isTouched() == false
							&& Math.abs(birdyX - touchX) <= 80
							&& Math.abs(birdyY - touchY) <= 80
							&& birdyX != touchX) {
						birdy.setTouched(true);
					}
				}
				
			}
			
			return true;
		}

		@Override
		public boolean onFling(MotionEvent arg0, MotionEvent arg1, float arg2,
				float arg3) {
			return false;
		}

		@Override
		public void onLongPress(MotionEvent arg0) {

		}

		/**
		 * The page offsets are passed up and nothing else; the background stays fixed while the
		 * launcher scrolls.
		 */
		@Override
		public void onOffsetsChanged(float xOffset, float yOffset,
				float xOffsetStep, float yOffsetStep, int xPixelOffset,
				int yPixelOffset) {

			super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep,
					xPixelOffset, yPixelOffset);
		}

		@Override
		public boolean onScroll(MotionEvent arg0, MotionEvent arg1,
				float arg2, float arg3) {
			return false;
		}

		/**
		 * Applies one changed key at a time to the running engine, so a new value takes effect on
		 * the next frame without a restart.
		 */
		@Override
		public void onSharedPreferenceChanged(SharedPreferences prefs,
				String key) {

			if (key.equals("leaf_falling_speed")) {
				
					// Both this key and flowers_speed write interval, so whichever changed last
					// sets the frame delay.
					interval = Integer
							.parseInt(prefs
									.getString(
											key,
											"18"));
				
			}
			
			else if (key.equals("showfallingdrops3")) {
				
					this.showfallig3 = prefs
							.getBoolean(
									key, false);
				
			}
			
			else if (key.equals("back_ground")) {
				
					backgroundFlag = prefs
							.getString(key,
									"default");
					// Rebuilds the background immediately, which decodes and scales an image on
					// the listener's thread.
					updateBackgroundForIndex(backgroundFlag);
				
			}
			else if (key.equals("seekBar")) {
				
					// Changes only how many bubbles and leaves are drawn and tested; items already
					// built keep the value they were given.
					this.seekBar = prefs
							.getInt(key, 10);
				
			} 
			
			else
			if (key.equals("leaf_color")) {
				
					colorFlag = prefs.getString(
							key, "2");
					
						// Emptying the three lists means bubbles and leaves of the old colour
						// vanish at once and the new colour fills in from scratch.
						bubbleList.removeAll(bubbleList);
					leafList.removeAll(leafList);
					flipLeafList.removeAll(flipLeafList);
				
			}
			
			else if (key.equals("flowers_number")) {
				
					this.flowerN = prefs
							.getString(key,
									"40");
					
					flower = Integer.parseInt(flowerN);
				
			}
			
			else if (key.equals("flowers_speed")) {
				
					interval = Integer.parseInt(prefs
							.getString(key,
									"1"));
				
			}
			
			else if (key.equals("snowfallingdrops")) {
				
					snowfallig = prefs
							.getBoolean(key, false);
					// Snow lists are emptied only when the effect is switched off; switching it on
					// refills them through drawPaper.
					if (this.snowfallig == false) {
						snowList.removeAll(snowList);
						snowList2.removeAll(snowList2);
					}
					// The "default" background depends on the snow, rain and flower flags, so each
					// of those changes rebuilds it.
					updateBackgroundForIndex(backgroundFlag);
				
			}
			
			else if (key.equals("raindrop_number")) {
				
					amount = Integer.parseInt(prefs
							.getString(key,
									"20"));
				
			}

			else if (key.equals("showflower")) {
			
					this.showflower = prefs
							.getBoolean(key, false);

					updateBackgroundForIndex(backgroundFlag);
				
			}
			
			else if (key.equals("showstaticdrops")) {
			
					this.showstatic = prefs
							.getBoolean(key, true);
					// Turning static drops off empties their list; turning them on lets drawPaper
					// refill it.
					if (this.showstatic==false){
						staticDropList.removeAll(staticDropList);
					}
				
			}

			else if (key.equals("showfallingdrops")) {
			
					this.showfallig = prefs
							.getBoolean(key, true);
					// All four falling drop lists are emptied together when the effect is switched
					// off.
					if (this.showfallig==false){
						fallingDropList.removeAll(fallingDropList);
						fallingDropList1.removeAll(fallingDropList1);
						fallingDropList2.removeAll(fallingDropList2);
						fallingDropList3.removeAll(fallingDropList3);
					}
				
			}
			
			else if (key.equals("touchfallingdrops")) {
				
					this.touchfallingdrops = prefs
							.getBoolean(key, true);
			}
							
			else if (key.equals("rain_falling")) {
			
					this.rain = prefs
							.getBoolean(key, true);
					updateBackgroundForIndex(backgroundFlag);
				
			}
			
			else if (key.equals("sound")) {
				
					this.soundplay = prefs.getBoolean(key, false);
				// Releasing stops any current playback; the new setting takes effect on the next
				// visible transition, which builds a new player only when sound is on.
				if (mp!=null)
				{
					mp.release();
				}

			}
			
		}
		
		@Override
		public void onShowPress(MotionEvent arg0) {

		}

		@Override
		public boolean onSingleTapConfirmed(MotionEvent arg0) {
			return false;
		}

		@Override
		public boolean onSingleTapUp(MotionEvent arg0) {
			return false;
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format,
				int width, int height) {
			// Stored for drawBackground only; the canvas sizes used by particles keep the values
			// from onSurfaceCreated.
			this.width=width;	
			this.height=height;
			
			super.onSurfaceChanged(holder, format, width, height);
		}

		@Override
		public void onSurfaceCreated(SurfaceHolder holder) {
			// Reads the canvas size, builds the background for the current setting, posts the
			// blank canvas and then starts the loop. If any step throws, the exception is
			// swallowed and no frame is scheduled.
			super.onSurfaceCreated(holder);
		
				try {
					// The canvas is locked only to read its size; the statics and the engine
					// fields both get the values here.
					Canvas canvas = holder.lockCanvas();

					Holi_Photo_Animated_Service.heightOfCanvas = canvas.getHeight();
					Holi_Photo_Animated_Service.widthOfCanvas = canvas.getWidth();
					
					this.heightOfCanvas = canvas.getHeight();
					this.widthOfCanvas = canvas.getWidth();

					// Must run before the first frame, because drawBackground draws
					// backgroundBitmap unless the settings activity supplies a bitmap.
					updateBackgroundForIndex(backgroundFlag);

					holder.unlockCanvasAndPost(canvas);
					// start timer
					mHandler.sendEmptyMessage(DRAW_MSG);
				
				} catch (Exception e) {
					
				} 

		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			
				// The pending frame is removed before the surface goes away, so no frame tries to
				// lock a destroyed surface; only a new onSurfaceCreated restarts the loop.
				mHandler.removeMessages(DRAW_MSG);
			
			super.onSurfaceDestroyed(holder);
		}

		@Override
		public void onTouchEvent(MotionEvent event) {
			super.onTouchEvent(event);
			// The detector turns raw events into onDown and onDoubleTap callbacks on this engine.
			detector.onTouchEvent(event);
		}

		/**
		 * Controls sound only; frames keep running while the wallpaper is hidden.
		 */
		@Override
		public void onVisibilityChanged(boolean visible) {
			super.onVisibilityChanged(visible);
			if (visible == true) {

				if (soundplay == true) {
					// Builds an android.resource URI from the package name and the raw resource
					// id, which setDataSource can open.
					Uri uri = Uri
							.parse("android.resource://"
									+ Holi_Photo_Animated_Service.this
											.getApplicationContext()
											.getPackageName()
									+ "/"+R.raw.my_sound);
					 // A fresh player is built on every visible transition. One still held by another
					 // engine is released first, and the hidden branch releases it, so only one
					 // player exists at a time.
					 if (mp != null) {
						 mp.release();
					 }
					 mp = new MediaPlayer();
					mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
					try {
						mp.setDataSource(getApplicationContext(), uri);
					} catch (IllegalArgumentException | SecurityException
							| IllegalStateException e) {
					
					} catch (IOException e) {
						e.printStackTrace();
					}
					try {
						// prepare is synchronous, so the player is ready when start is called on
						// the next line.
						mp.prepare();
					} catch (IllegalStateException | IOException e) {
					
					}
					mp.start();
					 // Looping keeps the sound playing until the wallpaper is hidden or the sound
					 // setting changes.
					 mp.setLooping(true);
				}

			} else if (visible == false) {

				// Releasing and nulling the player means each visible transition builds a fresh
				// player rather than resuming the old one.
				if (mp!=null)
				{
					mp.release();
					mp=null;
				}

			}
		}
	}

}
