/*
 * Shows the signed-in user name and lets the user sign out. Signing out blanks the stored id, name
 * and password in the preferences file and in the static CntValues fields. logouted records
 * whether that happened, and onDismiss passes it to the optional onLogoutDlgDismissEvent. The
 * callback gets true after sign-out and false after cancel.
 */
package com.lanvefen.cloudnote;

import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

public class LogoutDlg extends DialogFragment {
	public interface onLogoutDlgDismissEvent {
		void DialogDismissEvent(boolean loggedOut);
	}

	private onLogoutDlgDismissEvent onDialogDismiss;
	
	public onLogoutDlgDismissEvent getOnDialogDismiss() {
		return onDialogDismiss;
	}

	public void setOnDialogDismiss(onLogoutDlgDismissEvent onDialogDismiss) {
		this.onDialogDismiss = onDialogDismiss;
	}

	View vlayout = null;
	/**
	 * Set before dismiss() in the logout handler so that onDismiss reports true; the cancel path
	 * leaves it false.
	 */
	boolean logouted = false;
	@Override
	public View onCreateView(
			LayoutInflater inflater,
			ViewGroup container,Bundle savedInstanceState) 
	{
		vlayout = inflater.inflate(R.layout.logout_activity, container);
		// Reuses the same title string as the sign-in dialog.
		getDialog().setTitle(getResources().getString(R.string.label_signin));
		TextView tvCuruser = (TextView) vlayout.findViewById(R.id.tvsignedinuser);
		tvCuruser.setText(CntValues.STORED_USERNAME);
		
		Button btnLogout = (Button) vlayout.findViewById(R.id.btn_logout);
		btnLogout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				SharedPreferences prefs=
						getActivity().getSharedPreferences(
								CntValues.CFG_FILE,
								Context.MODE_PRIVATE);
				
				SharedPreferences.Editor editor=prefs.edit();
				// Values are blanked rather than removed, because NoteActivity treats an empty
				// STORED_USERID or STORED_PASSWORD as signed out.
				editor.putString(CntValues.CFGFLD_USERID, "");
				editor.putString(CntValues.CFGFLD_USERNAME, "");
				editor.putString(CntValues.CFGFLD_PASSWORD, "");
				editor.commit();

				CntValues.STORED_USERID = "";
				CntValues.STORED_USERNAME = "";
				CntValues.STORED_PASSWORD = "";

				logouted = true;
				dismiss();
			}
		});
		
		Button btnCancel = (Button) vlayout.findViewById(R.id.btn_cancel);
		btnCancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		return vlayout;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// The listener is optional; without one, dismissal only runs the base behaviour.
		if (onDialogDismiss != null){
			onDialogDismiss.DialogDismissEvent(logouted);
		}
		
		super.onDismiss(dialog);
	}
	
	
}
