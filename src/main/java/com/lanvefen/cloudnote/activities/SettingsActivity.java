/*
 * Lets the user change app preferences, keeping each choice in an AppConfig field or in
 * NoteConfig, and mostly also in the "note_config" SharedPreferences, then updating the matching
 * label. onCreate binds the views, fills them from those stores and attaches listeners, and the
 * dialog callbacks and click handlers write changes back. Setting a background image is a chain of
 * activity results. The gallery pick (code 1) copies, rotates and rewrites the image at
 * backgroundPath, then starts a crop activity (code 200) that writes into the same file. The
 * crop's result then downsamples that file to screen size. The ringtone picker returns under code
 * 10000.
 */
package com.lanvefen.cloudnote.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvefen.cloudnote.R;
import com.lanvefen.cloudnote.activity.BaseActivity;
import com.lanvefen.cloudnote.config.AppConfig;
import com.lanvefen.cloudnote.dialogs.IntervalDialog;
import com.lanvefen.cloudnote.dialogs.ListPickerDialog;
import com.lanvefen.cloudnote.dialogs.ReminderOptionDialog;
import com.lanvefen.cloudnote.dialogs.RepeatOptionDialog;
import com.lanvefen.cloudnote.dialogs.SyncOptionDialog;
import com.lanvefen.cloudnote.dialogs.TextSizeDialog;
import com.lanvefen.cloudnote.noteutils.FileUtils;
import com.lanvefen.cloudnote.noteutils.NoteConfig;
import com.lanvefen.cloudnote.receivers.UpdateAlarmReceiver;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class SettingsActivity extends BaseActivity {
	Context context;
	TextView noteStatusText;
	TextView syncOnlyWifiText;
	TextView noteListStyleText;
	TextView reminderSoundText;
	TextView showLineNumberText;
	TextView playSoundText;
	TextView defaultBgColorText;
	private TextView textSizeText;
	TextView noteDisplayStyleText;
	CheckBox playSoundCheckBox;
	CheckBox syncOnlyWifiCheckBox;
	private TextView syncIntervalText;
	private TextView syncIntervalLabelText;
	/**
	 * Request code for the gallery pick; onActivityResult matches it to start the copy, rotate and
	 * crop chain.
	 */
	int requestPickImage = 1;
	/**
	 * Target file for the custom background, set to background.jpg in the app files dir by
	 * onCreate and onClearBackground; every step of the image chain reads and rewrites this one
	 * file.
	 */
	String backgroundPath = "";
	CheckBox showLineNumberCheckBox;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Screen size in pixels sets both the crop aspect ratio and the final downsampling bounds.
		WindowManager wm = this.getWindowManager();
		int widthScreen = wm.getDefaultDisplay().getWidth();
		int heightScreen = wm.getDefaultDisplay().getHeight();

		if (requestCode == requestPickImage && data != null
				&& data.getData() != null) {
			Uri _uri = data.getData();

			Cursor cursor = this.getContentResolver().query(_uri, null,
					null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				// The picked Uri is resolved to a file path through the MediaStore DATA column of
				// the first row, so the image is then read as a plain file.
				String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
				cursor.close();
				String toPath = this.backgroundPath;

				File sourcefile = new File(path);
				File targetFile = new File(toPath);
				// When the source path doesn't exist the copy is skipped, and the steps below act
				// on whatever file is already at backgroundPath, ending with a failure toast if
				// decoding finds none.
				if (sourcefile.exists()) {
					try {
						FileUtils.copyFile(sourcefile, targetFile);
					} catch (IOException e1) {
						e1.printStackTrace();
						Toast.makeText(this, R.string.updatebackgroundfailed,
								Toast.LENGTH_LONG).show();
						return;
					}
				}

				String newPath = this.backgroundPath;

				ExifInterface exif;
				// If EXIF can't be read, rotate stays 0 and the image is kept as stored; only the
				// three rotation tags are mapped, so any other orientation value also leaves 0.
				int orientation = ExifInterface.ORIENTATION_NORMAL;
				int rotate = 0;
				try {
					exif = new ExifInterface(newPath);
					orientation = exif.getAttributeInt(
							ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
					if (orientation == ExifInterface.ORIENTATION_ROTATE_180)
						rotate = 180;
					else if (orientation == ExifInterface.ORIENTATION_ROTATE_90)
						rotate = 90;
					else if (orientation == ExifInterface.ORIENTATION_ROTATE_270)
						rotate = 270;

				} catch (IOException e1) {
					e1.printStackTrace();
				}

				Bitmap orgPic = null;
				BitmapFactory.Options factoryOptions = new BitmapFactory.Options();
				// Decodes at half width and height, e.g. 4000x3000 becomes 2000x1500, which limits
				// memory before the rotated copy is made.
				factoryOptions.inSampleSize = 2;
				orgPic = BitmapFactory.decodeFile(newPath, factoryOptions);
				if (orgPic == null) {
					Toast.makeText(this, R.string.updatebackgroundfailed,
							Toast.LENGTH_LONG).show();
					return;
				}
				Matrix matrix = new Matrix();
				// Rotating by the EXIF angle makes createBitmap return an upright copy; with
				// rotate 0 the matrix is the identity and the copy is unrotated.
				matrix.postRotate(rotate);
				System.out.println("angle2=" + rotate);
				Bitmap resizedBitmap = Bitmap.createBitmap(orgPic, 0, 0,
						orgPic.getWidth(), orgPic.getHeight(), matrix, true);
				File imageFile = new File(newPath);
				// The old file is removed and the upright copy is written at JPEG quality 100 to
				// the same path, so the crop step sees the rotated image.
				if (imageFile.exists()) {
					imageFile.delete();
				}

				FileOutputStream out;
				try {
					out = new FileOutputStream(imageFile);
					resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 100,
							out);
					out.flush();
					out.close();
					resizedBitmap.recycle();
					orgPic.recycle();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}

				File newPic = new File(this.backgroundPath);
				Intent intent = new Intent();
				Uri uri = null;
				intent.setAction("com.android.camera.action.CROP");
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
					uri = FileProvider.getUriForFile(this,
							"com.lanvefen.cloudnote.provider", newPic);
				} else {
					uri = Uri.fromFile(newPic);
				}

				intent.setDataAndType(uri, "image/*");
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
						| Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
				// The crop output goes to the same Uri as a JPEG rather than into the returned
				// Intent, and aspectX/aspectY use the screen width and height so the crop frame
				// has the screen's shape.
				intent.putExtra("crop", "true");
				intent.putExtra("output", uri);
				intent.putExtra("outputFormat",
						Bitmap.CompressFormat.JPEG.toString());
				intent.putExtra("scale", true);
				intent.putExtra("aspectX", widthScreen);
				intent.putExtra("aspectY", heightScreen);
				intent.putExtra("return-data", false);
				startActivityForResult(intent, 200);
			}
		}

		// Ringtone picker result: a null picked Uri means no sound was chosen, so name and Uri
		// become empty strings and the label falls back to R.string.notebgsystem.
		if (resultCode == RESULT_OK && requestCode == 10000) {
			Uri pickedUri = data
					.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);

			if (pickedUri != null) {
				Ringtone ringtone = RingtoneManager.getRingtone(this, pickedUri);
				String ringName = ringtone.getTitle(this);
				AppConfig.alarmSoundName = ringName;
				AppConfig.alarmSoundUri = pickedUri.toString();
			} else {
				AppConfig.alarmSoundName = "";
				AppConfig.alarmSoundUri = "";
			}

			// Both values are saved so they are kept across restarts; apply writes them
			// asynchronously.
			SharedPreferences sharedPref = getSharedPreferences("note_config",
					Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sharedPref.edit();
			editor.putString("alarmsounduri", AppConfig.alarmSoundUri);
			editor.putString("alarmsoundname", AppConfig.alarmSoundName);
			editor.apply();

			reminderSoundText
					.setText(AppConfig.alarmSoundName.equals("") ? this
							.getString(R.string.notebgsystem)
							: AppConfig.alarmSoundName);
		}

		// Crop result: the image at backgroundPath is decoded again, scaled down toward screen
		// size and written back over itself.
		if (requestCode == 200) {

			int width = widthScreen;
			int height = heightScreen;

			String srcPath = this.backgroundPath;
			BitmapFactory.Options opts = new BitmapFactory.Options();
			// This first pass only fills outWidth and outHeight, without allocating pixels.
			opts.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(srcPath, opts);
			int swidth = opts.outWidth;
			int sheight = opts.outHeight;
			int mSampleSize = 1;
			// 采样大小,只用宽度过大或者高度过大，才需要进行内存优化
			mSampleSize = (int) Math.ceil((float) swidth / width);
			int mSampleSize2 = (int) Math.ceil((float) sheight / height);
			// The larger ratio wins so both sides fit the screen. Example: a 2160x2880 image on a
			// 1080x1920 screen gives ceil(2.0)=2 and ceil(1.5)=2, so it decodes at 1080x1440; an
			// image no larger than the screen gives 1 and 1 and is decoded at full size.
			if (mSampleSize > 1 || mSampleSize2 > 1) {
				if (mSampleSize > mSampleSize2) {
					opts.inSampleSize = mSampleSize;
				} else {
					opts.inSampleSize = mSampleSize2;
				}
			}

			opts.inJustDecodeBounds = false;
			Bitmap orgPic = null;
			// A null result means the file is missing or not a decodable image, and the chain
			// stops with a failure toast.
			orgPic = BitmapFactory.decodeFile(srcPath, opts);
			if (orgPic == null) {
				Toast.makeText(SettingsActivity.this,
						R.string.updatebackgroundfailed, Toast.LENGTH_LONG)
						.show();
				return;
			}
			File fNewPic = new File(backgroundPath);
			FileOutputStream out;
			try {
				out = new FileOutputStream(fNewPic);
				orgPic.compress(Bitmap.CompressFormat.JPEG, 100, out);
				out.flush();
				out.close();
				orgPic.recycle();
			} catch (IOException e) {
				e.printStackTrace();
				Toast.makeText(SettingsActivity.this,
						R.string.updatebackgroundfailed, Toast.LENGTH_LONG)
						.show();
				return;
			}

			Toast.makeText(SettingsActivity.this,
					R.string.updatebackgroundsuccess, Toast.LENGTH_LONG).show();
		}
		// Reached only when no branch above returned early.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		context = this;
		// The home screen applies what changed (request code 4) only on RESULT_OK.
		setResult(RESULT_OK);
		// onActivityResult relies on this path, so it is set before any picker can be opened.
		this.backgroundPath = AppConfig.getFilesDirPath(this)
				+ "/background.jpg";

		NoteConfig nf = NoteConfig.getInstance(this.context);

		this.syncOnlyWifiText = (TextView) this
				.findViewById(R.id.tvCustomizedNoteBackground);
		this.syncOnlyWifiCheckBox = (CheckBox) this
				.findViewById(R.id.cbSyncPictureOnlyInWiFi);
		this.syncIntervalLabelText = (TextView) this.findViewById(R.id.tvSyncIntervalLabel);
		this.syncIntervalText = (TextView) this.findViewById(R.id.tvSyncInterval);
		this.noteListStyleText = (TextView) this.findViewById(R.id.etNoteListStyle);
		this.noteDisplayStyleText = (TextView) this.findViewById(R.id.etNoteDisplayStyle);
		this.noteStatusText = (TextView) this.findViewById(R.id.etDefaultNoteStatus);
		this.reminderSoundText = (TextView) this.findViewById(R.id.tvSelectReminderSound);
		this.defaultBgColorText = (TextView) this.findViewById(R.id.tvDefaultBgColor);
		// AppConfig.defaultBgColorIndex is used as an index into the background_color array. It is kept by
		// the colour picker below as the chosen list index.
		this.defaultBgColorText.setText(
				getResources().getStringArray(R.array.background_color)[AppConfig.defaultBgColorIndex]);
		this.textSizeText = (TextView) this.findViewById(R.id.tvTextSize);
		this.textSizeText.setText(String.valueOf(nf.getTextSize()));
		this.showLineNumberText = (TextView) this.findViewById(R.id.tvSound);
		this.showLineNumberCheckBox = (CheckBox) this
				.findViewById(R.id.cbAutoSync);
		// The show-line-number box is checked when getShowLineNumber() is 1.
		this.showLineNumberCheckBox.setChecked(nf.getShowLineNumber() == 1);

		this.playSoundCheckBox = (CheckBox) this
				.findViewById(R.id.cbPlayReminderSound);
		this.playSoundText = (TextView) this.findViewById(R.id.tvAd);

		this.syncIntervalText.setOnClickListener(syncIntervalClickListener);
		this.syncIntervalLabelText.setOnClickListener(syncIntervalClickListener);
		this.showLineNumberCheckBox
				.setOnCheckedChangeListener(new SettingsCheckedChangeListener(
						this));
		this.syncOnlyWifiText
				.setOnClickListener(new SettingsFirstToggleListener(this));
		this.showLineNumberText
				.setOnClickListener(new SettingsSecondToggleListener(this));
		this.playSoundText.setOnClickListener(new SettingsThirdToggleListener(this));

			// One preferences handle, final so the inline listeners below can share it.
			final SharedPreferences sharedPref = getSharedPreferences("note_config",
				Context.MODE_PRIVATE);

		this.playSoundCheckBox.setChecked(AppConfig.alarmPlaySound);

		// Listens for clicks rather than check changes, so the setChecked call above doesn't write
		// the value back.
		this.playSoundCheckBox.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SharedPreferences.Editor editor = sharedPref.edit();
				AppConfig.alarmPlaySound = playSoundCheckBox.isChecked();
				editor.putBoolean("alarmplaysound", AppConfig.alarmPlaySound);
				editor.apply();
			}

		});

		reminderSoundText
				.setText(AppConfig.alarmSoundName.equals("") ? getString(R.string.notebgsystem)
						: AppConfig.alarmSoundName);

		// Falls back to AppConfig.defaultSyncOnlyWifi when nothing was saved;
		// AppConfig.syncOnlyWifi itself changes only when the user toggles.
		this.syncOnlyWifiCheckBox.setChecked(sharedPref.getBoolean(
				"SyncOnlyWifi", AppConfig.defaultSyncOnlyWifi));
		// Attached after the initial setChecked, so loading the saved state doesn't trigger a
		// write.
		this.syncOnlyWifiCheckBox
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {

						SharedPreferences.Editor editor = sharedPref.edit();
						AppConfig.syncOnlyWifi = isChecked;
						editor.putBoolean("SyncOnlyWifi",
								AppConfig.syncOnlyWifi);
						editor.apply();
					}
				});

		// Ten minutes is shown when no interval was saved, the same fallback the interval callback
		// uses.
		int interval = sharedPref.getInt("SyncInterval", 10);
		this.syncIntervalText.setText(interval + getResources().getString(R.string.minute));

		// Style 1 shows the classic label, any other value the simple one; the picker stores
		// position + 1, so its first option is 1.
		if (AppConfig.noteListStyle != 1) {
			this.noteListStyleText
					.setText(R.string.modesimple);
		} else {
			this.noteListStyleText
					.setText(R.string.modeclassic);
		}

		// Only display style 2 shows the text label; every other value shows the audio label.
		if (AppConfig.noteDisplayStyle != 2) {
			this.noteDisplayStyleText
					.setText(R.string.nodetypeaudio);

		} else {
			this.noteDisplayStyleText
					.setText(R.string.nodetypetext);
		}

		NoteConfig nfc = NoteConfig.getInstance(this.context);

		// Status 1 shows finished, any other value unfinished.
		if (nfc.getDefaultNoteStatus() != 1) {
			this.noteStatusText.setText(R.string.unfinished);
		} else {
			this.noteStatusText.setText(R.string.finished);
		}

	}

	/**
	 * Shared by the interval value and its label, so tapping either opens the dialog.
	 */
	View.OnClickListener syncIntervalClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			IntervalDialog dialogFragment = new IntervalDialog();

			dialogFragment
					.setListener(new IntervalDialog.IntervalListener() {

						@Override
						public void onIntervalSelected(String interval) {
							SharedPreferences sharedPref = getSharedPreferences("note_config",
									Context.MODE_PRIVATE);
							syncIntervalText.setText(interval + getResources().getString(R.string.minute));
							SharedPreferences.Editor editor = sharedPref.edit();
							// E.g. "30" parses to 30 and is stored; the label is set from the raw
							// string before parsing.
							int val = 10;
							try
							{
								val = Integer.parseInt(interval);
							}
							catch (Exception e)
							{
								// not a number: keep the default interval
							}
							AppConfig.syncInterval = val;
							editor.putInt("SyncInterval",AppConfig.syncInterval);
							editor.apply();
							// Called after the new interval is in AppConfig and the editor has
							// been applied.
							UpdateAlarmReceiver.scheduleSync(SettingsActivity.this);
						}

					});
			dialogFragment.show(getFragmentManager(), "");
		}
	};

	public void onBtnSetupWidgetClick(View v) {
		// Starts the system Wi‑Fi settings action in a new task, with the target component named
		// explicitly.
		Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setClassName("com.android.settings",
				"com.android.settings.wifi.Setting\u200c\u200bs_Wifi_Settings");
		startActivity(intent);
	}

	public void onClearBackground(View v) {
		this.backgroundPath = AppConfig.getFilesDirPath(this)
				+ "/background.jpg";
		File file = new File(this.backgroundPath);
		// Clearing is only deleting the file; the toast is shown whether or not a background
		// existed.
		if (file.exists()) {
			file.delete();
		}
		Toast.makeText(this, R.string.clearbackgrounddone, Toast.LENGTH_LONG)
				.show();
	}

	public void onSelectBackgroundImage(View v) {
		Intent intent = new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		// The result comes back under requestPickImage and starts the image chain in
		// onActivityResult.
		startActivityForResult(intent, requestPickImage);

	}

	public void onSelectNewNoteBackground(View v) {
		ListPickerDialog listDialog = new ListPickerDialog();
		listDialog.setListener(new ListPickerDialog.OnItemPickedListener() {

			@Override
			public void onItemPicked(int index, String line) {
				// The index is stored as given and used to index R.array.background_color here and
				// in onCreate, so it must be a valid index into that array.
				AppConfig.defaultBgColorIndex = index;
				SharedPreferences sharedPref = getSharedPreferences("note_config",
						Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = sharedPref.edit();
				editor.putInt("default_bgcolor_index", AppConfig.defaultBgColorIndex);
				editor.apply();
				defaultBgColorText.setText(getResources().getStringArray(R.array.background_color)[AppConfig.defaultBgColorIndex]);
			}

		});
		listDialog.show(getFragmentManager(), null);
	}

	public void onSelectNoteEditorTextSize(View v) {
		TextSizeDialog sizeDialog = new TextSizeDialog();
		sizeDialog.setListener(new TextSizeDialog.TextSizeListener() {

			@Override
			public void onTextSizeSelected(int size) {

				// Text size is kept by NoteConfig rather than written to note_config here; the
				// label shows the raw number.
				NoteConfig nc = NoteConfig.getInstance(context);
				nc.setTextSize(size);
				textSizeText.setText(String.valueOf(size));

			}

		});
		sizeDialog.show(getFragmentManager(), null);
	}

	public void onShowAdClick(View v) {
		SharedPreferences sharedPref = getSharedPreferences("note_config",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();
		// Toggles the flag: 1 becomes 0, and any other stored value becomes 1.
		AppConfig.showAd = AppConfig.showAd == 1 ? 0 : 1;

		editor.putInt("showad", AppConfig.showAd);
		editor.apply();
	}

	public void onTvSelectSoundClick(View v) {
		// Lists alarm-type sounds; the choice returns under code 10000 to onActivityResult.
		Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
		intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE,
				RingtoneManager.TYPE_ALARM);
		intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, "设置闹铃铃声");
		startActivityForResult(intent, 10000);
	}

	public void setupNoteDisplayStyle(View v) {
		SyncOptionDialog syncOptionDialog = new SyncOptionDialog();
		syncOptionDialog
				.setListener(new SyncOptionDialog.OnSyncOptionPickedListener() {

					@Override
					public void onOptionPicked(int position, String line) {

						// Stores position + 1, so the first option is style 1, then broadcasts the
						// displaystylechange action through LocalBroadcastManager so in-process
						// receivers learn of the change.
						AppConfig.noteDisplayStyle = position + 1;

						SharedPreferences sharedPref = getSharedPreferences("note_config",
								Context.MODE_PRIVATE);
						SharedPreferences.Editor editor = sharedPref.edit();
						editor.putInt("com.lanvefen.cloudnote.notedisplaystyle", AppConfig.noteDisplayStyle);
						editor.apply();

						Intent intent = new Intent();
						intent.setAction("com.lanvefen.cloudnote.displaystylechange");
						LocalBroadcastManager.getInstance(SettingsActivity.this).sendBroadcast(
								intent);
						noteDisplayStyleText.setText(line);

					}

				});
		syncOptionDialog.show(getFragmentManager(), null);
	}

	public void setupNoteListStyle(View v) {
		ReminderOptionDialog reminderOptionDialog = new ReminderOptionDialog();
		reminderOptionDialog
				.setListener(new ReminderOptionDialog.OnReminderOptionPickedListener() {

					@Override
					public void onOptionPicked(int position, String line) {
						// Stores position + 1 under noteliststyle; unlike the display style, no
						// broadcast is sent.
						AppConfig.noteListStyle = position + 1;

						SharedPreferences sharedPref = getSharedPreferences("note_config",
								Context.MODE_PRIVATE);
						SharedPreferences.Editor editor = sharedPref.edit();
						editor.putInt("noteliststyle", AppConfig.noteListStyle);
						editor.apply();

						noteListStyleText.setText(line);
					}
				});
		reminderOptionDialog.show(getFragmentManager(), null);
	}

	public void setupNoteStatus(View v) {
		RepeatOptionDialog repeatOptionDialog = new RepeatOptionDialog();

		repeatOptionDialog
				.setListener(new RepeatOptionDialog.OnRepeatOptionPickedListener() {

					@Override
					public void onOptionPicked(int position, String line) {
						NoteConfig nc = NoteConfig.getInstance(context);
						// Picking the first option stores 1, which onCreate shows as finished.
						nc.setDefaultNoteStatus(position + 1);
						noteStatusText.setText(line);
					}

				});

		repeatOptionDialog.show(getFragmentManager(), null);
	}
}
