/*
 * Offers two reminder methods, notification or sound alert, as a tappable list. It hands the
 * chosen index and its displayed label to an optional listener.
 */
package com.lanvefen.cloudnote.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import com.lanvefen.cloudnote.R;

public class ReminderOptionDialog extends DialogFragment {

    /**
     * which is 0 for the notification entry and 1 for sound alert; extra is that entry's localized
     * text.
     */
    public interface OnReminderOptionPickedListener {
        public void onOptionPicked(int which,String extra);
    }

    private OnReminderOptionPickedListener listener;

    public void setListener(OnReminderOptionPickedListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getResources().getString(R.string.select_reminder_way));
        // Declared final so the click callback below can read it and turn the index into the
        // label.
        final CharSequence[] options =new CharSequence[2];
        options[0]=getResources().getString(R.string.notification);
        options[1]=getResources().getString(R.string.sound_alert);

        builder.setItems(options, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if(listener!=null){
                    listener.onOptionPicked(which,options[which].toString());
                }
            }
        });
        return builder.create();
    }

}
