/*
 * Plays one voice note at a time through a MediaPlayer and reports its progress by local
 * broadcast. onStartCommand either pauses or resumes the note already loaded, or releases the
 * current player and prepares a new one from the voice folder. The progress runnable reposts
 * itself every second only while the player is playing. release is the single teardown used on
 * completion, on failure and in onDestroy, and stopPlaying adds the stop broadcast and ends the
 * service.
 */
package com.lanvefen.cloudnote.services;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;

import com.lanvefen.cloudnote.config.AppConfig;

import java.util.Locale;

/**
 * Plays a voice note's file (extra "noteid"); a second start for the same note pauses or resumes
 * it. While playing it sends the local broadcast "com.lanvefen.cloudnote.audioplay" with the
 * position as "...trackinfo", and with "...stop" = 1 when the playing ends.
 */
public class VoicePlayService extends Service {

	public static final String ACTION = "com.lanvefen.cloudnote.audioplay";
	public static final String EXTRA_TRACKINFO = "com.lanvefen.cloudnote.audioplay.trackinfo";
	public static final String EXTRA_STOP = "com.lanvefen.cloudnote.audioplay.stop";

	private MediaPlayer player;
	private String playingNoteId;
	private final Handler handler = new Handler();
	/**
	 * Reposts itself once a second only while the player plays, so a pause ends the loop by itself
	 * and a resume must post it again.
	 */
	private final Runnable progress = new Runnable() {
		@Override
		public void run() {
			if (player != null && player.isPlaying()) {
				send(new Intent(ACTION).putExtra(EXTRA_TRACKINFO,
						time(player.getCurrentPosition()) + "/" + time(player.getDuration())));
				handler.postDelayed(this, 1000);
			}
		}
	};

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent or one without "noteid" leaves any current playback as it is.
		String noteId = intent == null ? null : intent.getStringExtra("noteid");
		if (noteId == null)
			return START_NOT_STICKY;
		// A start for the note already loaded only toggles between pause and play and keeps the
		// prepared player.
		if (player != null && noteId.equals(playingNoteId)) {
			if (player.isPlaying()) {
				player.pause();
			} else {
				player.start();
				handler.post(progress);
			}
			return START_NOT_STICKY;
		}
		// Any other note replaces the current one. release runs first so the old player and its
		// progress loop are gone before playingNoteId changes.
		release();
		playingNoteId = noteId;
		player = new MediaPlayer();
		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				stopPlaying();
			}
		});
		// prepare() is synchronous, so start() can follow at once. A missing file or bad data
		// lands in the catch, which still sends the stop broadcast so listeners can reset.
		try {
			player.setDataSource(AppConfig.getVoiceDirPath(this) + noteId);
			player.prepare();
			player.start();
			handler.post(progress);
		} catch (Exception e) {
			stopPlaying();
		}
		return START_NOT_STICKY;
	}

	private void stopPlaying() {
		release();
		send(new Intent(ACTION).putExtra(EXTRA_STOP, 1));
		stopSelf();
	}

	private void release() {
		// Cancels a queued tick before the player is dropped, so no tick keeps reposting after
		// teardown.
		handler.removeCallbacks(progress);
		if (player != null) {
			player.release();
			player = null;
		}
		playingNoteId = null;
	}

	private void send(Intent intent) {
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
	}

	/**
	 * Whole seconds are shown and minutes are not capped at 59: 125000 ms gives 125 s, which is
	 * "02:05", and 3723000 ms gives "62:03".
	 */
	private static String time(int millis) {
		int seconds = millis / 1000;
		return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
	}

	@Override
	public void onDestroy() {
		release();
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
