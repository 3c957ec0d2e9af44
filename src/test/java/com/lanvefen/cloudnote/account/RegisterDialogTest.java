package com.lanvefen.cloudnote.account;

import com.lanvefen.cloudnote.sync.TestNoteServer;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvefen.cloudnote.R;
import com.lanvefen.cloudnote.dialogs.LoginDialog;
import com.lanvefen.cloudnote.dialogs.RegisterDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterDialogTest {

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
		find(activity, LoginDialog.class).getDialog().findViewById(R.id.forgetpasswordText).performClick();
		TestNoteServer.await(() -> find(activity, RegisterDialog.class) != null);
		return find(activity, RegisterDialog.class);
	}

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
		TestNoteServer.await(() -> find(activity, RegisterDialog.class) == null);
		assertEquals(activity.getString(R.string.str_register_successfully), ShadowToast.getTextOfLatestToast());

		RegisterDialog again = openRegisterDialog(activity);
		fill(again, "amy@example.com", "Amy", "secret1");
		TextView message = again.getDialog().findViewById(R.id.dialog_progress_value);
		TestNoteServer.await(() -> message.getText().length() > 0);
		assertEquals(activity.getString(R.string.str_duplicate_account), message.getText().toString());
		assertEquals(View.VISIBLE, again.getDialog().findViewById(R.id.button_register).getVisibility());
	}
}
