/*
 * Switches the activity's handwriting view to mode 1 the moment a finger goes down on the attached
 * view.
 */
package com.lanvefen.cloudnote.activities;

import android.view.MotionEvent;
import android.view.View;

class HandNoteMode1TouchListener implements View.OnTouchListener{
    final HandNoteActivity activity;

    HandNoteMode1TouchListener(HandNoteActivity activity){
        this.activity = activity;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN)
            activity.handWriteView.setMode(1);
        // Returning false leaves the touch unconsumed, so the view's own handling still runs after
        // the mode change.
        return false;
    }
}
