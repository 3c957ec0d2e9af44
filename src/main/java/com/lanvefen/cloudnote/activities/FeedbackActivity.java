/*
 * Collects a name, email and message, checks them locally, then posts them form-encoded to a
 * feedback URL from an AsyncTask. On submit the inputs are copied into activity fields, which the
 * task reads on its background thread. The server's reply, with newlines removed, means success
 * only when it is "0": success closes the screen, and anything else shows a failure toast and
 * keeps the input. A progress bar is visible from onPreExecute until onPostExecute.
 */
package com.lanvefen.cloudnote.activities;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.lanvefen.cloudnote.CntValues;
import com.lanvefen.cloudnote.R;
import com.lanvefen.cloudnote.activity.BaseActivity;
import com.lanvefen.cloudnote.config.AppConfig;
import com.lanvefen.cloudnote.noteutils.HttpUtils;
import com.lanvefen.cloudnote.noteutils.NoteConfig;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.Pattern;

public class FeedbackActivity extends BaseActivity {
	String name = "";
	String email = "";
	String content = "";

	public class SubmitFeedbackTask extends AsyncTask<String[], Integer, Long> {
		/**
		 * Starts as the unknown-error code, so a post that throws IOException leaves a non-"0"
		 * value and is reported as a failure.
		 */
		String result = String.valueOf(CntValues.REQ_UNKNOWNERROR);

		@Override
		protected Long doInBackground(String[]... params) {
			// If building the body throws, postData stays "" and the request is still sent with an
			// empty body.
			String postData = "";

			try {
				String fbname = URLEncoder.encode(name, "UTF-8");
				String fbemail = URLEncoder.encode(email, "UTF-8");
				String fbcontent = URLEncoder.encode(content, "UTF-8");
                String product = getResources().getString(R.string.app_name);
				Context ctx = getApplicationContext();
				PackageManager manager = ctx.getPackageManager();
				PackageInfo info = manager.getPackageInfo(ctx.getPackageName(),
						0);
				String version =info.versionName;
				// The product label is the app name plus the version name; for version name 2.1 it
				// ends in " For Android v2.1".
				String fbproduct = URLEncoder.encode(product + " For Android v" + version, "UTF-8");
				postData = "fbname=" + fbname + "&fbemail=" + fbemail
						+ "&fbcontent=" + fbcontent + "&fbproduct=" + fbproduct;
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (Resources.NotFoundException e) {
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				// The URL goes through AppConfig.serverUrl. The whole response body is stored in
				// result for onPostExecute to judge.
				result = HttpUtils.post(AppConfig.serverUrl("http://tools.example/utils/feedback.php"), postData);
			} catch (IOException e) {
				e.printStackTrace();
			}
			// The return value is unused; the outcome reaches onPostExecute through the result
			// field.
			return null;
		}

		@Override
		protected void onPostExecute(Long result) {

			// Newlines are stripped, so a reply of "0\n" still counts as success.
			String data = this.result.replaceAll("\n", "");
			if (data.equals("0")) {
				Toast.makeText(FeedbackActivity.this,
						getResources().getString(R.string.toast_feedback_result_ok),
						Toast.LENGTH_LONG).show();
				finish();
			} else {
				Toast.makeText(FeedbackActivity.this,
						getResources().getString(R.string.toast_feedback_result_failed),
						Toast.LENGTH_LONG).show();
			}
			
			ProgressBar progress = (ProgressBar) findViewById(R.id.mProgressBar);
			progress.setVisibility(View.GONE);

			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {
			ProgressBar progress = (ProgressBar) findViewById(R.id.mProgressBar);
			progress.setVisibility(View.VISIBLE);
			super.onPreExecute();
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		final NoteConfig config = NoteConfig.getInstance(this);
		String user = config.getUserName();
		// Prefills the email field with the saved user name when one exists.
		if (!"".equals(user)) {
			EditText mEditText = (EditText) findViewById(R.id.edittextEmail);
			mEditText.setText(user);
		}
	}

	public void onbtnSubmitClick(View view) {
		EditText mEditText = (EditText) findViewById(R.id.edittextName);
		name = mEditText.getText().toString();
		mEditText = (EditText) findViewById(R.id.edittextEmail);
		email = mEditText.getText().toString();
		mEditText = (EditText) findViewById(R.id.edittextContent);
		content = mEditText.getText().toString();
		String strEmail = email;
		String regex = "[\\w.-]+@(\\w+.)+[a-z]{2,}"; //匹配的条件
		Pattern pattern = Pattern.compile(regex);
		boolean flag = pattern.matcher(strEmail).matches();
		if (!flag) {
			Toast.makeText(FeedbackActivity.this,
					getResources().getString(R.string.toast_email_invalid),
					Toast.LENGTH_LONG).show();
		} else {
			// Content is checked only after the email passes. An empty message is blocked, but
			// whitespace alone is accepted.
			if (content.equals("")) {
				Toast.makeText(FeedbackActivity.this,
						getResources().getString(R.string.toast_feedback_none),
						Toast.LENGTH_LONG).show();
			} else {
				FeedbackActivity.SubmitFeedbackTask feedbackTask = new FeedbackActivity.SubmitFeedbackTask();
				// doInBackground ignores this argument and reads the name, email and content
				// fields instead.
				feedbackTask.execute(new String[][] { null });
			}
		}
	}
}
