/*
 * Exercises the text-note editor through Robolectric lifecycle controllers and checks its effects
 * in the notes and notehistory tables. Each test opens the editor with an action extra: 2 for a
 * new note, or 1 for an existing note given by noteid. It then drives the editor through clicks,
 * dialogs and pause/stop/destroy calls. Leaving the editor is what writes the note, so database
 * assertions come after the controller has been stopped. The row helper returns a cursor already
 * moved to its first row, and callers close it.
 */
package com.lanvefen.cloudnote.editors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;

import com.handmark.pulltorefresh.library.NetworkUtils;
import com.lanvefen.cloudnote.NoteApplication;
import com.lanvefen.cloudnote.R;
import com.lanvefen.cloudnote.activities.NoteActivity;
import com.lanvefen.cloudnote.activities.NoteHistoryActivity;
import com.lanvefen.cloudnote.dialogs.AlertDialogFragment;
import com.lanvefen.cloudnote.noteutils.NoteConfig;
import com.lanvefen.cloudnote.noteutils.NoteDbUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TextNoteTest {

	/**
	 * Intent extra key that carries the action code read by the editor.
	 */
	static final String ACTION = "com.lanvefen.cloudnote.noteaction";

	/**
	 * setup runs create, start and resume, so views can be found at once; noteid is only added
	 * when given, since a new note has none.
	 */
	private static ActivityController<NoteActivity> open(int action, String noteId) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoteActivity.class).putExtra(ACTION, action);
		if (noteId != null)
			intent.putExtra("noteid", noteId);
		return Robolectric.buildActivity(NoteActivity.class, intent).setup();
	}

	/**
	 * The where clause is joined into the SQL and args bind its placeholders, as in row("id=?",
	 * noteId).
	 */
	private static Cursor row(String where, String... args) {
		Cursor c = NoteApplication.getInstance().getDatabase().rawQuery("select * from notes where " + where, args);
		c.moveToFirst();
		return c;
	}

	private static String text(Cursor c, String column) {
		return c.getString(c.getColumnIndex(column));
	}

	/** Finds the views of one type in a dialog's window. */
	private static <T extends View> java.util.List<T> views(View v, Class<T> type, java.util.List<T> out) {
		// Walks the tree depth first, parent before children, so get(0) is the first matching view
		// in layout order.
		if (type.isInstance(v))
			out.add(type.cast(v));
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				views(((ViewGroup) v).getChildAt(i), type, out);
		return out;
	}

	@Test
	public void newNoteTypedColouredSavedThenReopenedAndEdited() {
		ActivityController<NoteActivity> controller = open(2, null);
		NoteActivity activity = controller.get();
		((EditText) activity.findViewById(R.id.et_note)).setText("shopping");

		// font colour: the picker set to pure red
		activity.onBtnSelFontColorClick(null);
		Dialog picker = ShadowDialog.getLatestDialog();
		// The seek bars are taken in layout order, and the test sets the first three as red, green
		// and blue.
		java.util.List<SeekBar> rgb = views(picker.getWindow().getDecorView(), SeekBar.class, new java.util.ArrayList<SeekBar>());
		rgb.get(0).setProgress(255);
		rgb.get(1).setProgress(0);
		rgb.get(2).setProgress(0);
		// The first button found in the picker window is clicked to apply the colour.
		views(picker.getWindow().getDecorView(), Button.class, new java.util.ArrayList<Button>()).get(0).performClick();

		// background colour: the third entry of the list
		activity.onBtnSelColorClick(null);
		// Idling lets the colour list dialog be shown before getLatestAlertDialog reads it.
		ShadowLooper.idleMainLooper();
		AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(list).clickOnItem(2);

		// The note is written on leaving, so the row is only read after pause, stop and destroy.
		controller.pause().stop().destroy();
		Cursor c = row("mynote=?", "shopping");
		assertEquals(1, c.getCount());
		// Red 255, green 0 and blue 0 are stored without alpha as 0xFF0000; on reopening, the
		// editor's text colour reads 0xFFFF0000, the same red with full alpha.
		assertEquals(0xFF0000, c.getInt(c.getColumnIndex("fontcolor")));
		// clickOnItem(2) picks the third entry, which is stored as index 2.
		assertEquals(2, c.getInt(c.getColumnIndex("bgcolorindex")));
		String noteId = text(c, "id");
		c.close();

		// reopened as the list opens it, changed, left
		controller = open(1, noteId);
		EditText editor = controller.get().findViewById(R.id.et_note);
		assertEquals("shopping", editor.getText().toString());
		assertEquals(0xFFFF0000, editor.getCurrentTextColor());
		editor.setText("shopping list");
		controller.pause().stop().destroy();
		c = row("id=?", noteId);
		assertEquals("shopping list", text(c, "mynote"));
		// After the local edit, commited reads 0 for this row.
		assertEquals(0, c.getInt(c.getColumnIndex("commited")));
		c.close();
		Cursor history = NoteApplication.getInstance().getDatabase().rawQuery("select mynote from notehistory where noteid=?", new String[] { noteId });
		// The note was saved twice, once on creation and once after the edit, and notehistory
		// holds two rows for it.
		assertEquals(2, history.getCount());
		history.close();
	}

	@Test
	public void typedTextStaysWhenTheEditorIsStoppedAndShownAgain() {
		ActivityController<NoteActivity> controller = open(2, null);
		// sent away before anything is typed: the new note is kept for the text typed on return
		controller.pause().stop().restart().start().resume();
		EditText editor = controller.get().findViewById(R.id.et_note);
		editor.setText("Call the plumber");
		controller.pause().stop().restart().start().resume();
		assertEquals("Call the plumber", editor.getText().toString());
		// Finishing before the stop below means stop runs while isFinishing is true.
		controller.get().finish();
		controller.pause().stop().destroy();
		Cursor c = row("mynote=?", "Call the plumber");
		assertEquals(1, c.getCount());
		c.close();
	}

	@Test
	public void emptyNewNoteIsRemovedOnLeave() {
		ActivityController<NoteActivity> controller = open(2, null);
		controller.get().finish();
		controller.pause().stop();
		// Leaving a new note with nothing typed shows the not-saved tip, and the notes table stays
		// empty.
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.tip_note_not_saved), ShadowToast.getTextOfLatestToast());
		Cursor c = NoteApplication.getInstance().getDatabase().rawQuery("select count(*) from notes", null);
		c.moveToFirst();
		assertEquals(0, c.getInt(0));
		c.close();
	}

	@Test
	public void noteNoLongerStoredClosesTheEditor() {
		// only created: Android does not start an activity that finished in onCreate
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoteActivity.class).putExtra(ACTION, 1).putExtra("noteid", "no-such-note");
		// isFinishing is read right after create because no notes row has that id.
		assertTrue(Robolectric.buildActivity(NoteActivity.class, intent).create().get().isFinishing());
	}

	@Test
	public void lockUnlockHistoryReminderAndDelete() {
		// The note is inserted directly, so the editor opens an existing row with action 1.
		String noteId = NoteDbUtils.insertNote(RuntimeEnvironment.getApplication(), "milk", 0, 0).get("noteid");
		ActivityController<NoteActivity> controller = open(1, noteId);
		NoteActivity activity = controller.get();
		EditText editor = activity.findViewById(R.id.et_note);
		View toggle = activity.findViewById(R.id.btn_toggle_edit);

		toggle.performClick();
		// The toggle locks the text by clearing its key listener, and a second click gives one
		// back.
		assertNull(editor.getKeyListener());
		toggle.performClick();
		assertNotNull(editor.getKeyListener());

		// history needs a login
		View history = activity.findViewById(R.id.btn_note_history);
		history.performClick();
		// Without a stored user id and token, the history button shows the login tip and starts
		// nothing.
		assertEquals(activity.getString(R.string.please_login), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
		NoteConfig.getInstance(activity).setUserId("7");
		NoteConfig.getInstance(activity).setUserToken("token");
		// Once a user id and token are set in NoteConfig, the same click starts the history screen
		// with the note's id.
		history.performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(NoteHistoryActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(noteId, started.getStringExtra("noteid"));
		// The history screen built from that intent does not finish on start.
		assertFalse(Robolectric.buildActivity(NoteHistoryActivity.class, started).setup().get().isFinishing());

		// the reminder button opens the reminder dialog for this note
		activity.onBtnSetupAlerClick(null);
		ShadowLooper.idleMainLooper();
		// The reminder dialog is found under the empty tag, and it carries this note's id as its
		// alert id.
		AlertDialogFragment reminder = (AlertDialogFragment) activity.getFragmentManager().findFragmentByTag("");
		assertEquals(noteId, reminder.getAlertId());
		reminder.dismiss();

		// a daily reminder is set; deleting the note cancels it
		NoteApplication.getInstance().getDatabase().execSQL("update notes set alerttype=3, alertvalue1='09:30' where id=?", new Object[] { noteId });
		NetworkUtils.setNoteAlarm(activity, noteId);
		AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
		assertNotNull(shadowOf(alarms).peekNextScheduledAlarm());
		activity.onBtnDelClick(null);
		// Confirming the delete dialog marks the row deleted=1 rather than removing it, finishes
		// the editor, and leaves no alarm scheduled.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(activity.isFinishing());
		Cursor c = row("id=?", noteId);
		assertEquals(1, c.getInt(c.getColumnIndex("deleted")));
		c.close();
		assertNull(shadowOf(alarms).peekNextScheduledAlarm());
	}
}
