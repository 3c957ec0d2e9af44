/*
 * Asks how a reminder repeats, offering a normal cycle or a custom one, and passes the chosen
 * index and its displayed text to an optional listener.
 */
package com.lanvefen.cloudnote.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import com.lanvefen.cloudnote.R;

public class RepeatOptionDialog extends DialogFragment {

    public interface OnRepeatOptionPickedListener {
        /**
         * which is 0 for normal cycle and 1 for custom; extra is the localized label of that row,
         * so it changes with the device language.
         */
        public void onOptionPicked(int which,String extra);
    }

    private OnRepeatOptionPickedListener listener;
    public void setListener(OnRepeatOptionPickedListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getResources().getString(R.string.select_alert_time_cycle));

        final CharSequence[] options=new CharSequence[2];
        options[0]=getResources().getString(R.string.normal_cycle);
        options[1]=getResources().getString(R.string.customer);

        // Tapping a row closes the list even when no listener was set, and the pick is then lost.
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
