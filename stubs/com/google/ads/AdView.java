// Stand-in for the ad service's banner view, which is not served here: it sits in a layout, shows no ad and so takes no height.
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), 0);
	}

	/**
	 * Unlike the library, fetches nothing.
	 */
	public void loadAd(AdRequest request) {
	}
}
