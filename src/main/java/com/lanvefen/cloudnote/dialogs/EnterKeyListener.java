package com.lanvefen.cloudnote.dialogs;

import android.view.KeyEvent;
import android.view.View;

/**
 * Consumes every Enter key event, press and release alike; all other keys pass through.
 */
class EnterKeyListener implements View.OnKeyListener {


    /**
     * The dialog argument is not kept.
     */
    EnterKeyListener(NoteEditDialog parentDialog){


    }
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            // consume the Enter key so it is not handled further
            return true;
        }
        return false;
    }
}
