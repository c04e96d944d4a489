/*
 * Settings screen for the live wallpaper, built from an XML preference set with an ad banner below
 * it. Turning one effect on (rain, snow or falling flowers) unchecks the other effects, writes
 * false to their keys, and shows or hides each effect's sub-options inside its category. Choosing
 * the background-image entry opens an image picker. The picked image is decoded at a reduced size
 * based on the canvas size kept in Holi_Photo_Animated_Service, may be rotated by its EXIF tag,
 * and is stored in the static bitmap field for other code to read. Clicking the background list
 * clears that bitmap.
 */
package s.hd_live_wallpaper.holi_live_wallpaper_2015;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Acts as its own listener for shared-preference changes and for clicks on the background-image
 * entry.
 */
@SuppressLint("InlinedApi")
public class Holi_Photo_Animated_SettingsActivity extends PreferenceActivity
		implements SharedPreferences.OnSharedPreferenceChangeListener, Preference.OnPreferenceClickListener {


	/**
	 * Static, so the decoded background outlives this activity; replaced on each successful pick
	 * and set to null when the background list is clicked.
	 */
	static Bitmap bitmap;
	SharedPreferences sharedPreferences;
	/**
	 * Key of the preference whose click opens the image picker; the same key is checked in
	 * onPreferenceClick.
	 */
	public static final String BG_IMAGE_KEY = "bgImagePref";

	private static final int CHOOSE_IMAGE_REQUEST = 1;
	
	/**
	 * Request code passed to startActivityForResult and matched again in onActivityResult.
	 */
	private static final int PICK_FROM_FILE = 3;

	private static final String IMAGE_MIME_TYPE = "image/*";


	private static final int REQUEST_SET_LIVE_WALLPAPER = 0;

	private CheckBoxPreference rain;
	private ListPreference list4snowp;
	private ListPreference list4snows;
	private CheckBoxPreference falling, fallingdrops, staticdrops, sound;
	private SeekBarDialogPreference seekBar, seekBarforstar;
	private ListPreference list4fallingtype, list4fallingspeed,list4raindensity;
	private MyImagePreference shareToPreference;
	private ListPreference list4Bg;
	private CheckBoxPreference snow;

	/**
	 * Editor on the default shared preferences, created in onCreate; the change listener uses it
	 * to switch off competing effect keys.
	 */
	private SharedPreferences.Editor ed;
	/**
	 * Looked up by the same "raindrop_number" key as list4raindensity, so both fields hold the
	 * same preference.
	 */
	private ListPreference numofrain;
	private UdinicPreferenceCategory rain_cat;
	private UdinicPreferenceCategory fall_cat;
	private UdinicPreferenceCategory snow_cat;
	/**
	 * Set only on the API 19 and later branch of onActivityResult.
	 */
	FileDescriptor fileDescriptor;
	
	Uri myuri;

	

	/**
	 * Returns 0 when the file can't be read, the tag is missing or empty, or the value isn't a
	 * number. Flips, 180-degree-plus-flip variants and any other code also map to 0, so only the
	 * three plain rotations are reported.
	 */
	public static int getExifRotation(String imgPath) {

		try {
			ExifInterface exif = new ExifInterface(imgPath);
			String rotationAmount = exif
					.getAttribute(ExifInterface.TAG_ORIENTATION);
			if (!TextUtils.isEmpty(rotationAmount)) {
				int rotationParam = Integer.parseInt(rotationAmount);
				switch (rotationParam) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					return 90;
				case ExifInterface.ORIENTATION_ROTATE_180:
					return 180;
				case ExifInterface.ORIENTATION_ROTATE_270:
					return 270;
				case ExifInterface.ORIENTATION_NORMAL:
				default:
					return 0;
				}
			}
		} catch (Exception e) {
		}

		return 0;
	}

	
	/**
	 * Shows the stored value itself as the summary; the onCreate default gives "20".
	 */
	private void setnumoffallingrain(String count) {
		numofrain.setSummary(count);
	}
	

	/**
	 * Only "0" and "1" have a label; any other value leaves the label empty, so the summary ends
	 * in ": ". A null argument throws on equals.
	 */
	private void setsound(String string) {
		String sh="";
		
		if(string.equals("0")){
			sh=getString(R.string.leaf_sound_downward);

		}else if(string.equals("1")){
			sh=getString(R.string.leaf_sound_upward);

		}
		
		sound.setSummary(getString(R.string.leaf_sound_summary_prefix)
				+ ": " + sh);
		
		
	}


	/**
	 * Resolves a content URI to a filesystem path through the MediaStore DATA column of the first
	 * row. getColumnIndexOrThrow throws if the provider has no such column. managedQuery ties the
	 * cursor to the activity's lifecycle, so it isn't closed here.
	 */
	public String getPath(Uri uri) {
		  String[] projection = { MediaStore.Images.Media.DATA };
		  Cursor cursor = managedQuery(uri, projection, null, null, null);
		  int column_index = cursor
		      .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		  cursor.moveToFirst();
		  return cursor.getString(column_index);
		 }

	
	/**
	 * Last URI returned by the picker.
	 */
	Uri mImageCaptureUri;
	/**
	 * Filesystem path of the picked image; set only on the pre-API-19 branch.
	 */
	String picturePath;

	
	/**
	 * Handles only RESULT_OK with PICK_FROM_FILE; any other result leaves the bitmap untouched.
	 * Below API 19 the image is read by file path; from 19 on it is read through a file
	 * descriptor. Both branches use the same orientation, sampling and rotation steps.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			
			case PICK_FROM_FILE:{
				if (requestCode == PICK_FROM_FILE) {

					 // A cancelled or empty pick returns here without changing the stored bitmap.
					 if (data!=null && data.getData() != null) {
	
						mImageCaptureUri = data.getData();
						// Below API 19 the picked URI is turned into a file path with a MediaStore
						// query before decoding.
						if (Build.VERSION.SDK_INT < 19) {
	            	        String[] img = { MediaStore.Images.Media.DATA };

	            	        Cursor cur = getContentResolver().query(
	                    mImageCaptureUri, img, null, null, null);
	                     cur.moveToFirst();
	            	        int column_index = cur.getColumnIndex(img[0]);
	            	        picturePath = cur.getString(column_index);
	                     cur.close();
	                     
	         				BitmapFactory.Options options2 = new BitmapFactory.Options();
	 	    				// Bounds-only decode: this fills outWidth and outHeight without
	 	    				// allocating pixels, to tell portrait from landscape and to choose the sampling.
	 	    				options2.inJustDecodeBounds = true;
	 	    				BitmapFactory.decodeFile(picturePath, options2);
	 	   	    		    // The rotation is looked up through a second MediaStore query on the
	 	   	    		    // same URI.
	 	   	    		    int rotate = getExifRotation(getPath(data.getData()));

	 	   	    		    // A square image counts as not portrait.
	 	   	    		    boolean isPortrait = options2.outHeight > options2.outWidth ? true : false;
	 	   	 
	 	    				// on a portrait canvas only landscape images get rotated
	 	    				if(Holi_Photo_Animated_Service.heightOfCanvas > Holi_Photo_Animated_Service.widthOfCanvas){
	 	    					// After this step the flag is true when image and canvas
	 	    					// orientations differ. For example, a 4000-wide by 3000-tall image
	 	    					// on a 720x1280 canvas is landscape on a portrait canvas, so the
	 	    					// flag ends up true.
	 	    					if(isPortrait){
	 	    						isPortrait = false;
	 	    					} else {
	 	    						isPortrait = true;
	 	    					}
	 	    				}
	 	    	    		BitmapFactory.Options options = new BitmapFactory.Options();
	 	    			    
	 	    			    int height = options2.outHeight;
	 	    			    int width  = options2.outWidth;
	 	    			    // Starts at 2, so even an image that already fits the canvas is
	 	    			    // decoded at half size.
	 	    			    int inSampleSize = 2;
	 	    			    if (height > Holi_Photo_Animated_Service.heightOfCanvas || width > Holi_Photo_Animated_Service.widthOfCanvas) {
	 	    			        int halfHeight = height / 2;
	 	    			        int halfWidth = width / 2;
	 	    			        // Doubles while both halved dimensions still exceed the canvas.
	 	    			        // For example, an image 8000 tall by 6000 wide on a 1080-wide,
	 	    			        // 1920-tall canvas gives halves 4000 and 3000. At 2 those become
	 	    			        // 2000 and 1500, both still over, so the size becomes 4. At 4 they
	 	    			        // are 1000 and 750, so the loop stops and the image decodes to
	 	    			        // 2000 by 1500.
	 	    			        while ((halfHeight / inSampleSize) > Holi_Photo_Animated_Service.heightOfCanvas
	 	    			                && (halfWidth / inSampleSize) > Holi_Photo_Animated_Service.widthOfCanvas) {
	 	    			            inSampleSize *= 2;
	 	    			        }
	 	    			    }
	 	    			    options.inSampleSize = inSampleSize;
	 	    			    
	 	    				// Full pixel decode at the chosen sample size; the result replaces the
	 	    				// shared static bitmap.
	 	    				bitmap = BitmapFactory.decodeFile(picturePath, options);
	
	 	    				// Only images whose orientation differs from the canvas are rotated,
	 	    				// and only for EXIF 90 or 270; 0 and 180 keep the decoded pixels.
	 	    				if( isPortrait ){	    	
	 	    					if( rotate == 90){
	 	    						Bitmap bit = bitmap;
	 	    						Matrix matrix = new Matrix();
	 	    				    	matrix.setRotate(90, bitmap.getWidth(),bitmap.getHeight());
	 	    				    	bitmap = Bitmap.createBitmap(bitmap, 0, 0, 
	 	    				    			bitmap.getWidth(), bitmap.getHeight(), matrix, false);
	 	    				    	// The source is recycled only after the rotated copy has been
	 	    				    	// built from it, freeing the first decode's memory.
	 	    				    	bit.recycle();
	 	    					}else
	 	    						if( rotate == 0){
	 	    						
	 	    						}else
	 	    						if(rotate == 270){
	 	    							Bitmap bit = bitmap;
	 	    							Matrix matrix = new Matrix();
	 	    		                    matrix.setRotate(270, bitmap.getWidth(),bitmap.getHeight());
	 	    		                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, 
	 	    		                    		bitmap.getWidth(), bitmap.getHeight(), matrix, false);
	 	    		                    // Same as the 90-degree case: the original is freed once
	 	    		                    // the rotated copy exists.
	 	    		                    bit.recycle();
	 	    						}
	 	    				}

						}else {
							// From API 19 on, the image is read through a read-only descriptor
							// from the content resolver; an unopenable URI raises
							// FileNotFoundException.
							try {
		
		 ParcelFileDescriptor parcelFileDescriptor =
		            getContentResolver().openFileDescriptor(data.getData(), "r");
		        fileDescriptor = parcelFileDescriptor.getFileDescriptor();
		        
		        
		        BitmapFactory.Options options2 = new BitmapFactory.Options();
			    options2.inJustDecodeBounds = true;
			    // A bounds-only decode returns no pixels, so the static bitmap stays null until
			    // the full decode below.
			    bitmap =BitmapFactory.decodeFileDescriptor(fileDescriptor, new Rect(),options2);
		        int rotate = getExifRotation(getPath(data.getData()));

		        // Same orientation flag as the file-path branch: true when image and canvas
		        // orientations differ.
		        boolean isPortrait = options2.outHeight > options2.outWidth ? true : false;
		 
				// on a portrait canvas only landscape images get rotated
				if(Holi_Photo_Animated_Service.heightOfCanvas > Holi_Photo_Animated_Service.widthOfCanvas){
					if(isPortrait){
						isPortrait = false;
					} else {
						isPortrait = true;
					}
				}
	    		BitmapFactory.Options options = new BitmapFactory.Options();
			    
			    int height = options2.outHeight;
			    int width  = options2.outWidth;
			    // Same sampling rule as the file-path branch, starting at 2 and doubling while
			    // both halves exceed the canvas.
			    int inSampleSize = 2;
			    if (height > Holi_Photo_Animated_Service.heightOfCanvas || width > Holi_Photo_Animated_Service.widthOfCanvas) {
			        int halfHeight = height / 2;
			        int halfWidth = width / 2;
			        while ((halfHeight / inSampleSize) > Holi_Photo_Animated_Service.heightOfCanvas
			                && (halfWidth / inSampleSize) > Holi_Photo_Animated_Service.widthOfCanvas) {
			            inSampleSize *= 2;
			        }
			    }
			    options.inSampleSize = inSampleSize;
			    
				// The full decode reuses the same descriptor; the rotation below then works on
				// this result.
				bitmap =BitmapFactory.decodeFileDescriptor(fileDescriptor, new Rect(),options);

				if( isPortrait ){	    	
					if( rotate == 90){
						Bitmap bit = bitmap;
						Matrix matrix = new Matrix();
				    	matrix.setRotate(90, bitmap.getWidth(),bitmap.getHeight());
				    	bitmap = Bitmap.createBitmap(bitmap, 0, 0, 
				    			bitmap.getWidth(), bitmap.getHeight(), matrix, false);
				    	bit.recycle();
					}else
						if( rotate == 0){
						
						}else
						if(rotate == 270){
							Bitmap bit = bitmap;
							Matrix matrix = new Matrix();
		                    matrix.setRotate(270, bitmap.getWidth(),bitmap.getHeight());
		                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, 
		                    		bitmap.getWidth(), bitmap.getHeight(), matrix, false);
		                    bit.recycle();
						}
				}
		        // The descriptor is no longer needed once the decoded bitmap holds its own pixels.
		        parcelFileDescriptor.close();
					} catch (FileNotFoundException e) {
						// A failure here is only printed; the bitmap keeps whatever was last
						// assigned.
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
						
						}
					 }
				}
			}
				break;
			}
		}	
	}

	
	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Order matters: preferences must be inflated before any findPreference lookup, and the
	 * listeners are registered before the reconciliation below. Because of that, each setChecked
	 * there that changes a value also runs onSharedPreferenceChanged.
	 */
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		addPreferencesFromResource(R.xml.wallpaper_setting);
		setContentView(R.layout.preference_main);
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest ad = new AdRequest.Builder().addTestDevice("25DA49C262794A959CBD5B1C18DA8D30").build();
		mAdView.loadAd(ad);
		ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		// The ad view is hidden when there is no active network or it isn't connecting.
		if (activeNetworkInfo == null || !activeNetworkInfo.isConnectedOrConnecting()) {
			mAdView.setVisibility(View.GONE);
		}

		getPreferenceManager().getSharedPreferences()
				.registerOnSharedPreferenceChangeListener(this);

		SharedPreferences spref=PreferenceManager.getDefaultSharedPreferences(Holi_Photo_Animated_SettingsActivity.this);
		ed = spref.edit();
		spref.registerOnSharedPreferenceChangeListener(this);

		// Each lookup is cast to the type declared for its key in the XML; a key absent from the
		// XML yields null.
		rain = (CheckBoxPreference) findPreference("rain_falling");
	
		list4snowp = (ListPreference) findPreference("flowers_number");
		list4snows = (ListPreference) findPreference("flowers_speed");
		fallingdrops = (CheckBoxPreference) findPreference("showfallingdrops");
		staticdrops = (CheckBoxPreference) findPreference("showstaticdrops");
		list4raindensity = (ListPreference) findPreference("raindrop_number");
		list4fallingtype = (ListPreference) findPreference("leaf_color");
		list4fallingspeed = (ListPreference) findPreference("leaf_falling_speed");
		snow = (CheckBoxPreference) findPreference("snowfallingdrops");
	
		falling = (CheckBoxPreference) findPreference("showflower");
		seekBar = (SeekBarDialogPreference) findPreference("seekBar");
		sound = (CheckBoxPreference) findPreference("sound");
		
		list4Bg = (ListPreference) findPreference("back_ground");
		numofrain = (ListPreference) findPreference("raindrop_number");
		
		Preference bgImagePreference = findPreference(BG_IMAGE_KEY);
		bgImagePreference.setOnPreferenceClickListener(this);
		
		// The rain-count summary shows at once, before any change event fires.
		setnumoffallingrain(spref.getString("raindrop_number", "20"));
		
		
		rain_cat = (UdinicPreferenceCategory)findPreference("rain_key");
		fall_cat = (UdinicPreferenceCategory)findPreference("fall_key");
		snow_cat = (UdinicPreferenceCategory)findPreference("snow_key");
		// Startup reconciliation in a fixed order: flowers, star, snow, rain. Each block reads the
		// stored flag and unchecks the other effects, so a later block can undo what an earlier
		// one left on.
		if(spref.getBoolean("showflower", false)){
			if(rain.isChecked()){
				rain.setChecked(false);
			}
			if(snow.isChecked()){
				snow.setChecked(false);
			}
			if(fallingdrops.isChecked()){
				fallingdrops.setChecked(false);
			}
			if(staticdrops.isChecked()){
				staticdrops.setChecked(false);
			}
			if(sound.isChecked()){
				sound.setChecked(false);
			}
			fall_cat.addPreference(seekBar);
			fall_cat.addPreference(list4fallingtype);
			fall_cat.addPreference(list4fallingspeed);
		}else{
			fall_cat.removePreference(seekBar);
			fall_cat.removePreference(list4fallingtype);
			fall_cat.removePreference(list4fallingspeed);
		}
			// Star has no category of its own, so this block only unchecks the others.
			if(spref.getBoolean("star", false)){
			if(rain.isChecked()){
				rain.setChecked(false);
			}
			if(snow.isChecked()){
				snow.setChecked(false);
			}
			if(falling.isChecked()){
				falling.setChecked(false);
			}
			if(fallingdrops.isChecked()){
				fallingdrops.setChecked(false);
			}
			if(staticdrops.isChecked()){
				staticdrops.setChecked(false);
			}
			if(sound.isChecked()){
				sound.setChecked(false);
			}

		}
			if(spref.getBoolean("snowfallingdrops", false)){
			if(rain.isChecked()){
				rain.setChecked(false);
			}

			if(falling.isChecked()){
				falling.setChecked(false);
			}
			if(fallingdrops.isChecked()){
				fallingdrops.setChecked(false);
			}
			if(staticdrops.isChecked()){
				staticdrops.setChecked(false);
			}
			if(sound.isChecked()){
				sound.setChecked(false);
			}
			snow_cat.addPreference(list4snowp);
			snow_cat.addPreference(list4snows);
		}else{
			snow_cat.removePreference(list4snowp);
			snow_cat.removePreference(list4snows);
		}
			// Rain defaults to true, so with no stored value the rain sub-options are shown.
			if(spref.getBoolean("rain_falling", true)){
			if(snow.isChecked()){
				snow.setChecked(false);
			}

			if(falling.isChecked()){
				falling.setChecked(false);
			}
			if(fallingdrops.isChecked()){
				fallingdrops.setChecked(true);
			}
			if(staticdrops.isChecked()){
				staticdrops.setChecked(true);
			}
			if(sound.isChecked()){
				sound.setChecked(true);
			}
			rain_cat.addPreference(list4raindensity);
			rain_cat.addPreference(fallingdrops);
			rain_cat.addPreference(staticdrops);
			rain_cat.addPreference(sound);
		}else{
			rain_cat.removePreference(list4raindensity);
			rain_cat.removePreference(sound);
			rain_cat.removePreference(fallingdrops);
			rain_cat.removePreference(staticdrops);
		}
		
		
		if(spref.getBoolean("fish", false)){
			
			}
		

		// Clearing the bitmap lets the chosen list background take over. Returning false keeps the
		// default click handling, which opens the list dialog.
		list4Bg.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			public boolean onPreferenceClick(Preference preference) {
				Holi_Photo_Animated_SettingsActivity.bitmap = null;
				return false;
			}
		});
		list4Bg.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			public boolean onPreferenceClick(Preference preference) {
				Holi_Photo_Animated_SettingsActivity.bitmap = null;
				return false;
			}
		});

	}


	@Override
	protected void onDestroy() {
		// Matches the registration made in onCreate on the default preferences.
		PreferenceManager.getDefaultSharedPreferences(
				Holi_Photo_Animated_SettingsActivity.this)
				.unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}

	/**
	 * The repeat-count check launches Close_App once per press, not on auto-repeat while the key
	 * is held. The key still goes to super, so default back handling runs too.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			Intent intent = new Intent(this, Close_App.class);
			intent.putExtra("EXIT", true);
			startActivity(intent);
		}
		return super.onKeyDown(keyCode, event);
	}

	
	@Override
	protected void onPause() {
		super.onPause();

	}

	/**
	 * Only the background-image key launches the picker, and its result arrives in
	 * onActivityResult under PICK_FROM_FILE. Returning false leaves the click unconsumed.
	 */
	public boolean onPreferenceClick(Preference preference) {
		if (preference.getKey().equals(BG_IMAGE_KEY)) {

            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
            		android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            photoPickerIntent.setType(IMAGE_MIME_TYPE);
            startActivityForResult(photoPickerIntent, PICK_FROM_FILE);


		}
		return false;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Each effect key is handled in its own branch. Turning an effect on commits false to the
	 * competing keys one by one. Each commit that changes a value calls this listener again, and
	 * that branch hides the competing effect's sub-options. Exceptions in these branches are
	 * swallowed.
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		if (key.equals("raindrop_number")) {
			// Reads the preference's current value, not the value passed in sharedPreferences.
			setnumoffallingrain(numofrain.getValue());
		} else if (key.equals("rain_falling")) {

			try {
				// Turning rain on also forces both drop options to true.
				if (sharedPreferences.getBoolean("rain_falling", true)) {
					snow.setChecked(false);
					falling.setChecked(false);
					rain.setChecked(true);
					fallingdrops.setChecked(true);
					staticdrops.setChecked(true);
					rain_cat.addPreference(list4raindensity);
					rain_cat.addPreference(sound);
					rain_cat.addPreference(fallingdrops);
					rain_cat.addPreference(staticdrops);
					ed.putBoolean("snowfallingdrops", false);
					ed.commit();
					ed.putBoolean("showflower", false);
					ed.commit();
					ed.putBoolean("star", false);
					ed.commit();
					ed.putBoolean("showfallingdrops", true);
					ed.commit();
					ed.putBoolean("showstaticdrops", true);
					ed.commit();
					
				} else {
					// Turning rain off only hides its options; no other effect is switched on.
					rain_cat.removePreference(list4raindensity);
					rain_cat.removePreference(sound);
					rain_cat.removePreference(fallingdrops);
					rain_cat.removePreference(staticdrops);
				}
			} catch (Exception e) {
			}
			
		} else if (key.equals("snowfallingdrops")) {
			try {
				// Turning snow on commits false to rain, flowers, star, both drop options and
				// sound.
				if (sharedPreferences.getBoolean("snowfallingdrops", false)) {
					snow_cat.addPreference(list4snowp);
					snow_cat.addPreference(list4snows);
					rain.setChecked(false);
					
					falling.setChecked(false);
					fallingdrops.setChecked(false);
					staticdrops.setChecked(false);
					sound.setChecked(false);
					ed.putBoolean("rain_falling", false);
					ed.commit();
					ed.putBoolean("showflower", false);
					ed.commit();
					ed.putBoolean("star", false);
					ed.commit();
					ed.putBoolean("showfallingdrops", false);
					ed.commit();
					ed.putBoolean("showstaticdrops", false);
					ed.commit();
					ed.putBoolean("sound", false);
					ed.commit();
					
				} else {
					snow_cat.removePreference(list4snowp);
					snow_cat.removePreference(list4snows);
				}
			} catch (Exception e) {
			}
		}else if (key.equals("fish")) {

		} else if (key.equals("showflower")) {
			try {
				// Turning flowers on shows the seek bar, type and speed lists and switches off
				// rain, snow, star, drops and sound.
				if (sharedPreferences.getBoolean("showflower", false)) {
					fall_cat.addPreference(seekBar);
					fall_cat.addPreference(list4fallingtype);
					fall_cat.addPreference(list4fallingspeed);
					rain.setChecked(false);
					snow.setChecked(false);
					sound.setChecked(false);
					staticdrops.setChecked(false);
					fallingdrops.setChecked(false);
					ed.putBoolean("rain_falling", false);
					ed.commit();
					ed.putBoolean("snowfallingdrops", false);
					ed.commit();
					ed.putBoolean("star", false);
					ed.commit();
					ed.putBoolean("showfallingdrops", false);
					ed.commit();
					ed.putBoolean("showstaticdrops", false);
					ed.commit();
					ed.putBoolean("sound", false);
					ed.commit();
				} else {
					fall_cat.removePreference(seekBar);
					fall_cat.removePreference(list4fallingtype);
					fall_cat.removePreference(list4fallingspeed);

				}
			} catch (Exception e) {
			}

		} else if (key.equals("star")) {

		}

	}

}
