/*
 * Does the same for AppCompatActivity subclasses: reports each resume and pause to
 * ActivityVisibilityTracker, after super.onResume and before super.onPause.
 */
package com.lanvefen.cloudnote.activity;

import android.support.v7.app.AppCompatActivity;

import tracking.lifecycle.core.ActivityVisibilityTracker;

public class BaseCompatActivity extends AppCompatActivity {

    @Override
    protected void onPause() {
        ActivityVisibilityTracker.onActivityPaused(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityVisibilityTracker.onActivityResumed(this);
    }
}
