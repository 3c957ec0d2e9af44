package com.lanvefen.cloudnote.activities;

import android.view.View;

import com.lanvefen.cloudnote.R;

class NoteToggleClickListener implements View.OnClickListener {

    final NoteActivity activity;

    NoteToggleClickListener(NoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // The tag holds the edit state: 1 means editable, 0 means locked (read-only). It must be set
        // to an Integer before the first click, or the cast fails.
        int tag = (Integer) activity.toggleButton.getTag();

        if (tag == 1) {
            activity.setReadOnly();
            activity.toggleButton.setImageResource(R.drawable.locked_48px);
            activity.toggleButton.setTag(0);
        } else {
            activity.enableEditing();
            activity.toggleButton.setImageResource(R.drawable.update_icon_96px);
            activity.toggleButton.setTag(1);
        }

    }
}
