/*
 * Shows the stored user name with logout and cancel actions. Logout resets the user id, password
 * and name in NoteConfig and records the request. Any dismissal, whether by logout, cancel or the
 * back key, then tells the optional listener whether logout was chosen.
 */
package com.lanvefen.cloudnote.dialogs;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvefen.cloudnote.R;
import com.lanvefen.cloudnote.noteutils.NoteConfig;

public class LogoutDialog extends DialogFragment {

    View rootView=null;
    /**
     * Set only by the logout button; it stays false for cancel or any other dismissal.
     */
    boolean logoutRequested=false;

    public interface OnLogoutDismissListener {
        public void onDismissed(boolean logoutRequested);
    }
    private OnLogoutDismissListener listener;
    public void setListener(OnLogoutDismissListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog=super.onCreateDialog(savedInstanceState);
        return dialog;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView=inflater.inflate(R.layout.logout_dialog_layout,container);

        Dialog dialog=getDialog();
        dialog.setTitle(getResources().getString(R.string.userinfo));

        final NoteConfig config=NoteConfig.getInstance(getActivity());

        TextView label=(TextView)rootView.findViewById(R.id.usernametextview);
        label.setText(config.getUserName());

        TextView logoutButton=(TextView)rootView.findViewById(R.id.logout);
        logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the stored credentials: the id becomes "0" and the password and name
                // become empty strings.
                config.setUserId("0");
                config.setPassword("");
                config.setUserName("");
                // This must be set before dismiss, because dismiss leads to onDismiss, which reads
                // this flag.
                logoutRequested=true;
                dismiss();
            }
        });
        TextView cancelText=(TextView)rootView.findViewById(R.id.cancel);
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return rootView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The listener runs before the fragment's own dismiss handling, once per dismissal.
        if(listener!=null)listener.onDismissed(logoutRequested);
        super.onDismiss(dialog);
    }
}
