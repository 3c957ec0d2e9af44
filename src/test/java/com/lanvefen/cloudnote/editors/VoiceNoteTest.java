package com.lanvefen.cloudnote.editors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.support.v4.content.LocalBroadcastManager;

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
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class VoiceNoteTest {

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
		String path = NoteFileUtils.getNoteFilePath(activity, 1, noteId);
		assertEquals(9, new File(path).length());
		Cursor c = NoteApplication.getInstance().getDatabase().rawQuery("select notetype, filemd5 from notes where id=?", new String[] { noteId });
		assertTrue(c.moveToFirst());
		assertEquals(1, c.getInt(0));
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
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(3000, 0));
		Intent play = new Intent(RuntimeEnvironment.getApplication(), VoicePlayService.class).putExtra("noteid", noteId);
		ServiceController<VoicePlayService> service = Robolectric.buildService(VoicePlayService.class, play).create().startCommand(0, 1);
		ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
		assertEquals("00:01/00:03", broadcasts.get(broadcasts.size() - 1).getStringExtra("com.lanvefen.cloudnote.audioplay.trackinfo"));

		// a second tap on the same note pauses it: no progress while paused
		service.withIntent(play).startCommand(0, 2);
		int sent = broadcasts.size();
		ShadowLooper.idleMainLooper(5000, TimeUnit.MILLISECONDS);
		assertEquals(sent, broadcasts.size());

		// a third resumes it; at the end the list is told to stop
		service.withIntent(play).startCommand(0, 3);
		ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
		assertEquals(1, broadcasts.get(broadcasts.size() - 1).getIntExtra("com.lanvefen.cloudnote.audioplay.stop", 0));
	}
}
