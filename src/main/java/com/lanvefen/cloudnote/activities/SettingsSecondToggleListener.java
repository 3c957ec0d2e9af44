/*
 * Makes a settings row act as the show-line-number checkbox. setChecked fires any checked-change
 * listener on that box, so a row click runs the same path as tapping the box.
 */
package com.lanvefen.cloudnote.activities;

import android.view.View;

class SettingsSecondToggleListener implements View.OnClickListener {

    final SettingsActivity activity;

    SettingsSecondToggleListener(SettingsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clicking the row flips the show-line-number checkbox.
        activity.showLineNumberCheckBox.setChecked(!activity.showLineNumberCheckBox.isChecked());
    }
}
