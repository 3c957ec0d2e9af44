/*
 * Lets the user choose between changing the sync mode and syncing now. It returns the chosen index
 * and its label text to an optional listener.
 */
package com.lanvefen.cloudnote.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import com.lanvefen.cloudnote.R;

public class SyncOptionDialog extends DialogFragment {

    public interface OnSyncOptionPickedListener {
        /**
         * which is 0 for change sync mode and 1 for sync now; extra holds the localized label,
         * which varies with the language, while which stays fixed.
         */
        public void onOptionPicked(int which,String extra);
    }

    private OnSyncOptionPickedListener listener;

    public void setListener(OnSyncOptionPickedListener listener) {
        this.listener = listener;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getResources().getString(R.string.select_sync_mode));

        // The row order here fixes the meaning of which; reordering these entries changes what
        // each index reports to the listener.
        final CharSequence[] options =new CharSequence[2];
        options[0]=getResources().getString(R.string.change_sync_mode);
        options[1]=getResources().getString(R.string.sync_now);

        builder.setItems(options, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if(listener!=null){
                    listener.onOptionPicked(which,options[which].toString());
                }
            }
        });
        // Create the AlertDialog object and return it
        return builder.create();
    }

}
