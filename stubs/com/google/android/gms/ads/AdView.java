// Stand-in for the ad service's banner view: it inflates from the layout and loads and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Loads the given ad request; the stand-in has no ad service to ask. */
	public void loadAd(AdRequest request) {
	}
}
