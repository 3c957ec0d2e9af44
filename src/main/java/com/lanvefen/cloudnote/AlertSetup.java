/*
 * Schedules and cancels a note's reminder alarm from the alert type and values stored in its notes
 * row. setupAlert works out the next trigger time for the type and registers an exact wake-up
 * broadcast whose request code is the note's localid and which carries the note id. cancelAlert
 * rebuilds that same broadcast to cancel it. For repeating types, AlarmReceiver calls setupAlert
 * again after each firing, so only one occurrence is ever pending at a time.
 */
package com.lanvefen.cloudnote;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.util.Log;

import com.lanvefen.cloudnote.config.Reminder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AlertSetup {

	/**
	 * The database is opened for each call, and the work runs inside the row loop, so an unknown
	 * or deleted note id schedules nothing.
	 */
	public static void setupAlert(android.content.Context context, String noteid) {
		SQLiteDatabase mydb = SQLiteDatabase.openOrCreateDatabase(
				CntValues.getAppPath(context), null);
		Cursor c = mydb.rawQuery("select * from notes where deleted=0 and id=?", new String[]{noteid});
		int alerttype=0;
		String av1="";
		String av2="";
		String av3="";
		int localid=0;
		while(c.moveToNext()){
			alerttype=c.getInt(c.getColumnIndex("alerttype"));
			av1=c.getString(c.getColumnIndex("alertvalue1"));
			av2=c.getString(c.getColumnIndex("alertvalue2"));
			av3=c.getString(c.getColumnIndex("alertvalue3"));
			localid = c.getInt(c.getColumnIndex("localid"));
			SimpleDateFormat df = new SimpleDateFormat(CntValues.LONG_DATETIME_FORMAT);
			long triggerTime=0;
			switch(alerttype){
			case 0://no alert
				cancelAlert(context,noteid);
				break;
			// Weekly reminders store the weekday name in alertvalue1 and the time in alertvalue2;
			// every other nonzero type is handed to Reminder with the same two values.
			case 4://week
				triggerTime = getWeekTriggerTime(av1,av2);
				break;
			default://1 once, 2 hour, 3 day, 5 month, 6 weekdays "1010000": the Reminder rules
				Reminder reminder = new Reminder();
				reminder.setRepeatType(alerttype);
				reminder.setTimeSpec(av1);
				reminder.setTime(av2);
				triggerTime = reminder.computeNextTriggerTime();
				break;
			}
			if(alerttype!=0){
				// A trigger time of zero from the chosen calculation leaves the alarm
				// unregistered.
				if(triggerTime!=0){
					Intent intent= new Intent(CntValues.ALARMRECEIVER_ACTION);					
					intent.putExtra("noteid", noteid);
					intent.setPackage(context.getPackageName());
					// The action, package and localid request code must match cancelAlert's,
					// because PendingIntent matching ignores extras; registering again with an
					// equal PendingIntent replaces the earlier alarm rather than adding one.
					PendingIntent pdintent= PendingIntent.getBroadcast(context,localid,intent, 0);
					Log.i("LocalID", String.valueOf(localid));
					Log.i("Current Time", String.valueOf(System.currentTimeMillis()));
					Log.i("Setup Time", String.valueOf(triggerTime));
					AlarmManager am =(AlarmManager)context.getSystemService(context.ALARM_SERVICE);
					// From KitKat on, setExact is needed for on-time delivery; earlier releases go
					// through setRepeating with a zero interval.
					if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT)
						am.setExact(AlarmManager.RTC_WAKEUP, triggerTime, pdintent);
					else
						am.setRepeating(AlarmManager.RTC_WAKEUP, triggerTime, 0, pdintent);
				}
			}

		}
		c.close();
		mydb.close();
	}
	public static long getHourTriggerTime(String av1){
		long triggerTime=0;
		SimpleDateFormat sdf = new SimpleDateFormat(CntValues.LONG_DATETIME_FORMAT);
		// alertvalue1 is "minutes:seconds" within the hour; at 10:40:00 with "30:15", 2400 > 1815
		// moves it to 11:30:15, and hour 24 rolls over into the next day.
		String[] aryTimeHour = av1.split(":");
		int tmpMin = Integer.parseInt(aryTimeHour[0]);
		int tmpSec = Integer.parseInt(aryTimeHour[1]);

		Calendar tmpcHour = Calendar.getInstance();
		int curHour = tmpcHour.get(tmpcHour.HOUR_OF_DAY);
		if (tmpcHour.get(tmpcHour.MINUTE) * 60 + tmpcHour.get(tmpcHour.SECOND) > tmpMin
				* 60 + tmpSec) {
			tmpcHour.set(tmpcHour.HOUR_OF_DAY, curHour + 1);//set to next hour
		}
		tmpcHour.set(tmpcHour.MINUTE, tmpMin);
		tmpcHour.set(tmpcHour.SECOND, tmpSec);
		triggerTime=tmpcHour.getTimeInMillis();
		
		return triggerTime;
	}
	public static long getDayTriggerTime(String av1){
		long triggerTime=0;
		SimpleDateFormat sdf = new SimpleDateFormat(CntValues.LONG_DATETIME_FORMAT);
		
		// alertvalue1 is "hour:minute"; at 22:00 with "07:30" the day becomes tomorrow, and the
		// lenient Calendar carries the day past month end.
		String[] aryTimeDay = av1.split(":");
		int tmphourDay = Integer.parseInt(aryTimeDay[0]);
		int tmpMinuteDay = Integer.parseInt(aryTimeDay[1]);
		int tmpSecDay = 0;
		Calendar tmpcDay = Calendar.getInstance();
		int curDay = tmpcDay.get(tmpcDay.DAY_OF_MONTH);
		if (tmpcDay.get(tmpcDay.HOUR_OF_DAY) * 60 * 60
				+ tmpcDay.get(tmpcDay.MINUTE) * 60 + tmpcDay.get(tmpcDay.SECOND) > tmphourDay
				* 60 * 60 + tmpMinuteDay * 60 + tmpSecDay) {
			tmpcDay.set(tmpcDay.DAY_OF_MONTH, curDay + 1);// set day to tomorrow
		}
		tmpcDay.set(tmpcDay.HOUR_OF_DAY, tmphourDay);
		tmpcDay.set(tmpcDay.MINUTE, tmpMinuteDay);
		tmpcDay.set(tmpcDay.SECOND, tmpSecDay);
		triggerTime=tmpcDay.getTimeInMillis();
		
		return triggerTime;
	}
	public static long getWeekTriggerTime(String av1, String av2){
		long triggerTime=0;
		String[] aryTime = av2.split(":");
		int tmphour = Integer.parseInt(aryTime[0]);
		int tmpMinute = Integer.parseInt(aryTime[1]);
		int tmpSec = 0;
		int targetweekday = 0;

		// The names map onto Calendar's DAY_OF_WEEK numbering (Sunday 1 through Saturday 7); an
		// unmatched name leaves 0, so the loop below never stops early and the result is seven
		// days ahead.
		if (av1.equals("Monday")) {
			targetweekday = 2;// set day of week
		}
		if (av1.equals("Tuesday")) {
			targetweekday = 3;// set day of week
		}
		if (av1.equals("Wednesday")) {
			targetweekday = 4;// set day of week
		}
		if (av1.equals("Thursday")) {
			targetweekday = 5;// set day of week
		}
		if (av1.equals("Friday")) {
			targetweekday = 6;// set day of week
		}
		if (av1.equals("Saturday")) {
			targetweekday = 7;// set day of week
		}
		if (av1.equals("Sunday")) {
			targetweekday = 1;// set day of week
		}
		Calendar targetc=Calendar.getInstance();
		targetc.set(targetc.HOUR_OF_DAY, tmphour);// set hour
		targetc.set(targetc.MINUTE, tmpMinute);// set minute
		targetc.set(targetc.SECOND, tmpSec);
		int curDay = targetc.get(targetc.DAY_OF_YEAR);
		// Eight days (today through the same weekday next week) are checked so a time already
		// passed today moves on a week; on Wednesday at 09:00 with Wednesday 08:00, ii 0 is past
		// and ii 7 wins.
		for (int ii = 0; ii < 8; ii++) {
			targetc.set(targetc.DAY_OF_YEAR, curDay + ii);
			if (targetc.get(targetc.DAY_OF_WEEK)==targetweekday
					&& System.currentTimeMillis() < targetc.getTimeInMillis()) {
				break;
			}
		}
		 triggerTime=targetc.getTimeInMillis();
		
		return triggerTime;
	}
	public static long getMonthTriggerTime(String av1, String av2){
		long triggerTime=0;
		SimpleDateFormat df = new SimpleDateFormat(CntValues.LONG_DATETIME_FORMAT);
		
		Calendar tmpcMonth = Calendar.getInstance();
		int curMonth=tmpcMonth.get(tmpcMonth.MONTH);
		// alertvalue1 is the day of month and alertvalue2 the time, and the built string must
		// parse with LONG_DATETIME_FORMAT; a parse failure returns 0.
		String sMonthStr = String.format("%d-%d-%s %s", tmpcMonth.get(Calendar.YEAR),
				curMonth+1, av1, av2);
		try {
			Date sMonthDate = df.parse(sMonthStr);
			// On March 20 with day 15 the date is past, so it becomes April 15; month 12 set in
			// December normalises to January of the next year.
			if(tmpcMonth.getTime().getTime()>sMonthDate.getTime()){
				sMonthDate.setMonth(curMonth+1);
			}
			triggerTime=sMonthDate.getTime();
		
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return triggerTime;
	}
	/**
	 * Rebuilds the broadcast exactly as setupAlert does, so the cancel only matches if localid has
	 * not changed since scheduling.
	 */
	public static void cancelAlert(android.content.Context context, String noteid){
		SQLiteDatabase mydb = SQLiteDatabase.openOrCreateDatabase(
				CntValues.getAppPath(context), null);
		Cursor c = mydb.rawQuery("select * from notes where deleted=0 and id=?", new String[]{noteid});
		int alerttype=0;
		int localid = 0;
		while(c.moveToNext()){
			alerttype=c.getInt(c.getColumnIndex("alerttype"));
			localid = c.getInt(c.getColumnIndex("localid"));
			// Also when alerttype is already 0: setupAlert calls this after a reminder is cleared.
			Intent intent= new Intent(CntValues.ALARMRECEIVER_ACTION);					
			intent.putExtra("noteid", noteid);
			intent.setPackage(context.getPackageName());
			PendingIntent pdintent= PendingIntent.getBroadcast(context,localid,intent, 0);
			AlarmManager am =(AlarmManager)context.getSystemService(context.ALARM_SERVICE);
			am.cancel(pdintent);
		}
		
		c.close();
		mydb.close();
	}

}
