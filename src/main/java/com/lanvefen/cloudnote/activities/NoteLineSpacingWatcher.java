/*
 * Re-applies the note editor's current line spacing after every text change, keeping whatever
 * extra and multiplier were already set.
 */
package com.lanvefen.cloudnote.activities;

import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;

class NoteLineSpacingWatcher implements TextWatcher{

    final NoteActivity activity;

    NoteLineSpacingWatcher(NoteActivity activity){
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // The spacing getters exist only from API 16 on; on older versions a text change leaves
        // spacing untouched.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {//获取已设置的行距
            float spacingExtra = activity.noteEditText.getLineSpacingExtra();
            float spacingMultiplier = activity.noteEditText.getLineSpacingMultiplier();

            // Setting 0 and 1 first makes the next call a real change, so the TextView lays the
            // text out again instead of skipping identical values.
            activity.noteEditText.setLineSpacing(0, 1);
            activity.noteEditText.setLineSpacing(spacingExtra, spacingMultiplier);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
