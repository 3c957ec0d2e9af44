/*
 * Collects a name, an e-mail address and a message, checks them, and posts them as a form to the
 * feedback script on a background task. onbtnSubmitClick copies the inputs into activity fields
 * that FeedbachTask reads off the UI thread. The task shows a progress bar before sending, and
 * after the reply shows a toast. It closes the activity only when the server answers "0".
 */
package com.lanvefen.cloudnote;

import com.lanvefen.cloudnote.noteutils.HttpUtils;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FeedbackActivity extends Activity {

	//记录反馈信息
	String fbName ="";
	String fbEmail ="";
	String fbContent ="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		
		// Pre-fills the address with the stored login user name when one exists.
		if(!CntValues.STORED_USERNAME.equals(""))
		{
			EditText edtEmail= (EditText)findViewById(R.id.edtFeedbackEmail);
			edtEmail.setText(CntValues.STORED_USERNAME);
		}
	}

	private boolean isEmailAddrValid(String email)
	{
	boolean isExist = false;  
	Pattern p =Pattern.compile("[\\w.-]+@(\\w+.)+[a-z]{2,}");  
	Matcher m =p.matcher(email);  
	boolean b= m.matches();  
	if(b) 
		isExist = true;  
	
	return isExist;
	}
	
	public void onbtnSubmitClick(View v) {
   		fbName =  ((EditText)findViewById(R.id.edtFeedbackName)).getText().toString();
   		fbEmail =  ((EditText)findViewById(R.id.edtFeedbackEmail)).getText().toString();
   		fbContent =  ((EditText)findViewById(R.id.edtFeedbackContent)).getText().toString();

   		// An invalid address shows its toast and returns before the message is checked.
   		if( !isEmailAddrValid(fbEmail))		
   		{
   			Toast.makeText(FeedbackActivity.this, R.string.fb_err_invalidemail, Toast.LENGTH_LONG).show();
   			return;
   		}
   		// Only an exactly empty message is rejected; text of spaces alone passes.
   		if(fbContent.equals(""))
   		{
   			Toast.makeText(FeedbackActivity.this, R.string.fb_err_blankcontent, Toast.LENGTH_LONG).show();
   			return;
   		}
   		
   		//提交到服务器
   		FeedbachTask fbtask = new FeedbachTask();
   		fbtask.execute((String[]) null);		
  	}
	
	public class FeedbachTask extends AsyncTask<String[], Integer, Long>
	{
		/**
		 * Starts as "-999", so if the post throws, the reply stays non-"0" and the failure toast
		 * appears.
		 */
		String resStr = String
				.valueOf(CntValues.REQ_UNKNOWNERROR);

		@Override
		protected Long doInBackground(String[]... params) {
			String urlstr = CntValues.JEOE_UTIL_HOST + CntValues.JEOE_UTIL_FEEDBACK ;
			String inputStr = "";
			
			try {
				// URL-encoded form body with four fields; fbproduct is the app name with " For
				// Android" appended.
				inputStr = "fbname=" + java.net.URLEncoder.encode(fbName, "UTF-8")
						          +"&fbemail=" + java.net.URLEncoder.encode(fbEmail, "UTF-8")
						          +"&fbcontent=" + java.net.URLEncoder.encode(fbContent, "UTF-8")
						          +"&fbproduct=" + java.net.URLEncoder.encode(getResources().getString(R.string.app_name) + " For Android", "UTF-8"); 		
			} catch (UnsupportedEncodingException e1) {
				//不可能执行到此，因为UTF-8为java支持的编码
				e1.printStackTrace();
			}	
			
			try {
				resStr = HttpUtils.post(urlstr,inputStr);
			} catch (IOException e) {
				e.printStackTrace();
			}
			return null;
		}
		
		@Override
		protected void onPostExecute(Long result) {
			//去所有 \n （回车后，服务器自动追加）
			resStr = resStr.replaceAll("\n", "");
			
			// After the newlines are removed, a reply such as "0\n" counts as success. Any other
			// text, "-999" included, keeps the form open.
			if(resStr.equals("0"))
			{
				Toast tslogres = Toast.makeText(FeedbackActivity.this,
						getResources().getString(R.string.fb_info_submitsucc), Toast.LENGTH_LONG);
				tslogres.show();
				finish();
			}
			else
			{
				Toast tslogres = Toast.makeText(FeedbackActivity.this,
						getResources().getString(R.string.fb_info_submitfail), Toast.LENGTH_LONG);
				tslogres.show();
			}
			
			((ProgressBar) findViewById(R.id.progressBar1)).setVisibility(View.GONE);
			super.onPostExecute(result);
		}
		@Override
		protected void onPreExecute() {
			((ProgressBar) findViewById(R.id.progressBar1)).setVisibility(View.VISIBLE);
			super.onPreExecute();
		}
	}

}
