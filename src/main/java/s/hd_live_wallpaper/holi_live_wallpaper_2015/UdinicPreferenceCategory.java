package s.hd_live_wallpaper.holi_live_wallpaper_2015;

import android.content.Context;
import android.preference.PreferenceCategory;
import android.util.AttributeSet;

/**
 * Category of one effect (rain, snow, or balloons, bubbles and leaves). The settings screen adds
 * and removes its detail options.
 */
public class UdinicPreferenceCategory extends PreferenceCategory {

	public UdinicPreferenceCategory(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
