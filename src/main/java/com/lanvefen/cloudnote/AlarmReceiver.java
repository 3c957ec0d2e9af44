package com.lanvefen.cloudnote;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.lanvefen.cloudnote.activities.AlarmActivity;

import java.util.Calendar;
import java.util.HashMap;

/**
 * Fired by the broadcast that AlertSetup schedules (and the alarm screen's snooze), carrying the note
 * id in the "noteid" extra. Posts a notification for the note, opens the alarm screen and, for
 * repeating alert types, schedules the next occurrence.
 */
public class AlarmReceiver extends BroadcastReceiver {
	static final String CHANNEL_ID = "note_alarm";

	@Override
	@SuppressLint("NewApi")
	public void onReceive(Context context, Intent intent) {
		String nid=intent.getStringExtra("noteid");
		SQLiteDatabase mydb = SQLiteDatabase.openOrCreateDatabase(
				CntValues.getAppPath(context), null);
		Cursor cursor = mydb
				.rawQuery(
						"select * from notes where deleted=0 and id=?",
						new String[] { nid });
		// Stays empty and alerttype stays 0 when no undeleted row matches, so a deleted note still
		// gets a blank notification but is never rescheduled.
		String mynote="";
		int alerttype = 0;
		int localid = 0;
		HashMap<String, String> mapitem = new HashMap<String, String>();
		while (cursor.moveToNext()) {
			alerttype = cursor.getInt(cursor.getColumnIndex("alerttype"));
			mynote = cursor.getString(cursor.getColumnIndex("mynote"));
			localid = cursor.getInt(cursor.getColumnIndex("localid"));
			mapitem.put(CntValues.MAP_FIELD_NOTE,
					cursor.getString(cursor.getColumnIndex("mynote")));
			mapitem.put(CntValues.MAP_FIELD_ID,
					cursor.getString(cursor.getColumnIndex("id")));
			mapitem.put(CntValues.MAP_FIELD_ALERTTYPE, cursor.getString(cursor
					.getColumnIndex("alerttype")));
			mapitem.put(CntValues.MAP_FIELD_ALERTVALUE1, cursor.getString(cursor
					.getColumnIndex("alertvalue1")));
			mapitem.put(CntValues.MAP_FIELD_ALERTVALUE2, cursor.getString(cursor
					.getColumnIndex("alertvalue2")));
			mapitem.put(CntValues.MAP_FIELD_ALERTVALUE3, cursor.getString(cursor
					.getColumnIndex("alertvalue3")));
			// The keys the alarm screen reads.
			mapitem.put("noteid", nid);
			mapitem.put("localid", String.valueOf(localid));
			mapitem.put("notetype", cursor.getString(cursor.getColumnIndex("notetype")));
		}
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(context.NOTIFICATION_SERVICE);
		Calendar nc = Calendar.getInstance();
		Intent notificationIntent = new Intent(context,com.lanvefen.cloudnote.activities.NoteActivity.class);
		notificationIntent.putExtra(CntValues.TRANS_NOTE_FLAG, mapitem);
		// Opens the note for editing (noteaction 1 = an existing note).
		notificationIntent.putExtra("noteid", nid);
		notificationIntent.putExtra("com.lanvefen.cloudnote.noteaction", 1);
		PendingIntent contentItent = PendingIntent.getActivity(context, localid,
				notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
					context.getString(R.string.alert_noti_title), NotificationManager.IMPORTANCE_HIGH));
		}
		NotificationCompat.Builder noti_builder = new NotificationCompat.Builder(context, CHANNEL_ID);
		
		noti_builder.setSmallIcon(R.drawable.ic_launcher);
		noti_builder.setAutoCancel(true);
		noti_builder.setContentTitle(context.getResources().getString(R.string.app_name)
				+context.getResources().getString(R.string.alert_noti_title));
		noti_builder.setContentIntent(contentItent);
		noti_builder.setWhen(System.currentTimeMillis());
		noti_builder.setContentText(mynote);
		noti_builder.setDefaults(Notification.DEFAULT_ALL);
		Notification notification = noti_builder.build();
		
		// The note's localid is the id, which the alarm screen's stop button cancels.
		notificationManager.notify(localid, notification);

		// The alarm screen rings; it is not opened for a note that is gone.
		if (!mapitem.isEmpty()) {
			Intent alarmIntent = new Intent(context, AlarmActivity.class);
			alarmIntent.putExtra(CntValues.TRANS_NOTE_FLAG, mapitem);
			alarmIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(alarmIntent);
		}

		// Type 1 (once) and 0 fall through, so only hour, day, week and month alerts are
		// rescheduled from here.
		switch(alerttype){
		case 2://hour
		case 3://day
		case 4://week
		case 5://month
		case 6://weekdays
			// The one-second pause moves the clock past the trigger moment, so the next-time
			// calculation, which compares down to the second, picks the following period rather
			// than this one again.
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			AlertSetup.setupAlert(context, nid);
			break;
		}
		cursor.close();
		mydb.close();
	}

}
