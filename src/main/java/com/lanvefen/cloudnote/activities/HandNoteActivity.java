/*
 * Lets the user draw a handwritten note, optionally over a saved image, and give it a title; all
 * saving happens in finish(). onCreate takes the note id from the intent and loads the stored
 * image as the canvas background. It loads the title from the notes table and records it in
 * originalText so that finish() can tell whether anything changed. finish() creates a row for a
 * new note if needed, writes the drawing as a PNG named after the note id, and stores its MD5 and
 * the title with commited=0. Offline it only refreshes local lists; online it syncs and uploads
 * the image. The pen colour is loaded from preferences into the static AppConfig.penColor.
 */
package com.lanvefen.cloudnote.activities;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.NetworkUtils;
import com.lanvefen.cloudnote.R;
import com.lanvefen.cloudnote.activity.BaseCompatActivity;
import com.lanvefen.cloudnote.config.AppConfig;
import com.lanvefen.cloudnote.events.RefreshLocalNotesEvent;
import com.lanvefen.cloudnote.network.NoteSyncApi;
import com.lanvefen.cloudnote.noteutils.FileUtils;
import com.lanvefen.cloudnote.noteutils.NoteConfig;
import com.lanvefen.cloudnote.noteutils.NoteDbUtils;
import com.lanvefen.cloudnote.providers.NoteWidgetProvider;
import com.lanvefen.cloudnote.widget.HandWriteView;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class HandNoteActivity extends BaseCompatActivity {

	private LinearLayout titleLayout;

	private EditText titleEditText;

	private ImageButton mode1Button;
	private ImageButton mode2Button;
	private ImageButton colorButton;

	/**
	 * Null or empty means the note has no row yet; finish() then inserts one before saving.
	 */
	private String noteId = "";

	TextView colorIndicator;
	/**
	 * Title as loaded, or the default title; finish() compares the edited title against it to
	 * decide whether to save.
	 */
	private String originalText = "";

	HandWriteView handWriteView;

	@Override
	public void finish() {
		String resultNoteId;
		// For example, an existing note whose title is untouched and which has no strokes counts
		// as unchanged, so nothing is written or synced.
		boolean changed = handWriteView.hasStrokes()
				|| !titleEditText.getText().toString().equals(originalText);
		// a new note is stored only when something was drawn or the title changed
		if ((noteId == null || noteId.equals("")) && changed) {
			// Creates the row with the default note text and takes its generated id from the
			// returned map under the key "noteid".
			resultNoteId = NoteDbUtils.insertNote(this,
					getString(R.string.default_note_text), 0, 2)
					.get("noteid").toString();

		} else {
			resultNoteId = noteId;
		}
		if (changed) {
			ContentValues cv = new ContentValues();
			if (handWriteView.hasStrokes()) {
			Toast.makeText(this, R.string.hand_note_save_tip, Toast.LENGTH_SHORT)
						.show();
				// The image file is named by the bare note id, the same name onCreate loads as the
				// background; the old file is deleted first so the new drawing replaces it.
				File handFile = new File(AppConfig.getHandDirPath(this),
						resultNoteId + "");
				if (handFile.exists())
					handFile.delete();
				try {

					// The bitmap matches the view's current size; ARGB_8888 takes 4 bytes per
					// pixel, so a 1080x1920 view needs about 8.3 MB.
					Bitmap bitmap = Bitmap.createBitmap(
							handWriteView.getWidth(),
							handWriteView.getHeight(), Bitmap.Config.ARGB_8888);
					handWriteView.draw(new Canvas(bitmap));
					if (bitmap != null) {
						FileOutputStream outStream = new FileOutputStream(
								handFile);
						try {
							// PNG is lossless, so Android ignores the quality value of 50 for this
							// format.
							bitmap.compress(Bitmap.CompressFormat.PNG, 50, outStream);
							outStream.flush();
						} finally {
							// Closing in finally releases the file even when compress or flush
							// throws.
							outStream.close();
						}
						bitmap.recycle();
					}
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}

				// The MD5 is taken from whatever is on disk after the write, and it is stored
				// together with the title.
				String fileMd5 = FileUtils.computeMd5(handFile);
				cv.put("filemd5", fileMd5);
			}

			SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(
					AppConfig.getDatabasePath(getApplicationContext()), null);

			// commited=0 marks the row as changed locally and not yet synced.
			cv.put("commited", 0);

			cv.put("mynote", titleEditText.getText().toString().trim());

			// Title and flags go into the single row whose id is resultNoteId, whether it was just
			// inserted or already existed.
			db.update("notes", cv, " id=?", new String[] { resultNoteId });

			db.close();

			if (!NetworkUtils.isNetworkAvailable(this)) {
				EventBus.getDefault().post(new RefreshLocalNotesEvent());
			} else {
				NoteConfig noteConfig = NoteConfig.getInstance(this);
                NoteSyncApi.syncNotes(this,noteConfig.getApiAuthInfo(), "Android",null);
				// The upload names the file by note type 2 and the note id, with the path built
				// from the hand directory plus the id.
				NoteSyncApi.uploadFile(noteConfig.getApiAuthInfo(),
						2, resultNoteId + "",
						AppConfig.getHandDirPath(this) + resultNoteId);
			}
			NoteWidgetProvider.notifyDataChanged(getApplicationContext());
			EventBus.getDefault().post(new RefreshLocalNotesEvent());
		}
		// The caller receives the note id, including one just created here, as the "noteid" extra.
		Intent result = new Intent();
		result.putExtra("noteid", resultNoteId);
		setResult(RESULT_OK, result);
		super.finish();
		// Runs after super.finish() to play the close animation instead of the default one.
		overridePendingTransition(R.anim.close_enter, R.anim.close_exit);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hand_note);
		// Pen colour from the "note_config" preferences under "pencolor", grey if none is saved;
		// it is kept in a static field that other code can read.
		AppConfig.penColor = getSharedPreferences("note_config",
				MODE_PRIVATE).getInt("pencolor",
				Color.GRAY);

		handWriteView = (HandWriteView) findViewById(R.id.handwriteview1);
		handWriteView.setColor(AppConfig.penColor);

		mode2Button = (ImageButton) findViewById(R.id.imb_mode2);
		mode1Button = (ImageButton) findViewById(R.id.imb_mode1);
		mode1Button.requestFocus();

		titleLayout = (LinearLayout) findViewById(R.id.lly_title_edit);
		// The title editor starts hidden; onShowTitleClick and onBtnHideTitleClick toggle it.
		titleLayout.setVisibility(View.GONE);

		titleEditText = (EditText) findViewById(R.id.et_hand_note_title);
		titleEditText.setText("");
		colorIndicator = (TextView) findViewById(R.id.tv_color_indicator);
		colorIndicator.setBackgroundColor(handWriteView.getColor());

		colorButton = (ImageButton) findViewById(R.id.imb_handnote_color);

		// Each listener is given this activity so it can act on its views.
		mode2Button.setOnTouchListener(new HandNoteMode2TouchListener(this));
		mode1Button.setOnTouchListener(new HandNoteMode1TouchListener(this));
		colorButton.setOnClickListener(new HandNoteColorClickListener(this));

		if (getIntent() != null) {
			noteId = getIntent().getStringExtra("noteid");
			String filePath = AppConfig.getHandDirPath(this) + noteId;
			// The background is loaded from a path built from the id before the id is checked, so
			// it also runs for a new note.
			handWriteView.loadBackground(filePath);
			if (noteId != null && !noteId.equals("")) {
				SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(
						AppConfig.getDatabasePath(getApplicationContext()),
						null);
				Cursor cursor = db.rawQuery(
						"select mynote from notes where id=?",
						new String[] { noteId });

				// Should several rows match, the last one supplies both the title and
				// originalText.
				while (cursor.moveToNext()) {
					titleEditText.setText(cursor.getString(cursor
							.getColumnIndex("mynote")));
					originalText = titleEditText.getText().toString();
				}
				cursor.close();

				db.close();
			}
		}
		// the default title counts as the text found, so leaving it as it is changes nothing
		if (titleEditText.getText().toString().equals("")) {
			titleEditText.setText(R.string.default_note_text);
			originalText = titleEditText.getText().toString();
		}

	}

	public void onShowTitleClick(View v) {
		if (titleLayout.getVisibility() == LinearLayout.VISIBLE) {
			titleLayout.setVisibility(View.GONE);
		} else {
			titleLayout.setVisibility(View.VISIBLE);
			// Puts the cursor after the existing title before focusing, so typing appends.
			titleEditText.setSelection(titleEditText.getText().toString()
					.length());
			titleEditText.requestFocus();
		}
	}

	public void onBtnHideTitleClick(View v) {
		titleLayout.setVisibility(View.GONE);

	}

	public void onClearHandNoteClick(View v) {
		handWriteView.erase();
	}

	public void onBtnUndoClick(View v) {
		// undo() returns -1 when there is no stroke to undo, which is reported with a long toast.
		int undoResult = handWriteView.undo();
		if (undoResult == -1)
			Toast.makeText(this, R.string.warning_no_undo, Toast.LENGTH_LONG)
					.show();
	}

}
