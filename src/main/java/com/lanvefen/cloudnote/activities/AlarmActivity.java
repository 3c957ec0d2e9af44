/*
 * Reminder screen shown when a note's alarm fires. It turns the screen on, appears over the lock
 * screen, shows the note text (plus the handwritten image for type-2 notes) and plays the alarm
 * sound for up to a minute. The note's fields arrive as a HashMap in the "NoteData" intent extra,
 * and later steps read noteid and localid from it. Each snooze button schedules a new broadcast
 * through setAlarm and then calls onStopClick. onStopClick stops the sound, finishes the screen
 * and cancels the notification keyed by the local id. A wake lock is held from onResume until
 * onPause.
 */
package com.lanvefen.cloudnote.activities;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvefen.cloudnote.R;
import com.lanvefen.cloudnote.activity.BaseCompatActivity;
import com.lanvefen.cloudnote.config.AppConfig;
import com.lanvefen.cloudnote.widget.NoteTextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

public class AlarmActivity extends BaseCompatActivity {
	/**
	 * Stays null when sound is turned off or cannot be opened, so every use checks for null first.
	 */
	Ringtone ringtone;
	/**
	 * Filled from the intent in onCreate. setAlarm and onStopClick read it without a null check,
	 * so it must be set before they run.
	 */
	HashMap<String, String> noteData;
	Bitmap noteBitmap = null;
	private TextView timeText;
	NoteTextView noteText;
	String tag = "AlarmActivity";
	PowerManager.WakeLock wakeLock;
	private ImageView noteImage;

	/**
	 * Schedules a broadcast to this package's own ACTION_ALARMRECEIVER action at the given time,
	 * carrying the note id.
	 */
	public void setAlarm(Calendar cal) {
        String strNoteId = noteData.get("noteid");
        String strLocalId = noteData.get("localid");
        int localId = 0;
        try {
            // A missing or non-numeric localid leaves localId at 0.
            localId = Integer.parseInt(strLocalId);
        }catch (Exception e){
        }
		Intent intent = new Intent("com.lanvefen.cloudnote.ACTION_ALARMRECEIVER");
		intent.putExtra("noteid", strNoteId);
		intent.setPackage(getPackageName());
		// The request code is localId + 1000000, so localid 42 gives 1000042. A later snooze for
		// the same note builds an equal PendingIntent, so AlarmManager replaces the earlier alarm
		// instead of adding a second one.
		PendingIntent sender = PendingIntent.getBroadcast(this, localId + 1000000, intent,
				0);

		AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		// From KitKat on, plain set may be deferred, so setExact is used there to fire at the
		// exact minute.
		if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.KITKAT)
			alarmManager.setExact(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), sender);
		else
			alarmManager.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), sender);
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Toast.makeText(this, getString(R.string.msg_alarmset,dateFormat.format(cal.getTime())), Toast.LENGTH_LONG).show();
	}
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setTitle(getString(R.string.app_name) + " - "
				+ getString(R.string.msgtitle_remindernote));
		// These flags are ORed into the window before setContentView, so the activity wakes the
		// screen and shows above the keyguard.
		getWindow().getAttributes().flags |= WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON;
			getWindow().getAttributes().flags |= WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD|
				WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED|
				WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON;
		setContentView(R.layout.activity_alarm);
		noteText = (NoteTextView) findViewById(R.id.textView1);
		// The height is capped at 500 px and scrolling is enabled, so long notes scroll inside the
		// text view instead of pushing the buttons off screen.
		noteText.setMaxHeight(500);
		noteText.setMovementMethod(ScrollingMovementMethod.getInstance());
		timeText = (TextView) findViewById(R.id.textView2);
		noteImage = (ImageView) findViewById(R.id.imageView1);
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar cal = Calendar.getInstance();
		timeText.setText(dateFormat.format(cal.getTime()));

		if (getIntent() != null) {
			noteData = (HashMap<String, String>) getIntent().getExtras().get(
					"NoteData");
			noteText.setText(noteData.get("mynote"));
			// Only notetype "2" loads an image: the file named after the note id in the
			// handwriting directory. If decoding fails, noteBitmap stays null and finish skips
			// recycling it.
			if (noteData.containsKey("notetype") && noteData.get("notetype").equals(String.valueOf(2))){
				// 手写笔记
				String imgFile = AppConfig.getHandDirPath(this) + noteData.get("noteid");
				noteBitmap = BitmapFactory.decodeFile(imgFile);
				noteImage.setImageBitmap(noteBitmap);
				noteImage.setVisibility(View.VISIBLE);
			}
		}
		// 播放闹钟铃声
		if (AppConfig.alarmPlaySound) {
			ringtone = RingtoneManager
					.getRingtone(
							this,
							AppConfig.alarmSoundUri.equals("") ? RingtoneManager
									.getDefaultUri(RingtoneManager.TYPE_ALARM)
									: Uri.parse(AppConfig.alarmSoundUri));
			Handler handler = new Handler();
			// Stops the ringtone after 60,000 ms even if no button was pressed.
			handler.postDelayed(new Runnable() {// 一分钟后停止铃声
						@Override
						public void run() {
							if (ringtone != null)
								ringtone.stop();
						}
					}, 60 * 1000);
			// null when the sound cannot be opened
			if (ringtone != null)
				ringtone.play();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The null check keeps repeated resumes from acquiring a second lock. onPause releases the
		// lock and clears the field, so the next resume acquires a new one.
		if(wakeLock==null) {
			PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
			// ACQUIRE_CAUSES_WAKEUP makes acquiring this dim-screen lock turn the screen on. It is
			// acquired without a timeout and held until onPause.
			wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK | android.os.PowerManager.ACQUIRE_CAUSES_WAKEUP, AlarmActivity.class.getCanonicalName());
			wakeLock.acquire();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (wakeLock != null && wakeLock.isHeld()) {
			wakeLock.release();
			wakeLock = null;
		}
	}

	/**
	 * v may be null, because the snooze handlers call this method directly.
	 */
	public void onStopClick(View v) {
		if (ringtone != null)
			ringtone.stop();
		// finish only requests closing, so the notification is still cancelled by the lines after
		// it.
		finish();
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        String strLocalId = noteData.get("localid");
        int localId = 0;
        try {
            localId = Integer.parseInt(strLocalId);
        }catch (Exception e){
        }
        // The notification id is the note's local id, or 0 when localid could not be parsed.
        notificationManager.cancel(localId);
	}

	@Override
	public void finish() {
		if (noteBitmap != null) {
			// The view lets go of it first, so a redraw while closing draws no recycled bitmap.
			noteImage.setImageBitmap(null);
			noteBitmap.recycle();
		}
		super.finish();
	}
	
	/**
	 * Seconds are zeroed before the minutes are added, so a press at 08:15:42 schedules 08:25:00.
	 */
	public void on10minAgainClick(View v) {
		Calendar now = Calendar.getInstance();
        now.set(Calendar.SECOND,0);
		now.add(Calendar.MINUTE,10);
		setAlarm(now);
		onStopClick(null);
	}
	public void on30minAgainClick(View v) {
		Calendar now = Calendar.getInstance();
        now.set(Calendar.SECOND,0);
        now.add(Calendar.MINUTE, 30);
		setAlarm(now);
		onStopClick(null);
	}
	public void on1hourAgainClick(View v) {
		Calendar now = Calendar.getInstance();
        now.set(Calendar.SECOND,0);
        // The hour is added through HOUR_OF_DAY, so 23:40 rolls over to 00:40 the next day.
        now.add(Calendar.HOUR_OF_DAY,1);
		setAlarm(now);
		onStopClick(null);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	@Override
	protected void onDestroy() {
		// Stops the sound when the screen closes by another route, such as the back key.
		if (ringtone != null)
			ringtone.stop();
		super.onDestroy();
	}
}
