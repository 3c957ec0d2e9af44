/*
 * Callback through which an adapter reports a row's play button and track info views.
 */
package com.lanvefen.cloudnote.fragments;

import android.widget.TextView;

public interface PlayViewsCallback {
	public void setPlayViews(TextView playButtonView, TextView trackInfoView);

}
