/*
 * Opens a color picker that starts at black. When the user chooses a color, it goes to both the
 * on-screen indicator and the handwriting view's pen. The color is also stored as an int under
 * "pencolor" in the private "note_config" preferences, so it outlasts this screen.
 */
package com.lanvefen.cloudnote.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;

import net.margaritov.preference.colorpicker.ColorPickerDialog;

class HandNoteColorClickListener implements View.OnClickListener{

    final HandNoteActivity activity;

    HandNoteColorClickListener(HandNoteActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        ColorPickerDialog colorPickerDailog = new ColorPickerDialog(activity, Color.BLACK);
        colorPickerDailog.setOnColorChangedListener(new ColorPickerDialog.OnColorChangedListener() {
            @Override
            public void onColorChanged(int i) {
                activity.colorIndicator.setBackgroundColor(i);
                activity.handWriteView.setColor(i);
                SharedPreferences sp = activity.getSharedPreferences("note_config", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = sp.edit();
                edit.putInt("pencolor", i);
                // apply writes to disk in the background, so the color callback does not wait on
                // storage.
                edit.apply();
            }
        });
        colorPickerDailog.show();
    }
}
