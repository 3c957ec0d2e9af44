/*
 * Shows the soft keyboard for the note editor after a tap but not after a scroll. The press's Y is
 * stored on the activity at ACTION_DOWN and compared at ACTION_UP.
 */
package com.lanvefen.cloudnote.activities;

import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class NoteSoftInputTouchListener implements View.OnTouchListener {
    final InputMethodManager inputManager;
    final NoteActivity noteActivity;

    NoteSoftInputTouchListener(NoteActivity activity, InputMethodManager inputMethodManager) {
        this.noteActivity = activity;
        this.inputManager = inputMethodManager;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                noteActivity.touchDownY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // Exact float equality means any vertical movement, however small, counts as a
                // drag and keeps the keyboard hidden.
                if (event.getY() == noteActivity.touchDownY) {
                    inputManager.showSoftInput(noteActivity.noteEditText, 0);
                }
                break;
        }
        // Returning false lets the view still handle the touch itself.
        return false;
    }
}
