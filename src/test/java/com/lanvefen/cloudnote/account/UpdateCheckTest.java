package com.lanvefen.cloudnote.account;

import com.lanvefen.cloudnote.sync.TestNoteServer;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.lanvefen.cloudnote.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Constructor;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

	@Test
	public void updateCheckAnswersLatestVersionWhenTheServerHasNoNewerOne() throws Exception {
		TestNoteServer.start();
		RuntimeEnvironment.getApplication().getSharedPreferences("note_config", 0).edit().putBoolean("hasreadstartup", true).commit();
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		// UpdateClickListener is package-private in the home screen's package
		Constructor<?> listener = Class.forName("com.lanvefen.cloudnote.UpdateClickListener").getDeclaredConstructor(MainActivity.class);
		listener.setAccessible(true);
		((View.OnClickListener) listener.newInstance(home)).onClick(null);
		TestNoteServer.await(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("当前已是最新版本！", ShadowToast.getTextOfLatestToast());
	}
}
