/*
 * Sign-up dialog for a new account. A tap on Sign Up copies the four fields, checks them locally
 * and shows only the first failure in the result area. If they all pass, it starts SignUpTask,
 * which posts the form-encoded values to the SSO registration endpoint off the UI thread and maps
 * the reply code either to a toast and dismissal or to an error message. The md5 helper returns a
 * lowercase hex digest.
 */
package com.lanvefen.cloudnote;

import com.lanvefen.cloudnote.noteutils.HttpUtils;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DialogFragment;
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

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint("NewApi")
public class RegisterDlg extends DialogFragment {
	/**
	 * Root view set in onCreateView; every lookup, including those in SignUpTask, goes through it,
	 * so onCreateView must run before setErrorMessage or the task.
	 */
	View vlayout = null;
	/**
	 * These fields are refilled from the edit texts on each Sign Up tap and read later by
	 * doInBackground.
	 */
	String supEmail 		= "";
	String supNickName 		= "";
	String supPassword    	= "";
	String supConfirmPass   = "";
	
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
	        // b & 0xFF turns the signed byte into 0..255, e.g. -1 gives 255 and "ff"; values below
	        // 16 get a leading zero, so 10 gives "0a" and the result is always 32 characters.
	        if ((b & 0xFF) < 0x10) hex.append("0");
	        hex.append(Integer.toHexString(b & 0xFF));
	    }
	    return hex.toString();
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		 
	    // With cancelling turned off, back or an outside tap does not close the dialog; only
	    // Cancel or a successful sign-up dismisses it.
	    setCancelable(false);
	    return super.onCreateDialog(savedInstanceState);
	}
	
	private boolean isEmailAddrValid(String email)
	{
		boolean isExist 	= false;
        Pattern p 			= Pattern.compile("[\\w.-]+@(\\w+.)+[a-z]{2,}");
        Matcher m 			= p.matcher(email);
        boolean b 			= m.matches();
        if( b )
        	isExist = true;
        return isExist;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	    
		vlayout = inflater.inflate(R.layout.register_activity, container);
		getDialog().setTitle(getResources().getString(R.string.label_signup));
		
		Button btnCancel = (Button) vlayout.findViewById(R.id.btn_cancel);
		btnCancel.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		
		Button btnSignUp = (Button) vlayout.findViewById(R.id.btn_register);
		btnSignUp.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				EditText  edtAccount     	= (EditText) vlayout.findViewById(R.id.edt_sup_account);
				EditText  edtNickname    	= (EditText) vlayout.findViewById(R.id.edt_sup_nickname);
				EditText edtPassword    	= (EditText) vlayout.findViewById(R.id.edt_sup_password);
				EditText edtConfirmPass 	= (EditText) vlayout.findViewById(R.id.edt_sup_confirm_pass);
				
				supEmail 	= edtAccount.getText().toString();
				supNickName = edtNickname.getText().toString();
				supPassword 		= edtPassword.getText().toString();
				supConfirmPass 		= edtConfirmPass.getText().toString();
				
				// Checks run in order and stop at the first failure; for example, a five-character
				// password is rejected before the retyped password is compared.
				if (isEmailAddrValid(supEmail) == false){
					setErrorMessage(getResources().getString(R.string.sup_err_invalidemail));
				}
				else if (supNickName.equals("")){
					setErrorMessage(getResources().getString(R.string.sup_err_nicknameisblank));
				}
				else if (supPassword.length() < 6){
					setErrorMessage(getResources().getString(R.string.sup_err_invalidpass));
				}
				else if (supConfirmPass.equals(supPassword) == false){
					setErrorMessage(getResources().getString(R.string.sup_err_retypepasserr));
				}
				else{
					String[] tmpStr = null;
					// A new task is made for each tap because an AsyncTask can run only once;
					// doInBackground ignores its parameters.
					RegisterDlg.SignUpTask supTask = new RegisterDlg.SignUpTask();
					supTask.execute(tmpStr);
				}
				
				
			}
		});
		
		
		return vlayout;
	}
	
	/**
	 * Shows the result row with the message, but leaves the progress row as it is.
	 */
	public void setErrorMessage(String msg){
		LinearLayout linRes = (LinearLayout) vlayout.findViewById(R.id.linear_login_result);
		linRes.setVisibility(View.VISIBLE);
		
		TextView txtLogResult = (TextView) vlayout.findViewById(R.id.txtLogResult);
		txtLogResult.setText(msg);
	}
	
	public class SignUpTask extends AsyncTask<String[],Integer,Long>
	{
		/**
		 * Starts as the unknown-error code, so an IOException leaves this value and onPostExecute
		 * shows the network error message.
		 */
		String resStr = String.valueOf(CntValues.REQ_UNKNOWNERROR);
	    @Override
		protected Long doInBackground(String[]... params) 
	    {
	    	try {
		    	// Values are URL-encoded, so characters such as '&' or '=' in a field stay in it. The app
		    	// name is read through the view, which keeps its context if the dialog is closed meanwhile.
		    	String inputStr = "username="+URLEncoder.encode(supEmail, "UTF-8") +
		    					    "&uname="+URLEncoder.encode(supNickName, "UTF-8") +
		    						"&password="+URLEncoder.encode(supPassword, "UTF-8") +
		    						"&uemail="+URLEncoder.encode(supEmail, "UTF-8") +
		    						"&regfrom="+URLEncoder.encode(vlayout.getContext().getString(R.string.app_name)+"(android)", "UTF-8");
	    		// The reply text is kept for onPostExecute, which runs on the UI thread.
	    		resStr = HttpUtils.post(CntValues.SSO_HOST+CntValues.SSO_REG, inputStr);
			} catch (IOException e) {
				e.printStackTrace();
			}
	    	
	        return null;
		}
	    
	    @Override
	    protected void onPostExecute(Long result) 
	    {	    	
	    	// Cancelled while the request ran: the fragment has no activity to show the answer in.
	    	if (!isAdded()) return;
	    	LinearLayout linProg = (LinearLayout) vlayout.findViewById(R.id.linear_progress);
	    	LinearLayout linRes = (LinearLayout) vlayout.findViewById(R.id.linear_login_result);
	    	linProg.setVisibility(View.GONE);
	    	linRes.setVisibility(View.VISIBLE);
	    	
	    	TextView txtLogResult = (TextView) vlayout.findViewById(R.id.txtLogResult);
	    	
	    	// Newlines are removed so that a reply such as "0\n" compares equal to "0".
	    	resStr = resStr.replaceAll("\n","");
	    	// "0" shows a toast and dismisses, "-1" and "-2" show their messages, and the
	    	// unknown-error code shows the network message; any other reply leaves the text that
	    	// onPreExecute cleared.
	    	if (resStr.equals("0"))
    		{
    			Toast tslogres = Toast.makeText(RegisterDlg.this.getActivity(), getResources().getString(R.string.sup_info_succeed), Toast.LENGTH_LONG);
    			tslogres.show();
    			RegisterDlg.this.dismiss();
    			
    		}
	    	else if (resStr.equals("-1"))
    			txtLogResult.setText(getResources().getString(R.string.sup_err_infoincomplete));
    		else if (resStr.equals("-2"))
    			txtLogResult.setText(getResources().getString(R.string.sup_err_emailisexist));
    		else if (resStr.equals(String.valueOf(CntValues.REQ_UNKNOWNERROR)))
    			txtLogResult.setText(getResources().getString(R.string.sup_err_newworkerr));
	    	
	    	super.onPostExecute(result);
	    }
	    
	    @Override
	    protected void onPreExecute() {
	    	
	    	// Runs on the UI thread before doInBackground: it shows the progress row and hides and
	    	// clears the result row, so no earlier message remains.
	    	LinearLayout linProg = (LinearLayout) vlayout.findViewById(R.id.linear_progress);
	    	LinearLayout linRes = (LinearLayout) vlayout.findViewById(R.id.linear_login_result);
	    	linProg.setVisibility(View.VISIBLE);
	    	linRes.setVisibility(View.GONE);
	    	TextView txtLogResult = (TextView) vlayout.findViewById(R.id.txtLogResult);
	    	txtLogResult.setText("");
	    	super.onPreExecute();
	    }
	    
	}
	
	
}
