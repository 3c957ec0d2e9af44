/*
 * Shows a titled list of sort options from a string array resource. It reports the tapped row's
 * index, together with a caller-set extra string, to an optional listener.
 */
package com.lanvefen.cloudnote.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import com.lanvefen.cloudnote.R;

public class ListPickerDialog extends DialogFragment {

    /**
     * Passed back unchanged with every pick; it stays empty unless setExtra is called before the
     * pick.
     */
    String extra = "";

    public interface OnItemPickedListener {
        public void onItemPicked(int which,String extra);
    }

    OnItemPickedListener listener;

    public void setListener(OnItemPickedListener listener) {
        this.listener = listener;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getResources().getString(R.string.sorting_methods));
        // which is the zero-based position in the sort_options array; with no listener set, a tap
        // only closes the list.
        builder.setItems(getResources().getStringArray(R.array.sort_options), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if(listener!=null){
                    listener.onItemPicked(which,extra);
                }
            }
        });
        // Create the AlertDialog object and return it
        return builder.create();
    }

}
