/*
 * Saves a checkbox's state as the show-line-number setting in NoteConfig on every change, storing
 * 1 when checked and 0 when not.
 */
package com.lanvefen.cloudnote.activities;

import android.widget.CompoundButton;

import com.lanvefen.cloudnote.noteutils.NoteConfig;

class SettingsCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    final SettingsActivity activity;

    SettingsCheckedChangeListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        NoteConfig config = NoteConfig.getInstance(activity.context);
        config.setShowLineNumber(isChecked ? 1 : 0);
    }
}
