/*
 * Robolectric tests of account registration against TestNoteServer, plus helpers that the other
 * account tests share. find scans the activity's fragments for the first one of a class.
 * openRegisterDialog reaches the register dialog through a link in the login dialog, and fill
 * types the four fields and taps register. The tests cover a new account and then a duplicate, '&'
 * and '=' kept as typed in both register dialogs, and closing the dialog while its request
 * finishes.
 */
package com.lanvefen.cloudnote.account;

import com.lanvefen.cloudnote.sync.TestNoteServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvefen.cloudnote.CntValues;
import com.lanvefen.cloudnote.R;
import com.lanvefen.cloudnote.RegisterDlg;
import com.lanvefen.cloudnote.config.AppConfig;
import com.lanvefen.cloudnote.dialogs.LoginDialog;
import com.lanvefen.cloudnote.dialogs.RegisterDialog;
import com.lanvefen.cloudnote.noteutils.HttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RegisterDialogTest {

	/**
	 * Returns the first fragment of the given class, or null. Tests poll it to wait for dialogs to
	 * show or close.
	 */
	static <T extends Fragment> T find(Activity activity, Class<T> type) {
		for (Fragment fragment : activity.getFragmentManager().getFragments()) {
			if (type.isInstance(fragment)) return type.cast(fragment);
		}
		return null;
	}

	/** Opens the register dialog from the login dialog's link, as a user does. */
	static RegisterDialog openRegisterDialog(Activity activity) throws Exception {
		new LoginDialog().show(activity.getFragmentManager(), null);
		TestNoteServer.await(() -> find(activity, LoginDialog.class) != null);
		// Tapping the view with id forgetpasswordText opens the register dialog, which the next
		// wait checks.
		find(activity, LoginDialog.class).getDialog().findViewById(R.id.forgetpasswordText).performClick();
		TestNoteServer.await(() -> find(activity, RegisterDialog.class) != null);
		return find(activity, RegisterDialog.class);
	}

	/**
	 * The same password goes into both password fields, so the match check passes.
	 */
	static void fill(DialogFragment dialog, String email, String nickname, String password) {
		((EditText) dialog.getDialog().findViewById(R.id.email)).setText(email);
		((EditText) dialog.getDialog().findViewById(R.id.nickname)).setText(nickname);
		((EditText) dialog.getDialog().findViewById(R.id.password)).setText(password);
		((EditText) dialog.getDialog().findViewById(R.id.confirm_password)).setText(password);
		dialog.getDialog().findViewById(R.id.button_register).performClick();
	}

	@Test
	public void registerANewAccountThenTheSameEmailIsRefused() throws Exception {
		TestNoteServer.start();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		RegisterDialog dialog = openRegisterDialog(activity);
		fill(dialog, "amy@example.com", "Amy", "secret1");
		// A successful registration closes the dialog and shows the success toast.
		TestNoteServer.await(() -> find(activity, RegisterDialog.class) == null);
		assertEquals(activity.getString(R.string.str_register_successfully), ShadowToast.getTextOfLatestToast());

		RegisterDialog again = openRegisterDialog(activity);
		fill(again, "amy@example.com", "Amy", "secret1");
		TextView message = again.getDialog().findViewById(R.id.dialog_progress_value);
		TestNoteServer.await(() -> message.getText().length() > 0);
		// A second registration with the same email keeps the dialog open, shows the duplicate
		// message and shows the register button again.
		assertEquals(activity.getString(R.string.str_duplicate_account), message.getText().toString());
		assertEquals(View.VISIBLE, again.getDialog().findViewById(R.id.button_register).getVisibility());
	}

	/** Both register dialogs, the current one and the older RegisterDlg. */
	@Test
	public void dottedEmailsAndAPasswordWithAmpersandAreRegisteredAsTyped() throws Exception {
		String server = TestNoteServer.start();
		// Sets the older dialog's host through AppConfig.serverUrl, because the logins below
		// expect both accounts on the same test server.
		CntValues.SSO_HOST = AppConfig.serverUrl("https://sso.example/v2/");
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// '&' and '=' split a form body unless they are encoded. The test needs both characters
		// stored exactly as typed.
		fill(openRegisterDialog(activity), "amy.lee@example.info", "A&B", "pa&ss=1");
		TestNoteServer.await(() -> find(activity, RegisterDialog.class) == null);

		new RegisterDlg().show(activity.getFragmentManager(), null);
		TestNoteServer.await(() -> find(activity, RegisterDlg.class) != null);
		Dialog old = find(activity, RegisterDlg.class).getDialog();
		((EditText) old.findViewById(R.id.edt_sup_account)).setText("bo-b.lee@example.info");
		((EditText) old.findViewById(R.id.edt_sup_nickname)).setText("B&B");
		((EditText) old.findViewById(R.id.edt_sup_password)).setText("pa&ss=1");
		((EditText) old.findViewById(R.id.edt_sup_confirm_pass)).setText("pa&ss=1");
		old.findViewById(R.id.btn_register).performClick();
		TestNoteServer.await(() -> find(activity, RegisterDlg.class) == null);

		for (String email : new String[] {"amy.lee@example.info", "bo-b.lee@example.info"}) {
			// Logs in with the MD5 of the password as typed. A retcode of 1 in the reply shows the
			// account exists with that exact password.
			String reply = HttpUtils.post(server + "/api/login", "email=" + email + "&password=" + RegisterDlg.md5("pa&ss=1"));
			assertTrue(email + ": " + reply, reply.contains("\"retcode\":1"));
		}
	}

	@Test
	public void closingWhileTheRequestRunsLeavesTheAppRunning() throws Exception {
		TestNoteServer.start();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		RegisterDialog dialog = openRegisterDialog(activity);
		fill(dialog, "cy@example.com", "Cy", "secret1");
		// the request ends while the answer still waits on the main thread, then the user closes
		CountDownLatch sent = new CountDownLatch(1);
		// AsyncTask's serial executor runs its tasks one at a time in order, so this countdown
		// runs only after the tasks queued before it have finished.
		AsyncTask.SERIAL_EXECUTOR.execute(sent::countDown);
		assertTrue(sent.await(20, TimeUnit.SECONDS));
		// The dialog is closed before the main looper runs, so the pending result arrives at a
		// dialog that is already gone.
		dialog.getDialog().findViewById(R.id.button_close).performClick();
		activity.getFragmentManager().executePendingTransactions();
		// Draining the main looper delivers that result. The test passes if nothing throws and the
		// dialog fragment is gone.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(find(activity, RegisterDialog.class));
	}
}
