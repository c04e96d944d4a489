/*
 * Keeps the chosen number in value. The persisted or default int fills it at start, each dialog
 * opens its bar there, and only OK copies the bar back and persists it.
 */
package s.hd_live_wallpaper.holi_live_wallpaper_2015;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;

/**
 * Dialog preference holding a seek bar from 0 to 100. OK stores the bar's value as an int under
 * the preference's key.
 */
public class SeekBarDialogPreference extends DialogPreference {

	private SeekBar seekBar;
	private int value;

	public SeekBarDialogPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected View onCreateDialogView() {
		seekBar = new SeekBar(getContext());
		seekBar.setMax(100);
		seekBar.setProgress(value);
		return seekBar;
	}

	@Override
	protected void onDialogClosed(boolean positiveResult) {
		if (positiveResult) {
			value = seekBar.getProgress();
			persistInt(value);
		}
	}

	@Override
	protected Object onGetDefaultValue(TypedArray a, int index) {
		// Gives 10 when the XML default is absent or not an int.
		return a.getInt(index, 10);
	}

	@Override
	protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
		// On this first call value is still 0, so a missing persisted int restores as 0.
		value = restorePersistedValue ? getPersistedInt(value) : (Integer) defaultValue;
	}
}
