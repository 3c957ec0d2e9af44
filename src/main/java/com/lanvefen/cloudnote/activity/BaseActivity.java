/*
 * Forwards each resume and pause of this activity to ActivityVisibilityTracker, reporting after
 * the framework resume and before the framework pause.
 */
package com.lanvefen.cloudnote.activity;

import android.app.Activity;

import tracking.lifecycle.core.ActivityVisibilityTracker;

public class BaseActivity extends Activity {

    @Override
    protected void onResume() {
        super.onResume();
        ActivityVisibilityTracker.onActivityResumed(this);
    }

    @Override
    protected void onPause() {
        ActivityVisibilityTracker.onActivityPaused(this);
        super.onPause();
    }

}
