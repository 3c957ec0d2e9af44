package com.lanvefen.cloudnote;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.app.NotificationCompat;

import java.util.Calendar;
import java.util.HashMap;

/**
 * Fired by the broadcast that AlertSetup schedules, carrying the note id in the "noteid" extra.
 * Posts a notification for the note and, for repeating alert types, schedules the next occurrence.
 */
public class AlarmReceiver extends BroadcastReceiver {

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
		HashMap<String, String> mapitem = new HashMap<String, String>();
		while (cursor.moveToNext()) {
			alerttype = cursor.getInt(cursor.getColumnIndex("alerttype"));
			mynote = cursor.getString(cursor.getColumnIndex("mynote"));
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
		}
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(context.NOTIFICATION_SERVICE);
		Calendar nc = Calendar.getInstance();
		Intent notificationIntent = new Intent(context,com.lanvefen.cloudnote.NoteActivity.class);
		notificationIntent.putExtra(CntValues.TRANS_NOTE_FLAG, mapitem);
		// Request code 0 and flags 0 make every alert share one PendingIntent, so the extras of an
		// earlier one may be reused instead of this note's map.
		PendingIntent contentItent = PendingIntent.getActivity(context, 0,
				notificationIntent, 0);

		NotificationCompat.Builder noti_builder = new NotificationCompat.Builder(context);
		
		noti_builder.setSmallIcon(R.drawable.ic_launcher);
		noti_builder.setAutoCancel(true);
		noti_builder.setContentTitle(context.getResources().getString(R.string.app_name)
				+context.getResources().getString(R.string.alert_noti_title));
		noti_builder.setContentIntent(contentItent);
		noti_builder.setWhen(System.currentTimeMillis());
		noti_builder.setContentText(mynote);
		noti_builder.setDefaults(Notification.DEFAULT_ALL);
		Notification notification = noti_builder.build();
		
		// Notification id 0 is fixed, so a new alert replaces whatever alert notification is still
		// showing.
		notificationManager.notify(0, notification);

		// Type 1 (once) and 0 fall through, so only hour, day, week and month alerts are
		// rescheduled from here.
		switch(alerttype){
		case 2://hour
		case 3://day
		case 4://week
		case 5://month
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
