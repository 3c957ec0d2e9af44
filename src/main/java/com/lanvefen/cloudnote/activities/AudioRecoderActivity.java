/*
 * Records a voice note from the microphone, shows its level live, and saves it as a new note when
 * finished. onStart creates, prepares and starts a MediaRecorder writing to a fixed file in the
 * voice directory, then starts polling the amplitude every 100 ms; onStop releases the recorder.
 * Finishing stops the recorder and rejects recordings shorter than one second. Otherwise it adds a
 * note through NoteDbUtils, renames the file to the note id, either syncs or posts a local
 * refresh, stores the file's MD5 on the note row, and returns the note id as the activity result.
 */
package com.lanvefen.cloudnote.activities;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.NetworkUtils;
import com.lanvefen.cloudnote.R;
import com.lanvefen.cloudnote.network.NoteSyncApi;
import com.lanvefen.cloudnote.activity.BaseActivity;
import com.lanvefen.cloudnote.config.AppConfig;
import com.lanvefen.cloudnote.events.RefreshLocalNotesEvent;
import com.lanvefen.cloudnote.noteutils.FileUtils;
import com.lanvefen.cloudnote.noteutils.NoteConfig;
import com.lanvefen.cloudnote.noteutils.NoteDbUtils;
import com.lanvefen.cloudnote.widget.VoiceWaveformView;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;

public class AudioRecoderActivity extends BaseActivity {
	/**
	 * The path is the voice directory plus the title string, so every recording writes to the same
	 * temporary file until it is renamed to a note id.
	 */
	private String filePath = null;
	private String fileName = "";
	private TextView statusText = null;
	private TextView titleText = null;
	private VoiceWaveformView waveformView = null;
	private MediaRecorder recorder = null;
	private long startTime = 0;
	String noteTitle = "";
    ImageView iconView;
	private final Handler handler = new Handler();
	/**
	 * Each run calls updateWaveform, which posts this runnable again. Polling stops once recorder
	 * is null.
	 */
	private Runnable amplitudeRunnable = new Runnable() {
		public void run() {
				updateWaveform();
		}
	};

	/**
	 * A reference of 1 makes the computed level decibels relative to a raw amplitude of 1.
	 */
	private int referenceLevel = 1;
	private int pollInterval = 100;

	@Override
	public void finish() {
		// Releases the microphone before the activity closes, then plays the slide-down exit
		// animation.
		recorder.release();
		recorder = null;
		super.finish();
		overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_down);
	}

	// 点击停止录音
	public void onBtnFinishClick(View view) {
		try {
			recorder.stop();
		} catch (Exception e) {
			// no valid audio was captured: nothing is saved
			Toast.makeText(this, getString(R.string.msg_cancel_recording),
					Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		Date endTime = new Date();
		// A recording of, say, 800 ms only shows the too-short toast. No note is created, and the
		// temporary file is left as it is.
		if (endTime.getTime() - startTime < 1000) {
			Toast.makeText(this, getString(R.string.msg_recording_too_short),
					Toast.LENGTH_SHORT).show();
		} else {
			HashMap<String, String> result = NoteDbUtils.addNote(this, noteTitle
					+ "\n" + getString(R.string.msg_recording_finished,  Math.round((endTime.getTime() - startTime)/1000)), 0, 1);
			String noteId = result.get("noteid").toString();

			statusText.setText(getString(R.string.msg_saving_recording));
			File sourceFile = new File(filePath);
			File targetFile = new File(AppConfig.getVoiceDirPath(this) + noteId);
			// Moves the recording to a file named after the note id. The upload and the MD5 step
			// below read from that name.
			sourceFile.renameTo(targetFile);
			NoteConfig config = NoteConfig.getInstance(this);
			// When sync is possible, the notes are synced and the file is uploaded with type 1.
			// Otherwise only a local list refresh is posted.
			if (NetworkUtils.isSyncAvailable(this)) {
				NoteSyncApi.syncNotes(this, config.getApiAuthInfo(), "Android", null);
				NoteSyncApi.uploadFile(config.getApiAuthInfo(), 1, noteId,
                        AppConfig.getVoiceDirPath(this) + noteId);
			} else {
				EventBus.getDefault().post(new RefreshLocalNotesEvent());
			}
			// 更新md5
			String fileMd5 = FileUtils.computeMd5(targetFile);
			// The notes table is updated through a direct connection to the database file, not the
			// DAO. The update sets the new MD5 and resets commited to 0 for the row whose id is
			// the note id.
			String dbPath = AppConfig.getDatabasePath(getApplicationContext());
			SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(dbPath,
					null);
			ContentValues values = new ContentValues();
			values.put("filemd5", fileMd5);
			values.put("commited", 0);
			db.update("notes", values, " id=?",
					new String[] { noteId });
			db.close();

			Intent intent = new Intent();
			// The caller receives the new note's id in the "noteid" extra.
			intent.putExtra("noteid", noteId);
			setResult(RESULT_OK, intent);
		}
		finish();
	}

	//取消录音
	public void onBtnCancelClick(View view) {
		// Discards the partial recording file before closing.
		new File(filePath).delete();
		iconView.setImageDrawable(getResources().getDrawable(R.drawable.ic_mic_black_24dp));
		statusText.setText(getString(R.string.msg_cancel_recording));
		finish();
	}

	private void updateWaveform() {
		if (recorder != null) {
			// Example: a max amplitude of 3162 gives 20·log10(3162) ≈ 70 dB, and the view gets 70
			// − 50 = 20. An amplitude of 1 or less keeps db at 0, so the view gets −50.
			double amp = (double) recorder.getMaxAmplitude() / this.referenceLevel;

			double db = 0;// 分贝
			if (amp > 1)
				db = 20 * Math.log10(amp);

			waveformView.updateAmplitude((int) (db - 50));
			handler.postDelayed(this.amplitudeRunnable, this.pollInterval);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_recorder);
		statusText = (TextView) this.findViewById(R.id.textRecorderStatus);
		titleText = (TextView) this.findViewById(R.id.textTitle);
		waveformView = (VoiceWaveformView) this
				.findViewById(R.id.recorderWaveformView);
        iconView = (ImageView) this
                .findViewById(R.id.iconImage);
		noteTitle = getString(R.string.msg_recorder_title);
        statusText.setText(getString(R.string.msg_starting_recording));
        iconView.setImageDrawable(getResources().getDrawable(R.drawable.ic_mic_none_black_24dp));
	}

	@Override
	protected void onStop() {
		super.onStop();
		// onStart records anew when the screen comes back
		if (recorder != null) {
			recorder.release();
			recorder = null;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	@Override
	protected void onStart() {
		super.onStart();
		
		fileName = getString(R.string.msg_recorder_title);
		titleText.setText(fileName);

		filePath = AppConfig.getVoiceDirPath(this) + fileName;

		this.recorder = new MediaRecorder();
		// MediaRecorder requires this order: source, then output format, then encoder and output
		// file, all before prepare.
		this.recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		this.recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
		this.recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		this.recorder.setOutputFile(this.filePath);

		try {
			this.recorder.prepare();
		} catch (IOException e) {
			Toast.makeText(this, getString(R.string.msg_cancel_recording),
					Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		this.recorder.start();
		// The first amplitude poll runs at once; after that, each call schedules the next one.
		updateWaveform();
		startTime = new Date().getTime();
	}
}
