package com.lanvefen.cloudnote.activity;

import android.app.Activity;
import android.os.Bundle;

import tracking.lifecycle.core.ActivityVisibilityTracker;

/**
 * Base for plain activities that reports visibility changes to ActivityVisibilityTracker.
 */
public class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The tracker is told after the framework resume, so it only records the activity once
        // super.onResume has completed.
        ActivityVisibilityTracker.onActivityResumed(this);
    }

    @Override
    protected void onPause() {
        // Reported before super.onPause so the tracker sees the pause while the activity is still
        // fully resumed.
        ActivityVisibilityTracker.onActivityPaused(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

}
