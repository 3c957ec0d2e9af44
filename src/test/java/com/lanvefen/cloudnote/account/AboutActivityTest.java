/*
 * Robolectric test that the About screen's title joins the app name string with " v1.0".
 */
package com.lanvefen.cloudnote.account;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.lanvefen.cloudnote.R;
import com.lanvefen.cloudnote.activities.AboutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

	@Test
	public void aboutShowsTheAppNameAndVersion() {
		AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
		TextView title = activity.findViewById(R.id.tvAppTitle);
		// The comparison is exact, so any change to the version text or its spacing fails here.
		assertEquals(activity.getString(R.string.app_name) + " v1.0", title.getText().toString());
	}
}
