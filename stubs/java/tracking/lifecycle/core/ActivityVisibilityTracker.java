// Stand-in for the activity lifecycle tracking SDK: only remembers which activity is in the foreground.
package tracking.lifecycle.core;

import android.app.Activity;

import java.lang.ref.WeakReference;

public final class ActivityVisibilityTracker {

	private static WeakReference<Activity> visibleActivity;

	private ActivityVisibilityTracker() {
	}

	public static void onActivityResumed(Activity activity) {
		visibleActivity = new WeakReference<Activity>(activity);
	}

	public static void onActivityPaused(Activity activity) {
		if (visibleActivity != null && visibleActivity.get() == activity) {
			visibleActivity = null;
		}
	}
}
