/*
 * Shows the app's name followed by " v" and the installed version name in the about screen's
 * title.
 */
package com.lanvefen.cloudnote.activities;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.lanvefen.cloudnote.R;
import com.lanvefen.cloudnote.activity.BaseActivity;

/** The about screen: the app's name and version. */
public class AboutActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		// Stays empty if the package lookup fails, so the title then ends in " v".
		String version = "";
		try {
			version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		((TextView) findViewById(R.id.tvAppTitle)).setText(getString(R.string.app_name) + " v" + version);
	}
}
