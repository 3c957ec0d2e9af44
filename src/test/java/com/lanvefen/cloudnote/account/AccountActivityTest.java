/*
 * Robolectric tests of the account screen's login and logout against the local TestNoteServer, and
 * of two login dialogs when nothing listens at the server address. The dialogs appear
 * asynchronously, so each step waits with TestNoteServer.await before asserting. It waits for a
 * fragment to appear or vanish, or for an error text to fill in. RegisterDialogTest.find locates
 * the dialog fragments by class.
 */
package com.lanvefen.cloudnote.account;

import com.lanvefen.cloudnote.sync.TestNoteServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvefen.cloudnote.CntValues;
import com.lanvefen.cloudnote.R;
import com.lanvefen.cloudnote.activities.AccountActivity;
import com.lanvefen.cloudnote.config.AppConfig;
import com.lanvefen.cloudnote.dialogs.LoginDialog;
import com.lanvefen.cloudnote.dialogs.LogoutDialog;
import com.lanvefen.cloudnote.noteutils.HttpUtils;
import com.lanvefen.cloudnote.noteutils.NoteConfig;
import com.lanvefen.cloudnote.services.CloudNoteService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class AccountActivityTest {

	/**
	 * Fills the login form with a fixed email and the given password, then taps the login text.
	 */
	private static void logIn(Dialog dialog, String password) {
		((EditText) dialog.findViewById(R.id.emailInput)).setText("bob@example.com");
		((EditText) dialog.findViewById(R.id.passwordInput)).setText(password);
		dialog.findViewById(R.id.loginText).performClick();
	}

	@Test
	public void wrongPasswordIsRefusedRightOneLogsInThenLogOut() throws Exception {
		String server = TestNoteServer.start();
		// Registers the account directly over HTTP, so only the login path goes through the UI.
		HttpUtils.post(server + "/v2/reg_6541z.php", "username=bob@example.com&uname=Bob&password=secret1&uemail=bob@example.com");
		AccountActivity activity = Robolectric.buildActivity(AccountActivity.class).setup().get();
		NoteConfig config = NoteConfig.getInstance(activity);
		activity.findViewById(R.id.btnLogin).performClick();
		TestNoteServer.await(() -> RegisterDialogTest.find(activity, LoginDialog.class) != null);
		LoginDialog login = RegisterDialogTest.find(activity, LoginDialog.class);
		TextView error = login.getDialog().findViewById(R.id.errorText);

		logIn(login.getDialog(), "wrong-password");
		TestNoteServer.await(() -> error.getText().length() > 0);
		// A refused login shows the failure text, hides the progress layout and leaves no token
		// stored.
		assertTrue(error.getText().toString().startsWith(activity.getString(R.string.loginfailed)));
		assertEquals(View.GONE, login.getDialog().findViewById(R.id.progressLayout).getVisibility());
		assertFalse(config.isLoggedIn());
		assertEquals("", config.getUserToken());

		logIn(login.getDialog(), "secret1");
		TestNoteServer.await(() -> RegisterDialogTest.find(activity, LoginDialog.class) == null);
		assertTrue(config.isLoggedIn());
		// After a good login the token kept in NoteConfig is 32 characters long, the user name is
		// shown and the login button is hidden.
		assertEquals(32, config.getUserToken().length());
		assertEquals("bob@example.com", ((TextView) activity.findViewById(R.id.textUserName)).getText().toString());
		assertEquals(View.GONE, activity.findViewById(R.id.btnLogin).getVisibility());
		// Logging in also starts CloudNoteService with the updateconfigurations command.
		Intent service = shadowOf(activity).getNextStartedService();
		assertEquals(CloudNoteService.class.getName(), service.getComponent().getClassName());
		assertEquals("updateconfigurations", service.getStringExtra("com.lanvefen.cloudnote.servicecommand"));

		// Logging out goes through the confirm dialog's logout button and brings the login button
		// back.
		activity.findViewById(R.id.btnLogout).performClick();
		TestNoteServer.await(() -> RegisterDialogTest.find(activity, LogoutDialog.class) != null);
		RegisterDialogTest.find(activity, LogoutDialog.class).getDialog().findViewById(R.id.logout).performClick();
		TestNoteServer.await(() -> RegisterDialogTest.find(activity, LogoutDialog.class) == null);
		assertFalse(config.isLoggedIn());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.btnLogin).getVisibility());
	}

	/** Both login dialogs, the current one and the older one, with no server listening. */
	@Test
	public void dottedEmailIsSentAndAFailedConnectionIsShown() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Both base addresses are static fields. They are saved here and restored in finally so
		// later tests see the usual values.
		String apiBaseUrl = AppConfig.apiBaseUrl, ssoHost = CntValues.SSO_HOST;
		// Binding port 0 picks a free port. Closing the socket at once leaves nothing listening
		// there, so the logins below get a connection failure.
		try (ServerSocket socket = new ServerSocket(0)) {
			AppConfig.apiBaseUrl = CntValues.SSO_HOST = "http://127.0.0.1:" + socket.getLocalPort() + "/";
		}
		try {
			new LoginDialog().show(activity.getFragmentManager(), null);
			TestNoteServer.await(() -> RegisterDialogTest.find(activity, LoginDialog.class) != null);
			Dialog dialog = RegisterDialogTest.find(activity, LoginDialog.class).getDialog();
			((EditText) dialog.findViewById(R.id.emailInput)).setText("amy.lee@example.info");
			((EditText) dialog.findViewById(R.id.passwordInput)).setText("secret1");
			dialog.findViewById(R.id.loginText).performClick();
			TextView error = dialog.findViewById(R.id.errorText);
			TestNoteServer.await(() -> error.getText().length() > 0);
			// The current dialog shows the network-error text and keeps its form visible.
			assertEquals(activity.getString(R.string.str_network_error), error.getText().toString());
			assertEquals(View.VISIBLE, dialog.findViewById(R.id.formLayout).getVisibility());

			// The older dialog class in the root package has its own view ids and reports the
			// failure with its unknown-error text.
			new com.lanvefen.cloudnote.LoginDialog().show(activity.getFragmentManager(), null);
			TestNoteServer.await(() -> RegisterDialogTest.find(activity, com.lanvefen.cloudnote.LoginDialog.class) != null);
			Dialog old = RegisterDialogTest.find(activity, com.lanvefen.cloudnote.LoginDialog.class).getDialog();
			((EditText) old.findViewById(R.id.edtLoginAccount)).setText("bo-b.lee@example.info");
			((EditText) old.findViewById(R.id.edtLoginPassword)).setText("secret1");
			old.findViewById(R.id.btn_login).performClick();
			TextView result = old.findViewById(R.id.txtLogResult);
			TestNoteServer.await(() -> result.getText().length() > 0);
			assertEquals(activity.getString(R.string.sin_err_hint_unknowerr), result.getText().toString());
		} finally {
			AppConfig.apiBaseUrl = apiBaseUrl;
			CntValues.SSO_HOST = ssoHost;
		}
	}
}
