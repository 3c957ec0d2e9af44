/*
 * Exercises the home-screen widget from data to tap. Two notes get fixed modify times, and the
 * widget service's factory must list the newer one first. An edit that gives the older note the
 * latest time must move it to the top with its new text. A tap broadcast carrying a note's id map
 * must start the note editor for that id with noteaction 1.
 */
package com.lanvefen.cloudnote.providers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import com.lanvefen.cloudnote.CntValues;
import com.lanvefen.cloudnote.NoteApplication;
import com.lanvefen.cloudnote.NoteWidgetService;
import com.lanvefen.cloudnote.R;
import com.lanvefen.cloudnote.noteutils.NoteDbUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class NoteWidgetTest {

	/**
	 * Inflates the factory's RemoteViews for one position into a throwaway FrameLayout parent,
	 * then returns the text of its textView1; this is how a row's visible text is read.
	 */
	private static String rowText(NoteApplication app, RemoteViewsService.RemoteViewsFactory factory, int position) {
		RemoteViews row = factory.getViewAt(position);
		return ((TextView) row.apply(app, new FrameLayout(app)).findViewById(R.id.textView1)).getText().toString();
	}

	@Test
	public void widgetListsNotesFollowsEditsAndOpensTheTappedNote() {
		NoteApplication app = (NoteApplication) RuntimeEnvironment.getApplication();
		// Robolectric's widget manager creates a widget for this provider, so the id handed to the
		// service names a real widget instance.
		int widgetId = shadowOf(AppWidgetManager.getInstance(app)).createWidget(NoteWidgetProvider.class, R.layout.note_widget_layout);

		HashMap<String, String> milk = NoteDbUtils.insertNote(app, "milk", 0, 0);
		HashMap<String, String> bread = NoteDbUtils.insertNote(app, "bread", 0, 0);
		// Fixed modify times make the order predictable: bread gets the later time, so it must be
		// row 0 and milk row 1.
		app.getDatabase().execSQL("update notes set modifytime='2026-01-01 08:00:00' where id=?", new Object[] {milk.get("noteid")});
		app.getDatabase().execSQL("update notes set modifytime='2026-01-02 08:00:00' where id=?", new Object[] {bread.get("noteid")});

		Intent adapterIntent = new Intent(app, NoteWidgetService.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
		RemoteViewsService.RemoteViewsFactory factory = Robolectric.setupService(NoteWidgetService.class).onGetViewFactory(adapterIntent);
		// The test calls onDataSetChanged itself before each read, standing in for the launcher's
		// refresh.
		factory.onDataSetChanged();
		assertEquals(2, factory.getCount());
		assertEquals("bread", rowText(app, factory, 0));
		assertEquals("milk", rowText(app, factory, 1));

		// Milk gets new text and the latest modify time of the three, so after the refresh it must
		// be at position 0.
		app.getDatabase().execSQL("update notes set mynote='milk and eggs', modifytime='2026-01-03 08:00:00' where id=?", new Object[] {milk.get("noteid")});
		NoteWidgetProvider.notifyDataChanged(app);
		factory.onDataSetChanged();
		assertEquals("milk and eggs", rowText(app, factory, 0));

		HashMap<String, String> row = new HashMap<String, String>();
		row.put(CntValues.MAP_FIELD_ID, milk.get("noteid"));
		// The tap intent carries a row map holding only the id field, under TRANS_NOTE_FLAG. It is
		// passed straight to onReceive rather than broadcast.
		Intent tap = new Intent(app, NoteWidgetProvider.class).setAction(NoteWidgetProvider.TOAST_ACTION)
				.putExtra(CntValues.TRANS_NOTE_FLAG, row);
		new NoteWidgetProvider().onReceive(app, tap);
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals("com.lanvefen.cloudnote.activities.NoteActivity", started.getComponent().getClassName());
		assertEquals(milk.get("noteid"), started.getStringExtra("noteid"));
		// The default of 0 makes this check fail if the noteaction extra is absent.
		assertEquals(1, started.getIntExtra("com.lanvefen.cloudnote.noteaction", 0));
	}
}
