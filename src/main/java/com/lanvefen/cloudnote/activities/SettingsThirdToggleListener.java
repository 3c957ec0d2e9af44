package com.lanvefen.cloudnote.activities;

import android.view.View;

class SettingsThirdToggleListener implements View.OnClickListener {

    final SettingsActivity activity;

    SettingsThirdToggleListener(SettingsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clicking the row clicks the play-sound checkbox, which flips and stores it.
        activity.playSoundCheckBox.performClick();
    }
}
