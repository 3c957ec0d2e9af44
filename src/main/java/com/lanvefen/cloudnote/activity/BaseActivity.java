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
        getClass().toString();
    }

    @Override
    protected void onStart() {
        super.onStart();
        getClass().toString();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The tracker is told after the framework resume, so it only records the activity once
        // super.onResume has completed.
        ActivityVisibilityTracker.onActivityResumed(this);
        getClass().toString();
    }

    @Override
    protected void onPause() {
        // Reported before super.onPause so the tracker sees the pause while the activity is still
        // fully resumed.
        ActivityVisibilityTracker.onActivityPaused(this);
        getClass().toString();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        getClass().toString();
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        getClass().toString();
        super.onStop();
    }

}
