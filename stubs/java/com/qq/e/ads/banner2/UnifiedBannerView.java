// Stand-in for the Tencent GDT ad SDK: serves no ads; an empty view whose loadAD reports "no ad".
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

public class UnifiedBannerView extends FrameLayout {

	private final String posId;
	private UnifiedBannerADListener listener;
	private int refreshSeconds;

	public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
		super(activity);
		this.posId = posId;
		this.listener = listener;
	}

	public void setRefresh(int seconds) {
		this.refreshSeconds = seconds;
	}

	/** There is no ad service: tells the listener that no ad is available and shows nothing. */
	public void loadAD() {
		if (listener != null) {
			listener.onNoAD(new AdError(5004, "no ad for position " + posId));
		}
	}

	public void destroy() {
		listener = null;
		removeAllViews();
	}
}
