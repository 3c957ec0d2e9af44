package com.lanvefen.cloudnote.activities;

import android.view.View;

class SettingsThirdToggleListener implements View.OnClickListener {

    final SettingsActivity activity;

    SettingsThirdToggleListener(SettingsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clicking the row flips the play-sound checkbox.
        activity.playSoundCheckBox.setChecked(!activity.playSoundCheckBox.isChecked());
    }
}
