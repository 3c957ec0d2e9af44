/*
 * Tells the main activity to start audio recording as soon as a finger goes down on the view.
 */
package com.lanvefen.cloudnote;

import android.view.MotionEvent;
import android.view.View;

/**
 * 按下时通知主界面的Touch监听器
 */
class HideOnTouchListener implements View.OnTouchListener {

    final MainActivity activity;

    HideOnTouchListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(final View view, final MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.startAudioRecording();
        }
        // Returning false leaves the event unconsumed, so the view's own press and click handling
        // still run.
        return false;
    }
}
