// Stand-in for the com.widget.time date-time wheel's screen-info helper: reports the screen height.
package com.widget.time;

import android.app.Activity;

public class PickerSetup {

	private final Activity activity;

	public PickerSetup(Activity activity) {
		this.activity = activity;
	}

	/** The screen height in pixels. */
	public int getSetting() {
		return activity.getResources().getDisplayMetrics().heightPixels;
	}
}
