/*
 * Presents a delete warning with three choices: delete branch, delete leaf or move to recycle bin.
 * It reports the tapped index plus a caller-supplied extra string to an optional listener.
 */
package com.lanvefen.cloudnote.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import com.lanvefen.cloudnote.R;

public class TripleOptionDialog extends DialogFragment {

    /**
     * Returned unchanged with the pick, so the caller can carry its own context through the
     * dialog; it is empty unless setExtra runs first.
     */
    String extra = "";

    public interface OnOptionPickedListener {
        public void onOptionPicked(int which,String extra);
    }

    OnOptionPickedListener listener;

    public void setListener(OnOptionPickedListener listener) {
        this.listener = listener;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getResources().getString(R.string.delete_warning));

        // The indices reported to the listener follow this order: 0 is delete branch, 1 is delete
        // leaf, 2 is move to recycle bin.
        CharSequence[] options=new CharSequence[3];
        options[0]=getResources().getString(R.string.delete_branch);
        options[1]=getResources().getString(R.string.delete_leaf);
        options[2]=getResources().getString(R.string.move_to_recycle_bin);

        builder.setItems(options, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if(listener!=null){
                    listener.onOptionPicked(which,extra);
                }
            }
        });
        // Create the AlertDialog object and return it
        return builder.create();
    }

}
