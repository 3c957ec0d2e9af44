/*
 * Lets a whole settings row toggle the sync-only-on-Wi-Fi checkbox by inverting its current
 * checked state on click.
 */
package com.lanvefen.cloudnote.activities;

import android.view.View;

class SettingsFirstToggleListener implements View.OnClickListener {

    final SettingsActivity activity;

    SettingsFirstToggleListener(SettingsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.syncOnlyWifiCheckBox.setChecked(!activity.syncOnlyWifiCheckBox.isChecked());
    }
}
