/*
 * Runs a repeating sync step on the main thread. onCreate loads the saved account and sync
 * settings from note_config into CntValues statics, then posts runGetNotes at once. Each run syncs
 * when the user is logged in and sync is available, then reposts itself after STORED_SYNC_INTERVAL
 * minutes. onStartCommand commands restart the loop at once, stop it, or schedule sync through
 * UpdateAlarmReceiver.
 */
package com.lanvefen.cloudnote.services;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.handmark.pulltorefresh.library.NetworkUtils;
import com.lanvefen.cloudnote.CntValues;
import com.lanvefen.cloudnote.beans.ApiAuthInfo;
import com.lanvefen.cloudnote.network.NoteSyncApi;
import com.lanvefen.cloudnote.noteutils.NoteConfig;
import com.lanvefen.cloudnote.receivers.UpdateAlarmReceiver;

public class CloudNoteService extends Service {

	public CloudNoteService() {
	}

	/**
	 * Bound to the main looper, so runGetNotes and its syncLoginState call run on the main thread.
	 */
	Handler workHandle = new Handler(Looper.getMainLooper());

	Runnable runGetNotes = new Runnable() {
		@Override
		public void run() {
			// 已登陆
			if (NoteConfig.getInstance(getApplicationContext()).isLoggedIn()) {
				// When logged out or sync is unavailable, the work is skipped, but the loop still
				// reschedules below.
				if (NetworkUtils.isSyncAvailable(getApplicationContext())) {
					// 获取在线便签，再上传本地改动
					ApiAuthInfo info = NoteConfig.getInstance(getApplicationContext()).getApiAuthInfo();
					NoteSyncApi.syncLoginState(getApplicationContext(), info.getUserId(), info.getUserToken(), info.getDeviceId());
					Log.i("CloudNoteService", "runGetNotes...");
				}
			} else {
				// 没有登陆
				Log.i("CloudNoteService", "runGetNotes...Not logged in....");
			}

			// The interval is read on each run, so a change takes effect from the next post; 30
			// minutes gives 30 × 60 × 1000 = 1,800,000 ms.
			Log.i("CloudNoteService",
					"Interval: "
							+ String.valueOf(CntValues.STORED_SYNC_INTERVAL));
			// 按同步间隔（分钟）再次执行
			workHandle.postDelayed(runGetNotes,
					CntValues.STORED_SYNC_INTERVAL * 60 * 1000);
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		Log.i("CloudNoteService", "onCreate...");
		SharedPreferences prefs_cfg = this.getSharedPreferences(
				CntValues.CFG_FILE, MODE_PRIVATE);
		// 从配置中读取UserId、DeviceId、Password
		CntValues.STORED_USERID = prefs_cfg.getString(CntValues.CFGFLD_USERID, "");
		CntValues.STORED_USERNAME = prefs_cfg.getString(CntValues.CFGFLD_USERNAME,
				"");
		CntValues.STORED_PASSWORD = prefs_cfg.getString(CntValues.CFGFLD_PASSWORD,
				"");
		CntValues.STORED_DEVICEID = prefs_cfg.getString(CntValues.CFGFLD_DEVICEID,
				"");
		CntValues.STORED_LISTMODE = prefs_cfg.getInt(CntValues.CFGFLG_LISTMODE,
				CntValues.LISTMODE_NOTE);
		// 读取仅Wi-Fi环境同步配置
		CntValues.STORED_WIFI_ONLY = prefs_cfg.getBoolean(
				CntValues.CFG_SYNC_WIFIONLY, CntValues.DEFAULT_WIFIONLY);
		CntValues.STORED_SYNC_INTERVAL = prefs_cfg.getInt(
				CntValues.CFG_SYNC_INTERVAL, CntValues.DEFAULT_SYNCINTERVAL);

		workHandle.postDelayed(runGetNotes, 0);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.i("CloudNoteService", "onStartCommand...");
		// A restarted service can receive a null intent, which counts as no command.
		String command = intent == null ? null : intent.getStringExtra("com.lanvefen.cloudnote.servicecommand");
		if ("startservicetogetnotenow".equals(command)) {
			// 立即同步，之后按同步间隔继续
			workHandle.removeCallbacks(runGetNotes);
			workHandle.post(runGetNotes);
		} else if ("startservicelogout".equals(command)) {
			// Stops the loop; it resumes only on a new "startservicetogetnotenow" command or a
			// fresh onCreate.
			workHandle.removeCallbacks(runGetNotes);
			UpdateAlarmReceiver.cancelSync(this);
		} else if ("updateconfigurations".equals(command)) {
			UpdateAlarmReceiver.scheduleSync(this);
		}
		return super.onStartCommand(intent, flags, startId);
	}
}
