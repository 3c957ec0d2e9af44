/*
 * Robolectric test of the home drawer's update check against TestNoteServer. It expects the exact
 * toast text shown when the server offers no newer version.
 */
package com.lanvefen.cloudnote.account;

import com.lanvefen.cloudnote.sync.TestNoteServer;
import static org.junit.Assert.assertEquals;

import com.lanvefen.cloudnote.MainActivity;
import com.lanvefen.cloudnote.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

	@Test
	public void updateCheckAnswersLatestVersionWhenTheServerHasNoNewerOne() throws Exception {
		TestNoteServer.start();
		// Sets the hasreadstartup flag in note_config before the home screen is built.
		RuntimeEnvironment.getApplication().getSharedPreferences("note_config", 0).edit().putBoolean("hasreadstartup", true).commit();
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		// the drawer's 检查更新 item
		home.findViewById(R.id.tvCheckUpdate).performClick();
		// The check runs asynchronously, so the test waits until any toast appears and then
		// compares its exact text.
		TestNoteServer.await(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("当前已是最新版本！", ShadowToast.getTextOfLatestToast());
	}
}
