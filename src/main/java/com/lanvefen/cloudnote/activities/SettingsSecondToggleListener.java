package com.lanvefen.cloudnote.activities;

import android.view.View;

class SettingsSecondToggleListener implements View.OnClickListener {

    final SettingsActivity activity;

    SettingsSecondToggleListener(SettingsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clicking the row flips the auto-sync checkbox.
        activity.autoSyncCheckBox.setChecked(!activity.autoSyncCheckBox.isChecked());
    }
}
