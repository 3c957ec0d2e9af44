package com.lanvefen.cloudnote.receivers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.handmark.pulltorefresh.library.NetworkUtils;
import com.lanvefen.cloudnote.beans.ApiAuthInfo;
import com.lanvefen.cloudnote.config.AppConfig;
import com.lanvefen.cloudnote.network.NoteSyncApi;
import com.lanvefen.cloudnote.noteutils.NoteConfig;

/**
 * The periodic sync: an AlarmManager alarm every AppConfig.syncInterval minutes ("SyncInterval")
 * fetches the user's notes, then sends the local changes, when sync is allowed (logged in, network,
 * Wi-Fi when the user syncs over Wi-Fi only).
 */
public class UpdateAlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// An alarm set with set() fires only once, so the next one is set before syncing. This
		// keeps the chain going even when no sync can run now.
		scheduleSync(context);
		if (NetworkUtils.isSyncAvailable(context)) {
			ApiAuthInfo info = NoteConfig.getInstance(context).getApiAuthInfo();
			NoteSyncApi.syncLoginState(context, info.getUserId(), info.getUserToken(), info.getDeviceId());
		}
	}

	/** Sets the next sync one interval from now (after the interval was changed). */
	public static void scheduleSync(Context context) {
		// The L makes the last product a long: 30 minutes gives 1,800,000 ms.
		setAlarm(context, System.currentTimeMillis() + AppConfig.syncInterval * 60 * 1000L);
	}

	/** Sets the next sync one interval after the last fetch. */
	public static void scheduleNextUpdate(Context context) {
		// If the last fetch was more than one interval ago, this time is already past and
		// AlarmManager fires at once.
		setAlarm(context, AppConfig.lastSyncTime + AppConfig.syncInterval * 60 * 1000L);
	}

	public static void cancelSync(Context context) {
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		alarmManager.cancel(pendingIntent(context));
	}

	private static void setAlarm(Context context, long triggerAtMillis) {
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent(context));
	}

	private static PendingIntent pendingIntent(Context context) {
		Intent intent = new Intent(context, UpdateAlarmReceiver.class);
		// The same class and request code 0 give the same PendingIntent each time. A new set
		// therefore replaces the pending alarm, and cancelSync removes it.
		return PendingIntent.getBroadcast(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}
}
