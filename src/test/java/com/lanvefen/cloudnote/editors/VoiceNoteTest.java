/*
 * Tests the voice-recording screen, an older recorder dialog and the playback service under
 * Robolectric. DeviceMediaRecorder replaces the MediaRecorder shadow: prepare must be able to open
 * the output file, and start fails unless the recorder is prepared and no other recorder holds the
 * shared microphone field. release frees that field, and the resetter clears it between tests.
 * Playback is followed through the local broadcasts the service sends, with the main looper idled
 * to let time pass.
 */
package com.lanvefen.cloudnote.editors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.app.Activity;
import android.database.Cursor;
import android.media.MediaRecorder;
import android.os.Environment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.MotionEvent;
import android.view.View;

import com.lanvefen.cloudnote.AudioRecorderDialog;
import com.lanvefen.cloudnote.NoteApplication;
import com.lanvefen.cloudnote.R;
import com.lanvefen.cloudnote.activities.AudioRecoderActivity;
import com.lanvefen.cloudnote.config.AppConfig;
import com.lanvefen.cloudnote.noteutils.NoteFileUtils;
import com.lanvefen.cloudnote.services.VoicePlayService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.concurrent.TimeUnit;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class VoiceNoteTest {

	/** The recorder as a device runs it: prepare opens the output file; start needs a prepared recorder and a free microphone. */
	@Implements(MediaRecorder.class)
	public static class DeviceMediaRecorder extends ShadowMediaRecorder {
		/**
		 * Holds the recorder that last started and has not been released, and is null while the
		 * microphone is free; being static, it is shared by every shadow instance within a test.
		 */
		static ShadowMediaRecorder microphone;

		@Implementation
		protected void prepare() {
			try {
				// Opening in rw mode creates the file or throws, for example when a folder stands
				// at that path, and the IOException then leaves prepare unchecked.
				new RandomAccessFile(getOutputPath(), "rw").close();
			} catch (IOException e) {
				DeviceMediaRecorder.<RuntimeException>raise(e);
			}
			super.prepare();
		}

		@Implementation
		protected void start() {
			// Starting before prepare throws, and so does starting while another recorder holds
			// the microphone.
			if (getState() != STATE_PREPARED || microphone != null)
				throw new IllegalStateException("start failed");
			microphone = this;
			super.start();
		}

		@Implementation
		protected void release() {
			// Only the holder frees the microphone, so releasing any other recorder leaves it
			// held.
			if (microphone == this)
				microphone = null;
			super.release();
		}

		/**
		 * Runs between tests, so a recorder left running in one test does not make start fail in
		 * the next.
		 */
		@Resetter
		public static void freeMicrophone() {
			microphone = null;
		}

		@SuppressWarnings("unchecked")
		private static <E extends Throwable> void raise(Throwable e) throws E {
			throw (E) e;
		}
	}

	@Test
	@Config(shadows = DeviceMediaRecorder.class)
	public void recorderHoldsTheMicrophoneOnlyWhileShownAndClosesWhenItCannotWrite() {
		ActivityController<AudioRecoderActivity> controller = Robolectric.buildActivity(AudioRecoderActivity.class).setup();
		controller.pause().stop();
		// A null field after pause and stop shows the screen released its recorder when hidden.
		assertNull(DeviceMediaRecorder.microphone);
		controller.restart().resume();
		// Back on screen, the recording is cancelled before the failing case below.
		controller.get().onBtnCancelClick(null);

		// a folder stands where the recording would be written
		AudioRecoderActivity activity = controller.get();
		// A directory at the recording path makes prepare throw, and the next screen then finishes
		// at once with RESULT_CANCELED.
		new File(AppConfig.getVoiceDirPath(activity) + activity.getString(R.string.msg_recorder_title)).mkdir();
		AudioRecoderActivity failed = Robolectric.buildActivity(AudioRecoderActivity.class).setup().get();
		assertTrue(failed.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(failed).getResultCode());
	}

	private static void record(Activity activity) {
		AudioRecorderDialog dialog = new AudioRecorderDialog();
		dialog.show(activity.getFragmentManager(), null);
		activity.getFragmentManager().executePendingTransactions();
		View button = dialog.getView().findViewById(R.id.btnstart);
		// A down event, then an up event 100 ms later, presses the record button while the dialog
		// is shown.
		button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		button.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 0, 0, 0));
		dialog.dismiss();
		activity.getFragmentManager().executePendingTransactions();
	}

	@Test
	@Config(shadows = DeviceMediaRecorder.class)
	public void olderRecorderDialogKeepsEachClipAndSurvivesAMissingFolder() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		File folder = new File(Environment.getExternalStorageDirectory(), "Jeoe Note/Audio");
		record(activity);
		// The first recording runs before the folder exists, and the microphone must still be free
		// afterwards.
		assertNull(DeviceMediaRecorder.microphone);

		folder.mkdirs();
		record(activity);
		record(activity);
		// Two recordings after the folder exists leave two files, so the second did not overwrite
		// the first.
		assertEquals(2, folder.list().length);
	}

	@Test
	public void recordedNoteIsSavedWithItsFileAndPlays() throws Exception {
		AudioRecoderActivity activity = Robolectric.buildActivity(AudioRecoderActivity.class).setup().get();
		// the recorder's shadow writes nothing: the test stands in for the microphone
		FileOutputStream out = new FileOutputStream(AppConfig.getVoiceDirPath(activity) + activity.getString(R.string.msg_recorder_title));
		out.write(new byte[] { '#', '!', 'A', 'M', 'R', '\n', 1, 2, 3 });
		out.close();
		Thread.sleep(1100);
		activity.onBtnFinishClick(null);

		String noteId = shadowOf(activity).getResultIntent().getStringExtra("noteid");
		// Note type 1 is passed for the file path, matching the notetype 1 checked in the row
		// below.
		String path = NoteFileUtils.getNoteFilePath(activity, 1, noteId);
		assertEquals(9, new File(path).length());
		Cursor c = NoteApplication.getInstance().getDatabase().rawQuery("select notetype, filemd5 from notes where id=?", new String[] { noteId });
		assertTrue(c.moveToFirst());
		assertEquals(1, c.getInt(0));
		// filemd5 holds 32 characters, the hex form of an MD5 digest.
		assertEquals(32, c.getString(1).length());
		c.close();

		// played from the list: the service is started with the note's id
		final ArrayList<Intent> broadcasts = new ArrayList<Intent>();
		LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				broadcasts.add(intent);
			}
		}, new IntentFilter("com.lanvefen.cloudnote.audioplay"));
		// The shadow player is told the file lasts 3000 ms with no preparation delay, so the
		// progress texts below can be predicted.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(3000, 0));
		Intent play = new Intent(RuntimeEnvironment.getApplication(), VoicePlayService.class).putExtra("noteid", noteId);
		ServiceController<VoicePlayService> service = Robolectric.buildService(VoicePlayService.class, play).create().startCommand(0, 1);
		ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
		// After 1500 ms of looper time, the latest progress reads one second of three, in the form
		// mm:ss/mm:ss.
		assertEquals("00:01/00:03", broadcasts.get(broadcasts.size() - 1).getStringExtra("com.lanvefen.cloudnote.audioplay.trackinfo"));

		// a second tap on the same note pauses it: no progress while paused
		service.withIntent(play).startCommand(0, 2);
		int sent = broadcasts.size();
		ShadowLooper.idleMainLooper(5000, TimeUnit.MILLISECONDS);
		assertEquals(sent, broadcasts.size());

		// a third resumes it; at the end the list is told to stop
		service.withIntent(play).startCommand(0, 3);
		// After resuming, 3000 ms is more than the 1500 ms left of the clip, so the last broadcast
		// carries stop=1.
		ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
		assertEquals(1, broadcasts.get(broadcasts.size() - 1).getIntExtra("com.lanvefen.cloudnote.audioplay.stop", 0));
	}
}
