/*
 * Shows and edits two sync settings kept in a private shared-preferences file: a Wi-Fi-only
 * checkbox and a sync interval in minutes, picked through SyncIntervalDialog. Each change is
 * written with commit and also copied into a static CntValues field, so other code sees the new
 * value without rereading the preferences.
 */
package com.lanvefen.cloudnote;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

public class SettingsActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		
		final SharedPreferences prefs = getSharedPreferences(CntValues.CFG_FILE, MODE_PRIVATE);
		final CheckBox chkWifiOnly = (CheckBox) findViewById(R.id.chkWifiOnly);
		
		// The checkbox defaults to checked when nothing has been saved yet.
		chkWifiOnly.setChecked(prefs.getBoolean(CntValues.CFG_SYNC_WIFIONLY, true));
		
		chkWifiOnly.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
		    @Override
		    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 
		    {
		        SharedPreferences.Editor editor = prefs.edit();
		        CntValues.STORED_WIFI_ONLY = isChecked;
				editor.putBoolean(CntValues.CFG_SYNC_WIFIONLY, CntValues.STORED_WIFI_ONLY );
		        // commit writes synchronously before the listener returns.
		        editor.commit();
		    }
		});

		final TextView tvInterval = (TextView) findViewById(R.id.tvSyncInterval);
		
		int storeInterval = prefs.getInt(CntValues.CFG_SYNC_INTERVAL, CntValues.DEFAULT_SYNCINTERVAL);
		
		// A stored 30, for example, shows as "30" followed by the minute label.
		tvInterval.setText( String.valueOf(storeInterval) + getResources().getString(R.string.title_Minute));
		
		tvInterval.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) 
			{
				SyncIntervalDialog dlg = new SyncIntervalDialog();
				dlg.onIntervalSelectListener = new SyncIntervalDialog.onIntervalSelectListener() {
					@Override
					public void onIntervalSelected(String interval) {
						tvInterval.setText(interval + getResources().getString(R.string.title_Minute));
						
						SharedPreferences.Editor editor = prefs.edit();
						// The dialog passes only digits, e.g. "60" from "60" plus the label, so
						// parseInt gives 60; any other text would throw here.
						int selInterval = Integer.parseInt(interval);
						CntValues.STORED_SYNC_INTERVAL = selInterval;
						editor.putInt(CntValues.CFG_SYNC_INTERVAL, selInterval );
				        editor.commit();
					}
				};

			    dlg.show(getFragmentManager(), "");
			}
		});
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without inflating any menu items.
		return true;
	}

	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		return super.onOptionsItemSelected(item);
	}
	
	
	public void onchkWifiOnlyclick(View v) {

	}



}
