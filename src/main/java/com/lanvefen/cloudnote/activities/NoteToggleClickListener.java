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

        // The tag holds the toolbar state: 1 means shown, 0 means hidden. It must be set to an
        // Integer before the first click, or the cast fails.
        int tag = (Integer) activity.toolbarToggleButton.getTag();

        if (tag == 1) {
            activity.hideToolbar();//隐藏工具栏
            activity.toolbarToggleButton.setImageResource(R.drawable.ic_action_collapse);
            activity.toolbarToggleButton.setTag(0);
        } else {
            activity.showToolbar();//显示工具栏
            activity.toolbarToggleButton.setImageResource(R.drawable.ic_action_expand);
            activity.toolbarToggleButton.setTag(1);
        }

    }
}
