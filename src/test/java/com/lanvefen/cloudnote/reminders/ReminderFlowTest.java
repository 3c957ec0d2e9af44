/*
 * Follows reminders through the app while TestClock moves the local clock. A weekly reminder set
 * through the note editor's dialog is scheduled, then fired by delivering its saved intent. It is
 * shown as a notification, rescheduled, snoozed from the alarm screen, cancelled and restored by a
 * boot broadcast. Other tests check that a hand note's picture can still be drawn after its alarm
 * screen stops, that the older setup dialog writes the picked month and day into its date button,
 * and that a Reminder survives a Parcel round trip.
 */
package com.lanvefen.cloudnote.reminders;

import static com.lanvefen.cloudnote.reminders.TestClock.at;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.NumberPicker;

import com.handmark.pulltorefresh.library.NetworkUtils;
import com.lanvefen.cloudnote.AlertSetupDialog;
import com.lanvefen.cloudnote.NoteApplication;
import com.lanvefen.cloudnote.R;
import com.lanvefen.cloudnote.activities.AlarmActivity;
import com.lanvefen.cloudnote.activities.NoteActivity;
import com.lanvefen.cloudnote.config.AppConfig;
import com.lanvefen.cloudnote.config.Reminder;
import com.lanvefen.cloudnote.dialogs.AlertDialogFragment;
import com.lanvefen.cloudnote.noteutils.NoteDbUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReminderFlowTest {

	@After
	public void restoreClock() {
		// TestClock changes the JVM-wide default time zone; without this, later tests would run at
		// the shifted local time.
		TestClock.reset();
	}

	/** Hands a broadcast to the receiver the manifest routes it to (Robolectric does not). */
	private static void deliver(Context context, Intent intent) throws Exception {
		// Takes the first receiver the package manager resolves for the intent, creates it by
		// reflection and calls onReceive directly. It then drains the main looper so any work the
		// receiver posted runs. If no receiver matches, get(0) throws.
		ResolveInfo receiver = context.getPackageManager().queryBroadcastReceivers(intent, 0).get(0);
		((BroadcastReceiver) Class.forName(receiver.activityInfo.name).newInstance()).onReceive(context, intent);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Alarms are compared in whole seconds because TestClock keeps the real clock's milliseconds
	 * in local time.
	 */
	private static long seconds(ScheduledAlarm alarm) {
		return alarm.triggerAtTime / 1000;
	}

	@Test
	public void weeklyReminderFromTheDialogFiresRingsSnoozesAndIsSetAgainAfterABoot() throws Exception {
		NoteApplication app = (NoteApplication) RuntimeEnvironment.getApplication();
		HashMap<String, String> note = NoteDbUtils.insertNote(app, "Buy milk", 0, 0);
		// With the clock at Sunday 20:00, the next Monday-or-Wednesday 09:30 is Monday, one day
		// ahead, which is what at(1, 9, 30, 0) checks below.
		TestClock.setNow(-1, 20, 0); // Sunday evening

		// Monday and Wednesday at 09:30, through the note's reminder dialog and its pickers.
		Intent edit = new Intent(app, NoteActivity.class).putExtra("noteid", note.get("noteid"))
				.putExtra("com.lanvefen.cloudnote.noteaction", 1);
		NoteActivity editor = Robolectric.buildActivity(NoteActivity.class, edit).setup().get();
		editor.onBtnSetupAlerClick(null);
		// Commits the fragment that the click added, so findFragmentByTag can find it.
		editor.getFragmentManager().executePendingTransactions();
		AlertDialogFragment fragment = (AlertDialogFragment) editor.getFragmentManager().findFragmentByTag("");
		View view = fragment.getView();
		view.findViewById(R.id.repeat_by_week).performClick();
		view.findViewById(R.id.btn_set_week_day).performClick();
		AlertDialog days = (AlertDialog) ShadowDialog.getLatestDialog();
		// Ticks items 0 and 2 of the weekday list; position and id are passed as the same number.
		days.getListView().performItemClick(null, 0, 0);
		days.getListView().performItemClick(null, 2, 2);
		days.dismiss();
		view.findViewById(R.id.btn_week_time).performClick();
		AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
		// Children 3, 4 and 5 of the picker view get 9, 30 and 0, giving 09:30:00; the lower
		// children keep their defaults.
		ViewGroup wheels = (ViewGroup) shadowOf(picker).getView();
		((NumberPicker) wheels.getChildAt(3)).setValue(9);
		((NumberPicker) wheels.getChildAt(4)).setValue(30);
		((NumberPicker) wheels.getChildAt(5)).setValue(0);
		picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling runs any work the positive button posted before confirm is pressed.
		shadowOf(Looper.getMainLooper()).idle();
		view.findViewById(R.id.confirm).performClick();

		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		List<ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
		assertEquals(1, scheduled.size());
		// Exactly one alarm exists, at Monday 09:30, the earlier of the two chosen days.
		assertEquals(at(1, 9, 30, 0).getTimeInMillis() / 1000, seconds(scheduled.get(0)));

		// Monday 09:30: it fires, shows the note, opens the alarm screen and is set for Wednesday.
		TestClock.setNow(0, 9, 30);
		// Delivering the PendingIntent's saved intent to its manifest receiver stands in for the
		// alarm firing at Monday 09:30.
		deliver(app, shadowOf(scheduled.get(0).operation).getSavedIntent());
		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		List<Notification> shown = shadowOf(notifications).getAllNotifications();
		assertEquals(1, shown.size());
		assertEquals("Buy milk", shown.get(0).extras.getString(Notification.EXTRA_TEXT));
		Intent opens = shadowOf(shown.get(0).contentIntent).getSavedIntent();
		assertEquals(NoteActivity.class.getName(), opens.getComponent().getClassName());
		assertEquals(note.get("noteid"), opens.getStringExtra("noteid"));
		// The default of 2 differs from the expected 1, so a missing noteaction extra fails here.
		assertEquals(1, opens.getIntExtra("com.lanvefen.cloudnote.noteaction", 2));
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(AlarmActivity.class.getName(), started.getComponent().getClassName());
		// There is still one alarm after firing, now at Wednesday 09:30, two days after Monday.
		scheduled = alarms.getScheduledAlarms();
		assertEquals(1, scheduled.size());
		assertEquals(at(2, 9, 30, 0).getTimeInMillis() / 1000, seconds(scheduled.get(0)));

		// The alarm screen rings (the default alarm sound, playable, ring volume up); snoozing sets
		// a second alarm ten minutes on.
		Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
		// ShadowMediaPlayer plays only data sources it has media info for. The 60000 ms length
		// keeps the sound playing while isPlaying is checked.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, sound), new ShadowMediaPlayer.MediaInfo(60000, 0));
		((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_RING, 5, 0);
		AlarmActivity alarm = Robolectric.buildActivity(AlarmActivity.class, started).setup().get();
		// The ringtone is read by reflection from the private field named ringtone, so renaming
		// that field breaks this test.
		Ringtone ringtone = (Ringtone) ReflectionHelpers.getField(alarm, "ringtone");
		assertTrue(ringtone.isPlaying());
		alarm.on10minAgainClick(null);
		assertEquals(2, alarms.getScheduledAlarms().size());
		// The snooze at 09:40 (Monday 09:30 plus ten minutes) is earlier than Wednesday's alarm,
		// so peekNextScheduledAlarm returns it.
		assertEquals(at(0, 9, 40, 0).getTimeInMillis() / 1000, seconds(alarms.peekNextScheduledAlarm()));

		// Cancelling leaves only the snooze; a boot sets the pending reminder again.
		NetworkUtils.cancelNoteAlarm(app, note.get("noteid"));
		// Cancelling by note id removes the Wednesday alarm but leaves the snooze, so one alarm
		// remains.
		assertEquals(1, alarms.getScheduledAlarms().size());
		deliver(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
		scheduled = alarms.getScheduledAlarms();
		// After the boot broadcast, the Wednesday 09:30 alarm is back as the second of two
		// entries, behind the snooze.
		assertEquals(2, scheduled.size());
		assertEquals(at(2, 9, 30, 0).getTimeInMillis() / 1000, seconds(scheduled.get(1)));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void stoppedAlarmOfAHandNoteLeavesNoRecycledPictureToDraw() throws Exception {
		NoteApplication app = (NoteApplication) RuntimeEnvironment.getApplication();
		// A type 2 note with empty text; its picture is a 40x40 PNG written to the hand directory
		// under the note id as file name.
		HashMap<String, String> note = NoteDbUtils.insertNote(app, "", 0, 2);
		FileOutputStream out = new FileOutputStream(AppConfig.getHandDirPath(app) + note.get("noteid"));
		Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		AlarmActivity alarm = Robolectric.buildActivity(AlarmActivity.class,
				new Intent(app, AlarmActivity.class).putExtra("NoteData", note)).setup().get();
		ImageView picture = (ImageView) alarm.findViewById(R.id.imageView1);
		// After the stop, drawing the ImageView onto a real Canvas under native graphics throws if
		// it still holds a recycled bitmap.
		alarm.onStopClick(null);
		// a redraw while the screen closes
		picture.draw(new Canvas(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)));
	}

	@Test
	public void olderDialogKeepsTheMonthOfThePickedDate() throws Exception {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		AlertSetupDialog dialog = new AlertSetupDialog();
		// The dialog gets a freshly inserted note's id through its public NoteID field before it
		// is shown.
		dialog.NoteID = NoteDbUtils.insertNote(host, "Pay rent", 0, 0).get("noteid");
		dialog.show(host.getFragmentManager(), "alert");
		host.getFragmentManager().executePendingTransactions();
		dialog.getView().findViewById(R.id.rdoAlertFixedTime).performClick();
		Button date = (Button) dialog.getView().findViewById(R.id.btnFixedDate);
		date.performClick();
		AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
		// Children 1 and 2 are set to 1 and 15, while child 0 keeps its value and is read back
		// below as the year. The button must then read year-01-15, with the month written as 01.
		ViewGroup wheels = (ViewGroup) shadowOf(picker).getView();
		((NumberPicker) wheels.getChildAt(1)).setValue(1);
		((NumberPicker) wheels.getChildAt(2)).setValue(15);
		picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(((NumberPicker) wheels.getChildAt(0)).getValue() + "-01-15", date.getText().toString());
	}

	@Test
	public void reminderComesBackFromAParcel() {
		Reminder reminder = new Reminder();
		reminder.setRepeatType(5);
		reminder.setTimeSpec("15");
		reminder.setTime("09:00:00");
		reminder.setRemark("rent");
		Parcel parcel = Parcel.obtain();
		// writeParcelable records the class name, and readParcelable uses the given class loader
		// to find Reminder's creator. setDataPosition(0) rewinds so the read starts at the
		// beginning.
		parcel.writeParcelable(reminder, 0);
		parcel.setDataPosition(0);
		Reminder back = parcel.readParcelable(Reminder.class.getClassLoader());
		// The read-back reminder's toString must match the text built from type 5, spec 15 and
		// time 09:00:00, and its remark must come back too.
		assertEquals("每月15日09:00:00", back.toString());
		assertEquals("rent", back.getRemark());
	}
}
