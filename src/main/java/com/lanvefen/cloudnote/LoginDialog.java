/*
 * Shows a sign-in dialog that the user cannot cancel with back or an outside tap. The login click
 * handler only checks the typed e-mail and password. LoginTask then rereads the same fields
 * through the shared vlayout, posts the user name and the MD5 hex of the password to the sign-on
 * host, and reads back a return code and a user id. On success, onPostExecute stores the id, name
 * and hashed password in the preferences file and in the static CntValues fields, calls
 * rfListener, starts a UdpNoteTask and dismisses the dialog. Any other result keeps the dialog
 * open and shows a message in the result row.
 */
package com.lanvefen.cloudnote;

import com.lanvefen.cloudnote.noteutils.HttpUtils;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvefen.cloudnote.apis.UdpNoteTask;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint("NewApi")
public class LoginDialog extends DialogFragment {

	/**
	 * The callback fires only after a successful sign-in, after the credentials are stored and
	 * before the sync task starts.
	 */
	public interface onSignedInSuccListener {
		void onSignedInSucc(); 
	}
	
	/**
	 * Hashes the UTF-8 bytes of the string and returns the 16-byte digest as 32 lowercase hex
	 * digits. Both checked exceptions are rethrown unchecked, so callers have nothing to catch.
	 */
	public static String md5(String string) {
	    byte[] hash;
	    try {
	        hash = MessageDigest.getInstance("MD5").digest(string.getBytes("UTF-8"));
	    } catch (NoSuchAlgorithmException e) {
	        throw new RuntimeException("Huh, MD5 should be supported?", e);
	    } catch (UnsupportedEncodingException e) {
	        throw new RuntimeException("Huh, UTF-8 should be supported?", e);
	    }

	    StringBuilder hex = new StringBuilder(hash.length * 2);
	    for (byte b : hash) {
	        // Masking turns a signed byte into 0..255, so -1 becomes 255 and prints "ff" rather
	        // than "ffffffff". Values below 16 get a leading "0", so 0x0A prints "0a" and every
	        // byte takes two characters.
	        if ((b & 0xFF) < 0x10) hex.append("0");
	        hex.append(Integer.toHexString(b & 0xFF));
	    }
	    return hex.toString();
	}

	/**
	 * Set by whoever shows the dialog; it may stay null, and the success path checks for that
	 * before calling it.
	 */
	public onSignedInSuccListener rfListener;
	/**
	 * Filled in onCreateView. Every view lookup, including those inside LoginTask, goes through
	 * it, so nothing here works before the view is created.
	 */
	View vlayout = null;
	@Override
	public View onCreateView(
			LayoutInflater inflater,
			ViewGroup container,Bundle savedInstanceState) 
	{
		vlayout = inflater.inflate(R.layout.login_activity, container);
		getDialog().setTitle(getResources().getString(R.string.label_signin));

		Button btnCancel = (Button) vlayout.findViewById(R.id.btn_cancel);
		btnCancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		Button btnLogin = (Button) vlayout.findViewById(R.id.btn_login);
		btnLogin.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Clears any earlier error so that a new attempt starts with the result row
				// hidden.
				LinearLayout lineLogRes = (LinearLayout) vlayout.findViewById(R.id.linear_login_result);
				lineLogRes.setVisibility(View.GONE);
				TextView txtLogResult = (TextView) vlayout.findViewById(R.id.txtLogResult);
				txtLogResult.setText("");

				EditText edtUser = (EditText) vlayout.findViewById(R.id.edtLoginAccount);
				String UserName = edtUser.getText().toString();
				// A failed check shows the message through setErrorMessage and returns before any
				// task is created.
				if (!isEmailAddrValid(UserName)){
					setErrorMessage(getResources().getString(R.string.sup_err_invalidemail));
					return;
				}

				EditText edtPass = (EditText) vlayout.findViewById(R.id.edtLoginPassword);
				String Password = edtPass.getText().toString();
				
				// Only the length is checked locally, so any password of six or more characters
				// goes on to the server.
				if (Password.length() < 6){
					setErrorMessage(getResources().getString(R.string.sup_err_invalidpass));
					return;
				}

				// The task takes no arguments because doInBackground reads the fields itself, so
				// an empty argument list is passed.
				String[] tmpStr = null;
				LoginTask logTask = new LoginTask();
				logTask.execute(tmpStr);
			}
		});
		
		TextView btnRegister = (TextView) vlayout.findViewById(R.id.txt_register);
		btnRegister.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				RegisterDlg dlg=new RegisterDlg();
				dlg.show(getFragmentManager(), null);
			}
		});
		
		return vlayout;
	}

	private boolean isEmailAddrValid(String email){
		boolean isExist = false;
		Pattern p= Pattern.compile("[\\w.-]+@(\\w+.)+[a-z]{2,}");
		Matcher m=p.matcher(email);
		boolean matched = m.matches();
		if (matched){
			isExist = true;
		}
		return isExist;
	}
	
	/**
	 * Used for errors found before the request. LoginTask writes server results into the same
	 * TextView directly.
	 */
	public void setErrorMessage(String msg){
		LinearLayout lineLogRes = (LinearLayout) vlayout.findViewById(R.id.linear_login_result);
		lineLogRes.setVisibility(View.VISIBLE);
		TextView txtLogResult = (TextView) vlayout.findViewById(R.id.txtLogResult);
		txtLogResult.setText(msg);
	}
	
	/**
	 * doInBackground returns null, so its results are kept in these fields and read by
	 * onPostExecute on the UI thread.
	 */
	public class LoginTask extends AsyncTask<String[], Integer, Long> {
		String resStr = "";
		/**
		 * Starts as the unknown-error code, so an IOException, which leaves it unchanged, ends in
		 * the unknown-error message.
		 */
		int logRetCode = CntValues.REQ_UNKNOWNERROR; 
		int userId = 0;
		String md5pass = "";
		String UserName = "";
		@Override
		protected Long doInBackground(String[]... params) {

			EditText edtUser = (EditText) vlayout.findViewById(R.id.edtLoginAccount);
			UserName = edtUser.getText().toString();
			
			EditText edtPass = (EditText) vlayout.findViewById(R.id.edtLoginPassword);
			String Password = edtPass.getText().toString();
			md5pass = md5(Password);
			
			String inputStr = "username=" + UserName + "&password=" + md5pass + "&productidlist=1,2";
			try {
				BufferedInputStream instream = 
						HttpUtils.openStream(
								CntValues.SSO_HOST + CntValues.SSO_LOGIN,
								inputStr);
				// the response starts with two little-endian ints: return code, then user id
				byte[] baryretcode = new byte[4];
				instream.read(baryretcode);
				// Byte 0 is the lowest byte and byte 3 the highest. For example, bytes 01 00 00 00
				// give 1, and FF FF FF FF give -1. Each byte is masked so its sign bits do not
				// spread into the higher bytes.
				logRetCode = (baryretcode[3] & 0xff) << 24 | (baryretcode[2] & 0xff) << 16 | (baryretcode[1] & 0xff) << 8 | (baryretcode[0] & 0xff);

				byte[] baryuserid = new byte[4];
				instream.read(baryuserid);
				userId = (baryuserid[3] & 0xff) << 24 | (baryuserid[2] & 0xff) << 16 | (baryuserid[1] & 0xff) << 8 | (baryuserid[0] & 0xff);
				instream.close();
				
			} catch (IOException e) {
				// After a failure logRetCode and userId keep their starting values, and
				// onPostExecute still runs.
				e.printStackTrace();
			}
			
			return null;
		}

		@Override
		protected void onPostExecute(Long result) {
			// Cancelled while the request ran: the fragment has no activity to show the answer in.
			if (!isAdded()) return;
			// Hides the progress row shown in onPreExecute and reveals the result row that holds
			// any message.
			LinearLayout linlog = (LinearLayout) vlayout.findViewById(R.id.linear_progress);
			linlog.setVisibility(View.GONE);
			LinearLayout lineLogRes = (LinearLayout) vlayout.findViewById(R.id.linear_login_result);
			lineLogRes.setVisibility(View.VISIBLE);
			TextView txtLogResult = (TextView) vlayout.findViewById(R.id.txtLogResult);
			
			if (logRetCode == CntValues.REQ_SUCCEED) {
				Toast tslogres = Toast.makeText(getActivity(), getResources().getString(R.string.sin_info_success), Toast.LENGTH_LONG);
				tslogres.show();
				
				SharedPreferences prefs=
						getActivity().getSharedPreferences(
								CntValues.CFG_FILE,
								Context.MODE_PRIVATE);
				
				SharedPreferences.Editor editor=prefs.edit();
				// Only the MD5 hex is stored, the same value that was sent to the server.
				editor.putString(CntValues.CFGFLD_USERID, String.valueOf(userId));
				editor.putString(CntValues.CFGFLD_USERNAME, UserName);
				editor.putString(CntValues.CFGFLD_PASSWORD, md5pass);
				// commit writes synchronously, so the values are saved before the listener and the
				// sync task run.
				editor.commit();

				// These static copies are what LogoutDlg displays and what NoteActivity checks
				// before it syncs.
				CntValues.STORED_USERID = String.valueOf(userId);
				CntValues.STORED_USERNAME = UserName;
				CntValues.STORED_PASSWORD = md5pass;

				if (rfListener != null){
					rfListener.onSignedInSucc();
				}
				
				//after signed in, we should sync from local to remote
				String[] tmpStr = null;
				UdpNoteTask udpTask = new UdpNoteTask(getActivity(), "",null);
				udpTask.execute(tmpStr);

				// Closes the dialog only on success; the other outcomes leave it open for another
				// try.
				dismiss();
			
			} else if (logRetCode == -1){
				// A code of -1 shows the wrong-password text. A code that is not success, -1 or
				// the unknown-error code leaves the result row visible but empty.
				txtLogResult.setText(getResources().getString(R.string.sin_err_wrongpass));
			} else if (logRetCode == CntValues.REQ_UNKNOWNERROR) {
				txtLogResult.setText(getResources().getString(R.string.sin_err_hint_unknowerr));
			}

			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {

			// Runs on the UI thread before the request starts; onPostExecute hides this row again.
			LinearLayout linlog = (LinearLayout) vlayout.findViewById(R.id.linear_progress);
			linlog.setVisibility(View.VISIBLE);

			super.onPreExecute();
		}
		
		
		
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		// Turns off cancelling with back or an outside touch, so only the cancel button or a
		// successful sign-in closes the dialog.
		this.setCancelable(false);
		return super.onCreateDialog(savedInstanceState);
	}
	
	
}
