package s.hd_live_wallpaper.holi_live_wallpaper_2015;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;

/**
 * The background photo preference. The settings screen opens the gallery when it is clicked.
 */
public class MyImagePreference extends Preference {

	public MyImagePreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
