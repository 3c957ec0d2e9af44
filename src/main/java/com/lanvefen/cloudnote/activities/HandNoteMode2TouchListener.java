/*
 * Switches the activity's handwriting view to mode 2 the moment a finger goes down on the attached
 * view.
 */
package com.lanvefen.cloudnote.activities;

import android.view.MotionEvent;
import android.view.View;

class HandNoteMode2TouchListener implements View.OnTouchListener{
    final HandNoteActivity activity;

    HandNoteMode2TouchListener(HandNoteActivity activity){
        this.activity = activity;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN)
            activity.handWriteView.setMode(2);
        // Returning false lets the touched view still process the event itself.
        return false;
    }
}
