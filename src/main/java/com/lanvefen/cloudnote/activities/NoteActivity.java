/*
 * Edits a text note backed by the notes table. With note action 1, onCreate loads the row into a
 * NoteBean. With any other action value, 2 by default, it inserts a fresh bean through the DAO so
 * that a row exists for the colour, alert and delete handlers to target by id. onStart pushes the
 * bean's colours and text into the views. onStop writes the edited text back, adds a notehistory
 * row when the text differs from the loaded text, and then either refreshes local lists or syncs
 * with the server. The toolbar handlers update the database directly, set commited=0 and record a
 * change code in changeLog.
 */
package com.lanvefen.cloudnote.activities;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.text.method.KeyListener;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.NetworkUtils;
import com.lanvefen.cloudnote.NoteApplication;
import com.lanvefen.cloudnote.R;
import com.lanvefen.cloudnote.activity.BaseActivity;
import com.lanvefen.cloudnote.beans.NoteBean;
import com.lanvefen.cloudnote.config.AppConfig;
import com.lanvefen.cloudnote.config.Reminder;
import com.lanvefen.cloudnote.dialogs.AlertDialogFragment;
import com.lanvefen.cloudnote.dialogs.ListPickerDialog;
import com.lanvefen.cloudnote.events.RefreshLocalNotesEvent;
import com.lanvefen.cloudnote.network.NoteSyncApi;
import com.lanvefen.cloudnote.noteutils.NoteConfig;
import com.lanvefen.cloudnote.providers.NoteWidgetProvider;
import com.lanvefen.cloudnote.widget.NoteEditText;

import net.margaritov.preference.colorpicker.ColorPickerDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class NoteActivity extends BaseActivity {
	NoteEditText noteEditText;

	ImageButton toggleButton;

	Context context;

	/**
	 * Saved so that enableEditing can restore typing after read-only mode has set the key listener
	 * to null.
	 */
	private KeyListener defaultKeyListener;

	private TextView titleBar;

	private ImageButton historyButton;

	private TextView fontColorIndicator;

	NoteBean noteBean;

	private String noteId = "";

	/**
	 * Text as loaded; onStop adds a history row only when the edited text differs from it.
	 */
	private String originalNote = "";

	float touchDownY = 0;

	/**
	 * Codes of changes made in this session: 1 for text, 2 for background colour, 11 for font
	 * colour. onStop syncs only while this list is non-empty.
	 */
	private ArrayList<Integer> changeLog = new ArrayList<>();

	private String TAG = "NoteActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A window feature must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_write_note);
		context = this;
		NoteConfig noteConfig = NoteConfig.getInstance(this);
		noteEditText = (NoteEditText) findViewById(R.id.et_note);
		noteEditText.setTextSize(noteConfig.getTextSize());
		// Line numbers are shown only when the stored setting equals 1.
		noteEditText.setLineNumbersEnabled(noteConfig.getShowLineNumber() == 1);

		toggleButton = (ImageButton) findViewById(R.id.btn_toggle_edit);

		defaultKeyListener = noteEditText.getKeyListener();

		titleBar = (TextView) findViewById(R.id.tv_title_bar);

		historyButton = (ImageButton) findViewById(R.id.btn_note_history);

		fontColorIndicator = (TextView) findViewById(R.id.tv_color_indicator_start);

		// The line-spacing watcher is attached only from API 16 (Jelly Bean) upward.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			noteEditText.addTextChangedListener(new NoteLineSpacingWatcher(this));
		}

		historyButton.setOnClickListener(new NoteHistoryClickListener(this));
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		noteEditText.setOnTouchListener(new NoteSoftInputTouchListener(this,imm));
		toggleButton.setOnClickListener(new NoteToggleClickListener(this));
		// A missing extra yields 2, so the activity treats the launch as a new note.
		int action = getIntent().getIntExtra("com.lanvefen.cloudnote.noteaction",
				2);
		if (1 == action) {
			// get(...).toString() accepts the id whether it was put as a string or a number.
			noteId = getIntent().getExtras().get("noteid").toString();
			SQLiteDatabase db =  NoteApplication.getInstance().getDatabase();

			Cursor cursor = db.rawQuery("select * from notes where id=?",
					new String[] { noteId });
			NoteBean bean;
			if (cursor.getCount() == 0) {
				cursor.close();
				bean = null;
			} else {
				bean = NoteBean.createEmptyNoteBean();
				// Only the first matching row is read into the bean.
				cursor.moveToNext();
				bean.setLocalid(cursor.getLong(cursor.getColumnIndex("localid")));
				bean.setNoteId(noteId);
				bean.setUserid(cursor.getInt(cursor.getColumnIndex("userid")));
				bean.setNnote(cursor.getString(cursor.getColumnIndex("mynote")));
				bean.setFontColor(cursor.getInt(cursor.getColumnIndex("fontcolor")));
				bean.setBgcolorindex(cursor.getInt(cursor.getColumnIndex("bgcolorindex")));
				bean.setIsListTopMost(cursor.getInt(cursor.getColumnIndex("islisttopmost")));
				bean.setAutoheight(cursor.getInt(cursor.getColumnIndex("autoheight")));
				bean.setShowaslist(cursor.getInt(cursor.getColumnIndex("showaslist")));
				bean.setAlerttype(cursor.getInt(cursor.getColumnIndex("alerttype")));
				bean.setAlertvalue1(cursor.getString(cursor.getColumnIndex("alertvalue1")));
				bean.setAlertvalue2(cursor.getString(cursor.getColumnIndex("alertvalue2")));
				bean.setAlertvalue3(cursor.getString(cursor.getColumnIndex("alertvalue3")));
				bean.setCommited(cursor.getInt(cursor.getColumnIndex("commited")));
				bean.setModifytime(cursor.getString(cursor.getColumnIndex("modifytime")));
				bean.setDeleted(cursor.getInt(cursor.getColumnIndex("deleted")));
				bean.setNotetype(cursor.getInt(cursor.getColumnIndex("notetype")));
				bean.setFilemd5(cursor.getString(cursor.getColumnIndex("filemd5")));
				cursor.close();
			}
			noteBean = bean;
			// the note is gone, e.g. a stale widget row: there is nothing to edit
			if (noteBean == null) {
				finish();
				return;
			}

			originalNote = noteBean.getNnote();
			// A null note text is normalised to "" so the later equals and length calls work on a
			// string.
			if (originalNote == null) {
				noteBean.setNnote("");
				originalNote = "";
			}

			NoteConfig config = NoteConfig.getInstance(context);
			// A default status of 2 opens the note read-only behind a lock icon. Tags 0 and 1 on
			// the toggle record whether it is in the locked or the editable state.
			if (config.getDefaultNoteStatus() == 2) {
				noteEditText.setKeyListener(null);
				noteEditText.setTextIsSelectable(true);
				toggleButton.setImageResource(R.drawable.locked_48px);
				toggleButton.setTag(0);
			} else {
				toggleButton.setImageResource(R.drawable.update_icon_96px);
				toggleButton.setTag(1);
			}
		} else {
			//新建笔记时先插入一条基础记录
			noteBean = NoteBean.createBasicNoteBean();
			// The new note gets the app's default background colour index before the row is
			// inserted.
			noteBean.setBgcolorindex(AppConfig.defaultBgColorIndex);
			NoteApplication.getInstance().getDaoSession().getNoteBeanDao().insert(noteBean);
			toggleButton.setImageResource(R.drawable.update_icon_96px);
			toggleButton.setTag(1);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		noteEditText.setTextColor(NetworkUtils.argbColor(255, noteBean.getFontColor()));
		titleBar.setBackgroundColor(NetworkUtils.getBackgroundColor(this,noteBean.getBgcolorindex()));
		fontColorIndicator.setBackgroundColor(NetworkUtils.argbColor(255,
				noteBean.getFontColor()));

		// The text is reapplied from the bean at each start; onStop copies the edited text into
		// the bean, so returning from the background keeps the edits.
		this.noteEditText.setText(this.noteBean.getNnote());
		// The cursor is moved to the end only when the default note status is 1.
		if (NoteConfig.getInstance(this.context).getDefaultNoteStatus() == 1) {
			this.noteEditText.setSelection(this.noteEditText.length());
		}
	}

	public void setReadOnly() {
		// With no key listener the field rejects input, and making it selectable still allows
		// copying.
		noteEditText.setKeyListener(null);
		noteEditText.setTextIsSelectable(true);
	}

	public void enableEditing() {
		InputMethodManager imm2 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		imm2.showSoftInput(noteEditText, 0);
		noteEditText.setKeyListener(defaultKeyListener);
		noteEditText.setTextIsSelectable(true);
		// The cursor goes to the length of the text as loaded, not the current text.
		if (originalNote != null)
			noteEditText.setSelection(originalNote.length());

	}

	@Override
	public void finish() {

		super.finish();
		overridePendingTransition(R.anim.close_enter, R.anim.close_exit);
	}

	/*
	 * 删除本地笔记
	 */
	public void onBtnDelClick(View v) {

		// Copied into a final local so the dialog's inner listener can use it.
		final String noteId2 = noteBean.getNoteId();
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.remove_note_title);
		builder.setMessage(R.string.remove_current_note_hint);
		builder.setNegativeButton(R.string.cancel, null);
		builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				//删除本地文件
				NetworkUtils.deleteNoteLocally(getBaseContext(), noteId2);
				SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(
						AppConfig.getDatabasePath(getApplicationContext()),
						null);
				// The row is kept with deleted=1. finish() then runs onStop, whose update writes
				// the text but leaves the deleted flag as it is.
				String deleteSql = "update notes set deleted=1 where id=?";
				db.execSQL(deleteSql, new Object[] { noteId2 });
				db.close();
				NoteWidgetProvider.notifyDataChanged(getApplicationContext());
				if (NetworkUtils.isNetworkAvailable(context)) {
					NoteConfig noteConfig = NoteConfig.getInstance(context);
					// The server copy is deleted only while a network is available.
					NoteSyncApi.deleteNote(noteConfig.getApiAuthInfo(), noteId2);
				}
				finish();

			}
		});
		builder.show();
	}

	/*
	 * 选择笔记显示背景色
	 */
	public void onBtnSelColorClick(View v) {
		final String noteId2 = noteBean.getNoteId();
		ListPickerDialog pickerDialog = new ListPickerDialog();
		// The note id travels with the dialog and comes back as extra, which then selects the row
		// to update.
		pickerDialog.setExtra(noteId2);
		pickerDialog
				.setListener(new ListPickerDialog.OnItemPickedListener() {
					@Override
					public void onItemPicked(int selectedIndex, String extra) {
						SQLiteDatabase db = NoteApplication.getInstance().getDatabase();

						String sql = "update notes set bgcolorindex=?"
								+ ", commited=0" + " where id=?";
						// selectedIndex is stored as an index, not a colour;
						// NetworkUtils.getBackgroundColor turns it into the colour shown on the
						// title bar.
						db.execSQL(sql, new Object[] { selectedIndex, extra });
						titleBar.setBackgroundColor(NetworkUtils.getBackgroundColor(context,
								selectedIndex));
						noteBean.setBgcolorindex(selectedIndex);

						changeLog
								.add(2);
					}
				});
		pickerDialog.show(getFragmentManager(), "");
	}

	public void onBtnSelFontColorClick(View v) {
		ColorPickerDialog mColorPickerDialog;
		// The picker starts from the text colour currently shown.
		int initialColor = noteEditText.getTextColors().getDefaultColor();
		mColorPickerDialog = new ColorPickerDialog(this, initialColor);
		mColorPickerDialog
				.setOnColorChangedListener(new ColorPickerDialog.OnColorChangedListener() {

					@Override
					public void onColorChanged(int color) {
						SQLiteDatabase db =NoteApplication.getInstance().getDatabase();
						// The database and the bean hold the value converted by toStoredColor,
						// while the views get the picked colour unchanged.
						int storedColor = NetworkUtils.toStoredColor(color);
						db.execSQL("update notes set fontcolor=?, commited=0 where id=?",
								new Object[] { storedColor,
										noteBean.getNoteId() });
						changeLog
								.add(11);
						noteBean.setFontColor(storedColor);
						noteEditText.setTextColor(color);
						fontColorIndicator.setBackgroundColor(color);
					}
				});
		mColorPickerDialog.show();
	}

	public void onBtnSetupAlerClick(View v) {
		final String noteId2 = noteBean.getNoteId();
		AlertDialogFragment f = new AlertDialogFragment();
		f.setAlertId(noteBean.getNoteId());
		f.setAlertId(noteId2);
		f.setListener(new AlertDialogFragment.OnAlertSetListener() {
			@Override
			public void onAlertChanged(Reminder reminder) {
				// Only the in-memory bean is updated here, and onStop's update does not include
				// the alert columns.
				noteBean.setAlerttype(reminder.getRepeatType());
				noteBean.setAlertvalue1(reminder.getTimeSpec());
				noteBean.setAlertvalue2(reminder.getTime());
				noteBean.setAlertvalue3(reminder.getRemark());
			}
		});
		f.show(getFragmentManager(), "");
	}

	@Override
	protected void onStop() {
		EditText editText = (EditText) findViewById(R.id.et_note);
		String editingNote = editText.getText().toString();
		SQLiteDatabase db = NoteApplication.getInstance().getDatabase();

		//新建笔记时如果没有输入任何内容就退出，程序会删除该条记录；只是转到后台时保留它，回来后输入的内容还要写入
		if (2 == getIntent().getIntExtra(
				"com.lanvefen.cloudnote.noteaction", 2)
				&& editingNote.trim().equals("")) {
			if (isFinishing() || isChangingConfigurations()) {
				db.execSQL("delete from notes where id=?",
						new String[] { noteBean.getNoteId() });
				Toast.makeText(this, R.string.tip_note_not_saved, Toast.LENGTH_LONG)
						.show();
			}
		} else {

			// Runs on every stop of a note with text, so commited is reset to 0 and modifytime is
			// refreshed even when nothing was edited.
			String updateSql = "update notes set mynote=?,commited=0,modifytime=?"
					+ " where id=?";
			Log.d(TAG, updateSql);
			db.execSQL(updateSql, new Object[] { editingNote,
					AppConfig.currentTimestamp(), noteBean.getNoteId() });

			// originalNote is not reset here, so each later stop whose text still differs from the
			// loaded text adds another history row.
			if (!originalNote.equals(editingNote)) {
				ContentValues initialValues = new ContentValues();
				initialValues.put("noteid", noteBean.getNoteId());
				initialValues.put("mynote", editingNote);
				initialValues.put("modifytime", AppConfig.currentTimestamp());
				db.insert("notehistory", null, initialValues);
				changeLog.add(1);
			}

			noteBean.setNnote(editingNote);
			// changeLog is never emptied in this class, so after the first change every later stop
			// also syncs while online.
			if (!NetworkUtils.isNetworkAvailable(this) || changeLog.size() <= 0) {
				EventBus.getDefault().post(new RefreshLocalNotesEvent());
			} else {

				NoteSyncApi.syncNotes(this,NoteConfig.getInstance(this)
						.getApiAuthInfo(), "Android",null);
			}
			NoteWidgetProvider.notifyDataChanged(getApplicationContext());

		}
		// The superclass runs only after the note has been saved or deleted.
		super.onStop();
	}

	public void onbtnBackClick(View v) {
		finish();
	}
}
