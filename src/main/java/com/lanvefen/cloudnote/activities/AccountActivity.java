/*
 * Account screen whose buttons call the click methods below. Those methods open the settings,
 * about or feedback screens, close this screen, or log in and out. Login and logout go through
 * dialogs. Their callbacks then swap which of the login button, the logout button and the user
 * name text are visible. The views are looked up before a dialog is shown, so the callbacks work
 * on the references they captured.
 */
package com.lanvefen.cloudnote.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.NetworkUtils;
import com.lanvefen.cloudnote.R;
import com.lanvefen.cloudnote.activity.BaseActivity;
import com.lanvefen.cloudnote.config.AppConfig;
import com.lanvefen.cloudnote.dialogs.LoginDialog;
import com.lanvefen.cloudnote.dialogs.LogoutDialog;
import com.lanvefen.cloudnote.noteutils.NoteConfig;

public class AccountActivity extends BaseActivity{
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestFeature must run before setContentView, or the window throws.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.activity_account);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without inflating any items, so the options menu has no entries of its own.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		// The app's R.id.home item is consumed with no action; every other item falls through to
		// the base class.
		case R.id.home:
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	// 正常点击后跳转到设置界面
	public void onbtnSettingsClick(View view) {
		Intent intent = new Intent(this, SettingsActivity.class);
		startActivity(intent);
	}

	// 正常点击后跳转到关于界面
	public void onbtnAboutClick(View view) {
		Intent intent = new Intent(this, AboutActivity.class);
		startActivity(intent);
	}

	// 正常点击后跳转到意见反馈界面
	public void onbtnFeedBackClick(View view) {
		// 跳转到意见反馈
		Intent intent = new Intent(this, FeedbackActivity.class);
		startActivity(intent);
	}
	// 退出按钮点击
	public void onBtnExitClick(View view) {
		finish();
	}
	// 更多应用按钮点击
	public void onBtnHotAppClick(View view) {
	}
	// 登录/退出按钮点击
	public void onBtnLoginClick(View view) {
		final ImageButton loginButton = (ImageButton) findViewById(R.id.btnLogin);
		final ImageButton logoutButton = (ImageButton) findViewById(R.id.btnLogout);
		final TextView textUserName = (TextView) findViewById(R.id.textUserName);

		// When logged in, the logout dialog is shown. The controls change only if the dialog
		// reports a completed logout, so dismissing it without logging out leaves them as they
		// are.
		if (NoteConfig.getInstance(this).isLoggedIn()) {
			final LogoutDialog dialog = new LogoutDialog();
			dialog.show(getFragmentManager(), null);
			dialog.setListener(new LogoutDialog.OnLogoutDismissListener() {
				@Override
				public void onDismissed(boolean logoutCompleted) {
					if (logoutCompleted) {
						logoutButton.setVisibility(View.GONE);
						textUserName.setVisibility(View.GONE);
						loginButton.setVisibility(View.VISIBLE);
					}
				}
			});
			
		} else {
			final LoginDialog dialog = new LoginDialog();
			// The listener is attached before the dialog is shown, so a success inside the dialog
			// always reaches this callback.
			dialog.setListener(new LoginDialog.OnLoginSuccessListener() {
				@Override
				public void onLoginSuccess() {
					if (AppConfig.syncOnlyWifi) {
						if (NetworkUtils.isWifiConnected(getApplicationContext())){
						}
					}
					logoutButton.setVisibility(View.VISIBLE);
					textUserName.setVisibility(View.VISIBLE);
					// The name is read from NoteConfig when the callback runs, not when the button
					// was clicked.
					textUserName.setText(NoteConfig.getInstance(
							AccountActivity.this).getUserName());
					loginButton.setVisibility(View.GONE);
				}
			});
			dialog.show(getFragmentManager(), null);
		}
	}
}
