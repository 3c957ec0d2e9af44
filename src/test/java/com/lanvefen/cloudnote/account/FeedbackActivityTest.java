/*
 * Robolectric tests of the feedback screen posting to TestNoteServer. send builds the activity,
 * fills in the name and content, and submits. The email field is expected to be prefilled from the
 * user name in NoteConfig. Success means the activity finishes, a toast is shown, and the entries
 * stored at the server's /test/feedback address hold the sent JSON fields.
 */
package com.lanvefen.cloudnote.account;

import com.lanvefen.cloudnote.sync.TestNoteServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.EditText;

import com.lanvefen.cloudnote.CntValues;
import com.lanvefen.cloudnote.R;
import com.lanvefen.cloudnote.activities.FeedbackActivity;
import com.lanvefen.cloudnote.config.AppConfig;
import com.lanvefen.cloudnote.noteutils.HttpUtils;
import com.lanvefen.cloudnote.noteutils.NoteConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedInputStream;
import java.net.URL;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

	private static FeedbackActivity send(String content) {
		FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.edittextName)).setText("Amy");
		((EditText) activity.findViewById(R.id.edittextContent)).setText(content);
		// The submit handler is called directly with a null view instead of through a click.
		activity.onbtnSubmitClick(null);
		return activity;
	}

	@Test
	public void feedbackIsStoredOnTheServer() throws Exception {
		String server = TestNoteServer.start();
		NoteConfig.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).setUserName("amy@example.com");
		FeedbackActivity activity = send("Please add folders");
		// The email field takes the user name set in NoteConfig.
		assertEquals("amy@example.com", ((EditText) activity.findViewById(R.id.edittextEmail)).getText().toString());
		// Sending runs asynchronously, so the test waits for the screen to finish.
		TestNoteServer.await(activity::isFinishing);
		assertEquals(activity.getString(R.string.toast_feedback_result_ok), ShadowToast.getTextOfLatestToast());
		String stored = HttpUtils.readStreamToString(new BufferedInputStream(new URL(server + "/test/feedback").openStream()));
		// The stored text must hold both the content and the email as JSON fields. The stored text
		// is the assertion message, so a failure shows it.
		assertTrue(stored, stored.contains("\"fbcontent\":\"Please add folders\"") && stored.contains("\"fbemail\":\"amy@example.com\""));
	}

	@Test
	public void emptyFeedbackIsRefused() {
		NoteConfig.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).setUserName("amy@example.com");
		FeedbackActivity activity = send("");
		// Empty content is refused with a toast, and the screen stays open.
		assertEquals(activity.getString(R.string.toast_feedback_none), ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
	}

	/** Both feedback screens, the current one and the older one. */
	@Test
	public void dottedEmailsAreAccepted() throws Exception {
		String server = TestNoteServer.start();
		// Sets the older screen's host through AppConfig.serverUrl, because the assertion below
		// expects its post on the same test server.
		CntValues.JEOE_UTIL_HOST = AppConfig.serverUrl("http://tools.example/utils/");
		NoteConfig.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).setUserName("amy.lee@example.info");
		FeedbackActivity activity = send("Dark theme please");
		TestNoteServer.await(activity::isFinishing);

		// The older activity in the root package has its own ids and takes its email from its form
		// rather than from NoteConfig.
		com.lanvefen.cloudnote.FeedbackActivity old = Robolectric.buildActivity(com.lanvefen.cloudnote.FeedbackActivity.class).setup().get();
		((EditText) old.findViewById(R.id.edtFeedbackEmail)).setText("bo-b.lee@example.info");
		((EditText) old.findViewById(R.id.edtFeedbackContent)).setText("Bigger font please");
		old.onbtnSubmitClick(null);
		TestNoteServer.await(old::isFinishing);
		String stored = HttpUtils.readStreamToString(new BufferedInputStream(new URL(server + "/test/feedback").openStream()));
		// Both dotted addresses must arrive unchanged.
		assertTrue(stored, stored.contains("\"fbemail\":\"amy.lee@example.info\"") && stored.contains("\"fbemail\":\"bo-b.lee@example.info\""));
	}
}
