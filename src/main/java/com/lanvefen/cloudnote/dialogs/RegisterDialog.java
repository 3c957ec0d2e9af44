/*
 * Collects email, nickname and password in a sign-up dialog that cannot be cancelled, checks them
 * on the device, and sends them to the registration endpoint in a background task. The register
 * click copies the field text into the fragment's fields, which RegisterTask then reads off the
 * main thread. onPreExecute shows the loading panel, doInBackground stores the server's text reply
 * in response, and onPostExecute turns that reply into a message or closes the dialog. showError
 * and the task share the total_progress panel and the dialog_progress_value label for feedback.
 */
package com.lanvefen.cloudnote.dialogs;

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

import com.lanvefen.cloudnote.CntValues;
import com.lanvefen.cloudnote.config.AppConfig;
import com.lanvefen.cloudnote.noteutils.HttpUtils;
import com.lanvefen.cloudnote.R;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.regex.Pattern;

@SuppressLint("NewApi")
public class RegisterDialog extends DialogFragment{
	
	/**
	 * Set in onCreateView; showError and the task callbacks look up views through it, so they rely
	 * on onCreateView having run.
	 */
	View dialogView = null;
	/**
	 * Hold the values of the last register click and are rewritten on each click before any check
	 * runs.
	 */
	String email ="" ;
	String nickname="";
	String password="";
	String confirmPassword="";
	
	/**
	 * Shows the status panel and writes the message into its label; the loading panel is left as
	 * it is.
	 */
	public void showError(String error){
		LinearLayout totalProgress = (LinearLayout)dialogView.findViewById(R.id.total_progress);
		totalProgress.setVisibility(View.VISIBLE);
		TextView errorView = (TextView)dialogView.findViewById(R.id.dialog_progress_value);
		errorView.setText(error);
	}
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState ) { 
		// Back presses and outside touches do not close the dialog; it closes only through the
		// close button or after a successful registration.
		this.setCancelable(false);
		return super.onCreateDialog(savedInstanceState);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		dialogView  = inflater.inflate(R.layout.dialog_register, container);
        
        this.getDialog().setTitle(getResources().getString(R.string.str_sign_up_now));
       
       Button btn_close_dialog = (Button)dialogView.findViewById(R.id.button_close);
        
        btn_close_dialog.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				RegisterDialog.this.dismiss();
			}
        
        });
        
        Button btn_register = (Button)dialogView.findViewById(R.id.button_register);

        btn_register.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				EditText emailEdit = (EditText)dialogView.findViewById(R.id.email); 
				EditText nickEdit = (EditText)dialogView.findViewById(R.id.nickname); 
				EditText passEdit = (EditText)dialogView.findViewById(R.id.password); 
				EditText cPassEdit = (EditText)dialogView.findViewById(R.id.confirm_password); 
				
				email = emailEdit.getText().toString();
				nickname = nickEdit.getText().toString();
				password = passEdit.getText().toString();
				confirmPassword = cPassEdit.getText().toString();
				
				// The checks run in this order and only the first failing one is shown. matches()
				// needs the whole email to fit the pattern, and a password needs at least 6
				// characters: "abcde" fails, "abcdef" passes.
				if(!Pattern.compile("[\\w.-]+@(\\w+.)+[a-z]{2,}").matcher(email).matches()){
					showError(getResources().getString(R.string.error_invalid_email ));
				}
				else if(nickname.equals("")){
					showError(getResources().getString(R.string.error_nickname_none ));
				}
				else if(password.length()<6){
					showError(getResources().getString(R.string.error_invalid_password));
				}
				else if(!confirmPassword.equals(password)){
					showError(getResources().getString(R.string.error_confirm_password ));
				}
				else{
					// doInBackground ignores this argument and reads the fragment's fields
					// instead.
					new RegisterTask().execute(new String[][]{null});
				}
			}
        
        });
        
        return dialogView;
	}
	/**
	 * Sends the registration request off the main thread and reports the server reply back in the
	 * dialog's status panel.
	 */
	public class RegisterTask extends AsyncTask<String[],Long,Long>
	{
		
		 /**
		  * Starts as the unknown-error code, so an IOException, which leaves it unchanged, ends in
		  * the network-error message.
		  */
		 String response = String.valueOf(CntValues.REQ_UNKNOWNERROR);

         
		@Override
         protected Long doInBackground(String[]... arg0) {
	         try {
				 // Values are URL-encoded, so an '&' or '=' in the nickname or password stays in its
				 // field; email is sent both as username and uemail. The app name is read through the
				 // view, which keeps its context when the dialog is closed meanwhile.
				 String paramStr = "username="+URLEncoder.encode(email, "UTF-8") +"&uname="+URLEncoder.encode(nickname, "UTF-8")+"&password="+URLEncoder.encode(password, "UTF-8")+"&uemail="+URLEncoder.encode(email, "UTF-8")+"&regfrom="+URLEncoder.encode(dialogView.getContext().getString(R.string.app_name)+"(android)", "UTF-8");
				// Sends the encoded parameters to the SSO base URL plus the register path; the
				// reply is read as one string.
				BufferedInputStream streamData = HttpUtils.openStream(AppConfig.ssoBaseUrl+AppConfig.registerPath, paramStr);
				try {
					String result = HttpUtils.readStreamToString(streamData);
					response = result;
				} finally {
					// closed also when an exception occurs while reading
					streamData.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			// The return value is not used; onPostExecute decides from response.
			return null;
         }
         @Override
         protected void onPostExecute(Long result)
         {
        		// Closed while the request ran: the fragment has no activity to show the answer in.
        		if (!isAdded()) return;
        		LinearLayout loadingProgress = (LinearLayout)dialogView.findViewById(R.id.loading_progress);
        		loadingProgress.setVisibility(View.GONE);
    			LinearLayout totalProgress = (LinearLayout)dialogView.findViewById(R.id.total_progress);
    			totalProgress.setVisibility(View.VISIBLE);
    			TextView dialogProgressValue = (TextView)dialogView.findViewById(R.id.dialog_progress_value);
				// Newlines are removed so a reply such as "0\n" compares equal to "0".
				response = response.replaceAll("\n", "");
   			// "0" means success (toast, then dismiss), "-1" a duplicate account and "-2" an
   			// illegal account. Any other reply leaves the label empty, as onPreExecute cleared it.
   			if(response.equals("0")){
    				Toast.makeText(getActivity(), getResources().getString(R.string.str_register_successfully), Toast.LENGTH_LONG).show();
    				RegisterDialog.this.dismiss();
    			}else if(response.equals("-1")){
    				dialogProgressValue.setText(getResources().getString(R.string.str_duplicate_account));
    			}else if(response.equals("-2")){
    				dialogProgressValue.setText(getResources().getString(R.string.str_illegal_account));
    			}
    			else if(response.equals(String.valueOf(CntValues.REQ_UNKNOWNERROR))){
    				dialogProgressValue.setText(getResources().getString(R.string.str_network_error));
    			}                       
        		
                
                super.onPostExecute(result);
        }	  
         @Override
         protected void onPreExecute(){
        	 // Before the request starts, shows the loading panel, hides the status panel and
        	 // clears any earlier message.
        	 LinearLayout loadingProgress = (LinearLayout)dialogView.findViewById(R.id.loading_progress);
        	 loadingProgress.setVisibility(View.VISIBLE);
        	 LinearLayout totalProgress = (LinearLayout)dialogView.findViewById(R.id.total_progress);
        	 totalProgress.setVisibility(View.GONE);
        	 TextView dialogProgressValue = (TextView)dialogView.findViewById(R.id.dialog_progress_value);
        	 dialogProgressValue.setText("");
        	 super.onPreExecute();
         }
	}
}
