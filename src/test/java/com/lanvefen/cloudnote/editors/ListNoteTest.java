/*
 * Drives the list-note editor under Robolectric. A note row is inserted directly and the editor is
 * opened with it. Items are added through the item dialog, then one is ticked and one deleted
 * through context-menu calls. The editor is then opened again to check what was stored. The
 * helpers share one pattern: an action queues a dialog fragment, the main looper is idled so it is
 * attached, and lastDialog picks it from the fragment manager before its views are filled in.
 */
package com.lanvefen.cloudnote.editors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.DialogFragment;
import android.content.Intent;
import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.lanvefen.cloudnote.R;
import com.lanvefen.cloudnote.activities.SubNoteActivity;
import com.lanvefen.cloudnote.noteutils.NoteDbUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class ListNoteTest {

	/**
	 * setup runs create, start and resume, so the sub-note list is already loaded when the test
	 * reads it; each call builds a fresh activity, which is how the reload at the end reads stored
	 * state.
	 */
	private static SubNoteActivity open(HashMap<String, String> note) {
		// the extras the home screen's add button sends
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubNoteActivity.class)
				.putExtra("localid", note.get("localid")).putExtra("noteid", note.get("noteid")).putExtra("mynote", "列表便签");
		return Robolectric.buildActivity(SubNoteActivity.class, intent).setup().get();
	}

	private static void save(SubNoteActivity activity, String text, boolean done) {
		// Idling first lets the dialog opened by the preceding call be attached; otherwise
		// lastDialog finds nothing and getView cannot be called on it.
		ShadowLooper.idleMainLooper();
		DialogFragment f = lastDialog(activity);
		View root = f.getView();
		((EditText) root.findViewById(R.id.subnoteInput)).setText(text);
		((CheckBox) root.findViewById(R.id.closedCheckBox)).setChecked(done);
		root.findViewById(R.id.saveBtn).performClick();
		// The second idle runs work posted by the save button, such as refreshing the list, before
		// the caller asserts.
		ShadowLooper.idleMainLooper();
	}

	/**
	 * Keeps the last added DialogFragment in fragment-manager order, so once the reminder dialog
	 * is opened from the item dialog it is the one returned; gives null when none is added.
	 */
	private static DialogFragment lastDialog(SubNoteActivity activity) {
		DialogFragment last = null;
		for (android.app.Fragment f : activity.getFragmentManager().getFragments())
			if (f instanceof DialogFragment && f.isAdded())
				last = (DialogFragment) f;
		return last;
	}

	/**
	 * Acts as the menu item a long-press would give: its AdapterContextMenuInfo carries the
	 * position as both position and id, with no target view.
	 */
	private static RoboMenuItem contextItem(int id, final int position) {
		return new RoboMenuItem(id) {
			@Override
			public ContextMenu.ContextMenuInfo getMenuInfo() {
				return new AdapterView.AdapterContextMenuInfo(null, position, position);
			}
		};
	}

	/**
	 * Adapter items are maps keyed by column name; this reads the item text of the row at that
	 * position.
	 */
	private static String row(ListView list, int position) {
		return ((HashMap<?, ?>) list.getAdapter().getItem(position)).get("subnotes.subnote").toString();
	}

	@Test
	public void threeItemsOneTickedOneDeletedReloadsAsTwo() {
		HashMap<String, String> note = NoteDbUtils.insertNote(RuntimeEnvironment.getApplication(), "list", 0, 3);
		SubNoteActivity activity = open(note);
		for (String item : new String[] { "milk", "bread", "eggs" }) {
			activity.onAddSubNoteClick(null);
			// Only the third item gets a reminder, so only its alerttype is checked afterwards.
			if (item.equals("eggs")) {
				// the item's reminder: daily, set in the reminder dialog opened from the item
				ShadowLooper.idleMainLooper();
				lastDialog(activity).getView().findViewById(R.id.alertLabel).performClick();
				// Running the pending transaction adds the reminder dialog, so the next lastDialog
				// call returns it rather than the item dialog.
				activity.getFragmentManager().executePendingTransactions();
				View reminder = lastDialog(activity).getView();
				reminder.findViewById(R.id.repeat_by_day_interval).performClick();
				reminder.findViewById(R.id.confirm).performClick();
				ShadowLooper.idleMainLooper();
			}
			save(activity, item, false);
		}
		ListView list = activity.findViewById(R.id.sub_note_list);
		assertEquals(3, list.getAdapter().getCount());
		android.database.Cursor eggs = com.lanvefen.cloudnote.NoteApplication.getInstance().getDatabase()
				.rawQuery("select alerttype from subnotes where subnote='eggs'", null);
		eggs.moveToFirst();
		// The daily-interval choice is read back from the eggs row as alerttype 3.
		assertEquals(3, eggs.getInt(0));
		eggs.close();

		// tick "bread" through the edit dialog of the context menu: it sinks to the bottom
		int bread = row(list, 0).equals("bread") ? 0 : row(list, 1).equals("bread") ? 1 : 2;
		String breadId = ((HashMap<?, ?>) list.getAdapter().getItem(bread)).get("subnotes.id").toString();
		activity.onContextItemSelected(contextItem(R.id.sub_note_edit, bread));
		save(activity, "bread", true);
		assertEquals("bread", row(list, 2));
		// Comparing the id shows the same row moved to the bottom rather than a new row being
		// added.
		assertEquals(breadId, ((HashMap<?, ?>) list.getAdapter().getItem(2)).get("subnotes.id"));

		// delete the first row
		String deleted = row(list, 0);
		activity.onContextItemSelected(contextItem(R.id.sub_note_del, 0));
		assertEquals(2, list.getAdapter().getCount());

		// A new activity reads the list from the database, so the counts here reflect what was
		// stored, not the old adapter.
		ListView reloaded = open(note).findViewById(R.id.sub_note_list);
		assertEquals(2, reloaded.getAdapter().getCount());
		assertEquals("bread", row(reloaded, 1));
		assertNotEquals(deleted, row(reloaded, 0));
	}
}
