/*
 * Tests the settings screen by driving its rows and pickers, then reading the values where the app
 * uses them. This happens after a simulated restart that resets AppConfig's static fields and
 * reruns the application's onCreate. A fake content provider registered under the media authority
 * answers background-picture and alarm-sound lookups; a subclass of it lists the file column
 * first. Other tests cover a failed pick and an empty crop result, the home screen applying a new
 * list style and background on return, and a picked alarm sound stored by uri and shown by title.
 */
package com.lanvefen.cloudnote.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.NetworkUtils;
import com.lanvefen.cloudnote.MainActivity;
import com.lanvefen.cloudnote.NoteApplication;
import com.lanvefen.cloudnote.R;
import com.lanvefen.cloudnote.activities.SettingsActivity;
import com.lanvefen.cloudnote.config.AppConfig;
import com.lanvefen.cloudnote.noteutils.NoteConfig;
import com.lanvefen.cloudnote.noteutils.NoteDbUtils;
import com.lanvefen.cloudnote.receivers.UpdateAlarmReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

	/** The device's media store: a picked picture (its file in column 1) and a ringtone's title. */
	public static class MediaStoreProvider extends ContentProvider {
		/**
		 * Static and shared by both provider classes; each test that relies on it sets it before
		 * the lookup happens.
		 */
		static String picturePath;

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// With no projection the columns are _id then _data. Every column in the single row
			// gets picturePath for _data, "Bell" for title and "7" for anything else. For example,
			// projection {title} gives {"Bell"}, and null gives {"7", picturePath}.
			String[] columns = projection != null ? projection : new String[] {"_id", "_data"};
			Object[] row = new Object[columns.length];
			for (int i = 0; i < columns.length; i++) {
				row[i] = columns[i].equals("_data") ? picturePath : columns[i].equals("title") ? "Bell" : "7";
			}
			MatrixCursor cursor = new MatrixCursor(columns);
			cursor.addRow(row);
			return cursor;
		}

		@Override public boolean onCreate() { return true; }
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int delete(Uri uri, String selection, String[] args) { return 0; }
		@Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	/** A media store that lists the file's column first. */
	public static class DataFirstProvider extends MediaStoreProvider {
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Only the default column order changes, to _data then _id, so reading the path by a
			// fixed index instead of by column name would get "7".
			return super.query(uri, projection != null ? projection : new String[] {"_data", "_id"}, selection, args, order);
		}
	}

	private static SettingsActivity openSettings() {
		// The drawer starts it with startActivityForResult(intent, 4).
		return Robolectric.buildActivity(SettingsActivity.class).setup().get();
	}

	/**
	 * Clicks a settings row, commits the dialog fragment it shows, then clicks the 0-based item in
	 * the latest alert dialog.
	 */
	private static void choose(Activity activity, int row, int item) {
		activity.findViewById(row).performClick();
		activity.getFragmentManager().executePendingTransactions();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Sets AppConfig's statics to fixed values and closes the database before rerunning onCreate.
	 * Values seen afterwards therefore come from what onCreate loads, not from what the settings
	 * screen left in memory.
	 */
	private static void restart(NoteApplication app) {
		AppConfig.syncInterval = 0;
		AppConfig.syncOnlyWifi = true;
		AppConfig.noteListStyle = 0;
		AppConfig.noteDisplayStyle = 0;
		AppConfig.defaultBgColorIndex = 0;
		AppConfig.alarmSoundName = "";
		AppConfig.alarmSoundUri = "";
		app.getDatabase().close();
		app.onCreate();
	}

	@Test
	public void chosenSettingsAreReadWhereTheAppUsesThemAfterARestart() throws Exception {
		NoteApplication app = (NoteApplication) RuntimeEnvironment.getApplication();
		// The preference and the static are set to true together, so the screen opens with the
		// wifi-only box checked.
		app.getSharedPreferences("note_config", Context.MODE_PRIVATE).edit().putBoolean("SyncOnlyWifi", true).commit();
		AppConfig.syncOnlyWifi = true;
		SettingsActivity activity = openSettings();
		assertTrue(((CheckBox) activity.findViewById(R.id.cbSyncPictureOnlyInWiFi)).isChecked());

		// Interval item 2 is checked later as 30 minutes.
		choose(activity, R.id.tvSyncInterval, 2);
		activity.findViewById(R.id.tvCustomizedNoteBackground).performClick();
		choose(activity, R.id.etNoteListStyle, 1);
		choose(activity, R.id.tvDefaultBgColor, 1);
		choose(activity, R.id.tvTextSize, 2);
		activity.findViewById(R.id.tvAd).performClick();
		// A one-element array lets the anonymous receiver record the broadcast, because a local
		// variable it captures must be effectively final.
		final boolean[] styleChanged = {false};
		LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				styleChanged[0] = true;
			}
		}, new IntentFilter("com.lanvefen.cloudnote.displaystylechange"));
		// Display style item 0 must send the local displaystylechange broadcast.
		// LocalBroadcastManager delivers it through the main looper, hence the idle before the
		// check.
		choose(activity, R.id.etNoteDisplayStyle, 0);
		shadowMainLooper().idle();
		assertTrue(styleChanged[0]);

		File picture = new File(app.getCacheDir(), "photo.jpg");
		FileOutputStream out = new FileOutputStream(picture);
		Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		MediaStoreProvider.picturePath = picture.getPath();
		// Registering the fake store under the media authority makes the content uri returned
		// below resolve to picturePath.
		Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
		activity.findViewById(R.id.tvSelectBackground).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		// Returning the picked image uri must make the screen start a crop request, which is then
		// answered with RESULT_OK and no data.
		shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, null);

		restart(app);
		// sync: every 30 minutes, and over the mobile network too
		AppConfig.lastSyncTime = 1000;
		// With lastSyncTime at 1000 ms and interval item 2, the next trigger is 1000 + 30 × 60 ×
		// 1000 = 1,801,000 ms.
		UpdateAlarmReceiver.scheduleNextUpdate(app);
		AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		assertEquals(1000 + 30 * 60 * 1000L, shadowOf(alarms).peekNextScheduledAlarm().getTriggerAtMs());
		NoteConfig.getInstance(app).setUserId("7");
		NoteConfig.getInstance(app).setUserToken("t");
		// The user id and token are set first; then a connected mobile network must make sync
		// available, because the wifi-only option is off.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
				ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0,
						true, NetworkInfo.State.CONNECTED));
		assertTrue(NetworkUtils.isSyncAvailable(app));
		// list style 2 (multi-line rows), display style 1, a new note's colour blue, editor text large
		assertEquals(2, AppConfig.noteListStyle);
		assertEquals(1, AppConfig.noteDisplayStyle);
		// insertNote returns the row as strings, so the default colour index 1 chosen above
		// appears as "1".
		assertEquals("1", NoteDbUtils.insertNote(app, "milk", 0, 0).get("bgcolorindex"));
		assertEquals(22, NoteConfig.getInstance(app).getTextSize());
		File background = new File(AppConfig.getFilesDirPath(app) + "/background.jpg");
		assertTrue(background.length() > 0);

		SettingsActivity again = openSettings();
		assertEquals("30" + again.getString(R.string.minute), text(again, R.id.tvSyncInterval));
		assertFalse(((CheckBox) again.findViewById(R.id.cbSyncPictureOnlyInWiFi)).isChecked());
		assertEquals(again.getResources().getStringArray(R.array.background_color)[1], text(again, R.id.tvDefaultBgColor));
		assertEquals("22", text(again, R.id.tvTextSize));
		assertFalse(AppConfig.alarmPlaySound);
		assertFalse(((CheckBox) again.findViewById(R.id.cbPlayReminderSound)).isChecked());
		// Clearing the background must delete the background.jpg left by the crop step.
		again.findViewById(R.id.tvClearBackground).performClick();
		assertFalse(background.exists());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void pickedBackgroundIsReadByItsPathColumnAndAFailedPictureIsReported() throws Exception {
		NoteApplication app = (NoteApplication) RuntimeEnvironment.getApplication();
		// With _data listed first, the picture is found only if its path column is looked up by
		// name.
		Robolectric.setupContentProvider(DataFirstProvider.class, "media");
		SettingsActivity activity = openSettings();
		String failed = activity.getString(R.string.updatebackgroundfailed);
		Intent picked = new Intent().setData(Uri.parse("content://media/external/images/media/7"));
		// the picture's file is gone
		MediaStoreProvider.picturePath = new File(app.getCacheDir(), "gone.jpg").getPath();
		// picturePath names a file that was never written, so this pick must fail with the failure
		// toast.
		activity.findViewById(R.id.tvSelectBackground).performClick();
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
		assertEquals(failed, ShadowToast.getTextOfLatestToast());

		File picture = new File(app.getCacheDir(), "photo.jpg");
		FileOutputStream out = new FileOutputStream(picture);
		Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		MediaStoreProvider.picturePath = picture.getPath();
		activity.findViewById(R.id.tvSelectBackground).performClick();
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
		ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
		// The crop intent must carry both the read and the write grant; masking the flags ignores
		// any other flags it has.
		int grant = Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
		assertEquals(grant, crop.intent.getFlags() & grant);

		// the crop app leaves an empty file
		new FileOutputStream(AppConfig.getFilesDirPath(app) + "/background.jpg").close();
		// Even with RESULT_OK, the empty output file must bring the failure toast and no success
		// toast.
		shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, null);
		assertEquals(failed, ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowToast.showedToast(activity.getString(R.string.updatebackgroundsuccess)));
	}

	@Test
	public void homeScreenAppliesTheChangesOnReturn() throws Exception {
		NoteApplication app = (NoteApplication) RuntimeEnvironment.getApplication();
		app.getSharedPreferences("note_config", Context.MODE_PRIVATE).edit().putBoolean("hasreadstartup", true).commit();
		NoteDbUtils.insertNote(app, "eggs", 0, 0);
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		home.onbtnSettingsClick(null);
		// The intent home started for a result is used both to build SettingsActivity and to route
		// its result back.
		ShadowActivity.IntentForResult opened = shadowOf(home).getNextStartedActivityForResult();
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, opened.intent).setup().get();
		choose(settings, R.id.etNoteListStyle, 1);
		Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90,
				new FileOutputStream(AppConfig.getFilesDirPath(app) + "/background.jpg"));
		settings.finish();

		// Hands settings' result code and data to home as if settings had returned, then idles so
		// any work home posts runs.
		shadowOf(home).receiveResult(opened.intent, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
		shadowMainLooper().idle();
		TextView row = (TextView) home.findViewById(R.id.note_item_text_content);
		// List style item 1 gives rows with no line limit (Integer.MAX_VALUE), and the saved
		// background.jpg becomes the root view's bitmap background.
		assertEquals(Integer.MAX_VALUE, row.getMaxLines());
		assertTrue(home.findViewById(R.id.main_root).getBackground() instanceof BitmapDrawable);
	}

	@Test
	public void pickedAlarmSoundIsPlayedByItsUriAndShownByItsName() {
		NoteApplication app = (NoteApplication) RuntimeEnvironment.getApplication();
		Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
		Uri sound = Uri.parse("content://media/internal/audio/media/12");
		// Media info for the sound uri makes it a data source that Robolectric's player accepts.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, sound), new ShadowMediaPlayer.MediaInfo());
		SettingsActivity activity = openSettings();
		// Before any pick, the row shows the notebgsystem string.
		assertEquals(activity.getString(R.string.notebgsystem), text(activity, R.id.tvSelectReminderSound));

		activity.findViewById(R.id.tvSelectReminderSound).performClick();
		ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.intent.getAction());
		// The picker's result carries the uri as EXTRA_RINGTONE_PICKED_URI. The row then shows the
		// provider's title column, Bell.
		shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
				new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, sound));
		assertEquals("Bell", text(activity, R.id.tvSelectReminderSound));
		// AlarmActivity plays AppConfig.alarmSoundUri as a ringtone uri
		assertEquals(sound.toString(), AppConfig.alarmSoundUri);

		// After the restart, the uri is still set and a new settings screen shows its title again.
		restart(app);
		assertEquals(sound.toString(), AppConfig.alarmSoundUri);
		assertEquals("Bell", text(openSettings(), R.id.tvSelectReminderSound));
	}
}
