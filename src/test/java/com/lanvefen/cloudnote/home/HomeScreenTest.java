/*
 * Drives the home screen from the launcher intent onward and checks both its views and the notes
 * table. launch starts MainActivity as the launcher would, and home first stores the flag that
 * skips the guide. Helpers then find the note ListView inside the pull-to-refresh container, read
 * row texts from the adapter, submit quick notes through the touch overlay and pick context-menu
 * entries by title. The ListView counts its header rows, so positions passed to it in these tests
 * add getHeaderViewsCount. Actions are followed by idling the main looper, so posted list
 * refreshes and dialogs have run before assertions.
 */
package com.lanvefen.cloudnote.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.NetworkUtils;
import com.lanvefen.cloudnote.MainActivity;
import com.lanvefen.cloudnote.NoteApplication;
import com.lanvefen.cloudnote.R;
import com.lanvefen.cloudnote.activities.AboutActivity;
import com.lanvefen.cloudnote.activities.AudioRecoderActivity;
import com.lanvefen.cloudnote.activities.FeedbackActivity;
import com.lanvefen.cloudnote.activities.HandNoteActivity;
import com.lanvefen.cloudnote.activities.NoteActivity;
import com.lanvefen.cloudnote.activities.SettingsActivity;
import com.lanvefen.cloudnote.activities.StartupActivity;
import com.lanvefen.cloudnote.activities.SubNoteActivity;
import com.lanvefen.cloudnote.adapter.NoteListAdapter;
import com.lanvefen.cloudnote.config.AppConfig;
import com.lanvefen.cloudnote.dialogs.LoginDialog;
import com.lanvefen.cloudnote.noteutils.NoteDbUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

	/**
	 * The application under test, cast to NoteApplication for its database and set before each
	 * test.
	 */
	NoteApplication app;

	@Before
	public void setUp() {
		app = (NoteApplication) RuntimeEnvironment.getApplication();
	}

	/** The manifest's launcher activity, started with the intent the launcher sends. */
	static ActivityController<MainActivity> launch() {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.lanvefen.cloudnote");
		// Checking the launcher component first makes a manifest change fail here rather than at a
		// later cast.
		assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
		// Idling after setup runs work that the start of the activity posted, such as loading the
		// list.
		shadowOf(Looper.getMainLooper()).idle();
		return controller;
	}

	/** Home screen of a user who has read the guide. */
	static MainActivity home() {
		// With hasreadstartup stored in note_config before launch, MainActivity does not start the
		// guide, unlike in the first-start test.
		RuntimeEnvironment.getApplication().getSharedPreferences("note_config", 0).edit().putBoolean("hasreadstartup", true).commit();
		return launch().get();
	}

	static ListView list(Activity activity) {
		return findList(activity.findViewById(R.id.online_note_list));
	}

	/**
	 * Depth-first search returning the first ListView, or null when the layout has none, which the
	 * display-style test expects.
	 */
	static ListView findList(View view) {
		if (view instanceof ListView) return (ListView) view;
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				ListView found = findList(((ViewGroup) view).getChildAt(i));
				if (found != null) return found;
			}
		}
		return null;
	}

	/** Texts of the list rows, top first (position 0 of the ListView is the pull-to-refresh header). */
	static List<String> rows(Activity activity) {
		ListView listView = list(activity);
		List<String> texts = new ArrayList<>();
		// Skips header and footer rows and reads the mynote value of each item map, so a list
		// holding only the header gives an empty result.
		for (int i = listView.getHeaderViewsCount(); i < listView.getAdapter().getCount() - listView.getFooterViewsCount(); i++) {
			texts.add(((HashMap<?, ?>) listView.getAdapter().getItem(i)).get("mynote").toString());
		}
		return texts;
	}

	static View find(View view, String text) {
		// Matches the whole text exactly and returns the first match in depth-first order, or
		// null.
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) return found;
			}
		}
		return null;
	}

	int count(String sql, String... args) {
		return count(app, sql, args);
	}

	/**
	 * Reads the first column of the first row, so the query must return a row, as select count(*)
	 * does.
	 */
	static int count(NoteApplication app, String sql, String... args) {
		Cursor cursor = app.getDatabase().rawQuery(sql, args);
		cursor.moveToFirst();
		int n = cursor.getInt(0);
		cursor.close();
		return n;
	}

	/** Types into the quick-note input and taps the right part of the overlay, as a user submits. */
	static void quickNote(MainActivity activity, String text) {
		EditText input = activity.findViewById(R.id.quickNoteInput);
		input.requestFocus();
		input.setText(text);
		// Idling lets any posted visibility change run before the overlay is expected to be shown.
		shadowOf(Looper.getMainLooper()).idle();
		TextView overlay = activity.findViewById(R.id.touchTextView);
		assertEquals(View.VISIBLE, overlay.getVisibility());
		long now = SystemClock.uptimeMillis();
		// Only ACTION_DOWN is sent, at x = width - 1 and y = 5, the right edge of the overlay.
		overlay.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, overlay.getWidth() - 1, 5, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Long-presses a row and picks an item of its context menu. */
	static void contextMenu(MainActivity activity, int row, String title) {
		ListView listView = list(activity);
		// Turns a row index into a child index by adding the header count and subtracting the
		// first visible position, since getChildAt counts only views on screen.
		View child = listView.getChildAt(row + listView.getHeaderViewsCount() - listView.getFirstVisiblePosition());
		assertTrue(listView.showContextMenuForChild(child));
		shadowOf(Looper.getMainLooper()).idle();
		// The context menu appears here as an AlertDialog list, so its entries are matched by
		// their text.
		AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
		for (int i = 0; i < menu.getListView().getAdapter().getCount(); i++) {
			if (title.equals(menu.getListView().getAdapter().getItem(i).toString())) {
				shadowOf(menu).clickOnItem(i);
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		// Fails the test when no entry has that title.
		throw new AssertionError("no menu item " + title);
	}

	@Test
	public void firstStartShowsTheGuideAndAfterItTheHomeScreen() {
		ActivityController<MainActivity> home = launch();
		// Without the guide flag, the first start launches StartupActivity.
		Intent guide = shadowOf(home.get()).getNextStartedActivity();
		assertEquals(StartupActivity.class.getName(), guide.getComponent().getClassName());

		StartupActivity startup = Robolectric.buildActivity(StartupActivity.class, guide).setup().get();
		((ViewPager) startup.findViewById(R.id.StartUpPager)).setCurrentItem(2);
		shadowOf(Looper.getMainLooper()).idle();
		find(startup.getWindow().getDecorView(), startup.getString(R.string.lbl_start_app)).performClick();
		assertTrue(startup.isFinishing());

		// Pausing and resuming home after the guide must not start it again; the loop drains every
		// queued intent.
		home.pause().resume();
		for (Intent next; (next = shadowOf(home.get()).getNextStartedActivity()) != null; ) {
			assertNotEquals(StartupActivity.class.getName(), String.valueOf(next.getComponent()));
		}
		assertNotNull(list(home.get()));
		assertEquals(View.VISIBLE, home.get().findViewById(R.id.quickNoteInput).getVisibility());
	}

	@Test
	public void quickNotesGoOnTopOfTheListAndIntoTheDatabase() {
		NoteDbUtils.insertNote(app, "older note", 0, 0);
		MainActivity activity = home();
		quickNote(activity, "milk");
		quickNote(activity, "bread");
		// The newest quick note is on top, then the earlier one, then the row inserted before
		// launch.
		assertEquals("bread", rows(activity).get(0));
		assertEquals("milk", rows(activity).get(1));
		assertEquals("older note", rows(activity).get(2));
		// Quick notes are stored as notetype 0 and not deleted, one row each.
		assertEquals(1, count("select count(*) from notes where mynote='milk' and notetype=0 and deleted=0"));
		assertEquals(1, count("select count(*) from notes where mynote='bread' and notetype=0 and deleted=0"));
		// After submitting, the input is cleared and the overlay hidden.
		assertEquals("", ((EditText) activity.findViewById(R.id.quickNoteInput)).getText().toString());
		assertEquals(View.GONE, activity.findViewById(R.id.touchTextView).getVisibility());
	}

	@Test
	public void emptyQuickNoteWarnsAndSavesNothing() {
		MainActivity activity = home();
		quickNote(activity, "");
		// Submitting empty text shows the warning toast, and nothing is stored or listed.
		assertEquals(activity.getString(R.string.quicknote_input_empty_warning), ShadowToast.getTextOfLatestToast());
		assertEquals(0, count("select count(*) from notes"));
		assertEquals(0, rows(activity).size());
	}

	@Test
	public void addButtonsOpenTheirEditors() {
		MainActivity activity = home();
		activity.findViewById(R.id.btnAddNote).performClick();
		Intent text = shadowOf(activity).getNextStartedActivity();
		assertEquals(NoteActivity.class.getName(), text.getComponent().getClassName());
		// Action 2 is the same new-note code that TextNoteTest opens the editor with.
		assertEquals(2, text.getIntExtra("com.lanvefen.cloudnote.noteaction", 0));

		activity.findViewById(R.id.btnAddHandNote).performClick();
		assertEquals(HandNoteActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		activity.findViewById(R.id.btnAddListNote).performClick();
		Intent list = shadowOf(activity).getNextStartedActivity();
		assertEquals(SubNoteActivity.class.getName(), list.getComponent().getClassName());
		// The list-note button creates a notetype 3 row before starting the editor with its id.
		assertEquals(1, count("select count(*) from notes where id=? and notetype=3", list.getStringExtra("noteid")));

		// Camera and audio permissions are granted first; a down event alone on the voice button
		// then starts the recorder screen.
		shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
		View voice = activity.findViewById(R.id.btnAddVoiceNote);
		long now = SystemClock.uptimeMillis();
		voice.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertEquals(AudioRecoderActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void contextMenuDeletesPinsAndRecolours() {
		String milk = NoteDbUtils.insertNote(app, "milk", 0, 0).get("noteid");
		String bread = NoteDbUtils.insertNote(app, "bread", 0, 0).get("noteid");
		String eggs = NoteDbUtils.insertNote(app, "eggs", 0, 0).get("noteid");
		// Explicit modify times make milk the oldest and bread the next, while eggs keeps its
		// insert time, so the list reads eggs, bread, milk, newest first.
		app.getDatabase().execSQL("update notes set modifytime=? where id=?", new Object[]{"2026-01-01 10:00:00", milk});
		app.getDatabase().execSQL("update notes set modifytime=? where id=?", new Object[]{"2026-01-02 10:00:00", bread});
		MainActivity activity = home();
		assertEquals("[eggs, bread, milk]", rows(activity).toString());

		// The first menu title moves milk, at index 2, to the top and sets islisttopmost to 1 in
		// its row.
		contextMenu(activity, 2, "置顶/取消置顶");
		assertEquals("[milk, eggs, bread]", rows(activity).toString());
		assertEquals(1, count("select islisttopmost from notes where id=?", milk));

		// This entry asks for confirmation; after the positive button, eggs leaves the list and
		// its row is marked deleted=1.
		contextMenu(activity, 1, "删除");
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[milk, bread]", rows(activity).toString());
		assertEquals(1, count("select deleted from notes where id=?", eggs));

		contextMenu(activity, 1, "更改背景颜色");
		// Picking colour entry 1 for bread stores bgcolorindex 1 and paints its row with the
		// colour NetworkUtils gives for index 1.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, count("select bgcolorindex from notes where id=?", bread));
		ListView listView = list(activity);
		View row = listView.getChildAt(1 + listView.getHeaderViewsCount() - listView.getFirstVisiblePosition());
		assertEquals(NetworkUtils.getBackgroundColor(activity, 1), ((ColorDrawable) row.findViewById(R.id.note_row).getBackground()).getColor());
	}

	@Test
	public void tappingANoteOpensTheEditorOfItsKind() {
		String voice = NoteDbUtils.insertNote(app, "", 0, 1).get("noteid");
		String list = NoteDbUtils.insertNote(app, "shopping", 0, 3).get("noteid");
		String hand = NoteDbUtils.insertNote(app, "", 0, 2).get("noteid");
		String text = NoteDbUtils.insertNote(app, "milk", 0, 0).get("noteid");
		// Modify times set by note type make the newest-first order text, hand, list, voice, which
		// matches positions first to first + 3.
		app.getDatabase().execSQL("update notes set modifytime=case notetype when 1 then '2026-01-01' when 3 then '2026-01-02'"
				+ " when 2 then '2026-01-03' else '2026-01-04' end");
		MainActivity activity = home();
		ListView listView = list(activity);
		int first = listView.getHeaderViewsCount();

		listView.performItemClick(listView.getChildAt(first), first, 0);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(NoteActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(text, intent.getStringExtra("noteid"));
		// A text note opens NoteActivity with action 1, the existing-note code.
		assertEquals(1, intent.getIntExtra("com.lanvefen.cloudnote.noteaction", 0));
		listView.performItemClick(listView.getChildAt(first + 1), first + 1, 0);
		intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(HandNoteActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(hand, intent.getStringExtra("noteid"));
		listView.performItemClick(listView.getChildAt(first + 2), first + 2, 0);
		intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(SubNoteActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(list, intent.getStringExtra("noteid"));
		// a voice note whose recording is not on this device says so in its row
		View row = listView.getChildAt(first + 3);
		// Tapping the voice row writes the missing-file text into that row's trackinfo view.
		listView.performItemClick(row, first + 3, 0);
		assertEquals(activity.getString(R.string.note_voice_file_not_exists), ((TextView) row.findViewById(R.id.trackinfo)).getText().toString());
		// The adapter item at that position is the voice note inserted above.
		assertEquals(voice, ((HashMap<?, ?>) listView.getAdapter().getItem(first + 3)).get("noteid"));
	}

	@Test
	public void drawerOpensAndItsButtonsReachTheirScreens() {
		MainActivity activity = home();
		View root = activity.getWindow().getDecorView();
		// The menu entry is found by its label and clicked to open the drawer.
		find(root, activity.getString(R.string.lbl_menu)).performClick();
		// the drawer slides in frame by frame as the window draws
		Bitmap frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		// Ten steps of 60 ms, each drawing the window into the bitmap, give the drawer 600 ms to
		// slide in before isDrawerOpen is checked.
		for (int i = 0; i < 10; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
			root.draw(new Canvas(frame));
		}
		assertTrue(((DrawerLayout) activity.findViewById(R.id.main_layout_drawer_menu)).isDrawerOpen(GravityCompat.START));

		// Drawer entries are found by label, and each click queues one started intent, read in
		// order.
		find(root, activity.getString(R.string.lbl_settings)).performClick();
		assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		find(root, activity.getString(R.string.lbl_feedback)).performClick();
		assertEquals(FeedbackActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		find(root, activity.getString(R.string.lbl_about)).performClick();
		assertEquals(AboutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.findViewById(R.id.imageButtonLogin).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		boolean loginShown = false;
		// The login button adds a LoginDialog fragment; the loop passes if any such fragment's
		// dialog is showing.
		for (android.app.Fragment fragment : activity.getFragmentManager().getFragments()) {
			loginShown |= fragment instanceof LoginDialog && ((LoginDialog) fragment).getDialog().isShowing();
		}
		assertTrue(loginShown);
	}

	@Test
	public void styleTwoChosenInSettingsBringsTheListThatQuickNotesGoTo() {
		// Display style 1 is set in AppConfig before launch, and with it the home screen has no
		// ListView.
		AppConfig.noteDisplayStyle = 1;
		MainActivity activity = home();
		assertNull(list(activity));
		activity.onbtnSettingsClick(null);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
		settings.findViewById(R.id.etNoteDisplayStyle).performClick();
		settings.getFragmentManager().executePendingTransactions();
		// Entry 1 of the style list is picked, and the settings screen is then finished so its
		// result code can be passed on.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		shadowOf(Looper.getMainLooper()).idle();
		settings.finish();
		// receiveResult hands the settings result code to home as a returned activity result,
		// after which home shows a list.
		shadowOf(activity).receiveResult(intent, shadowOf(settings).getResultCode(), null);
		shadowOf(Looper.getMainLooper()).idle();
		quickNote(activity, "milk");
		assertEquals("[milk]", rows(activity).toString());
	}

	@Test
	public void listAdapterDrawsARowWithNoViewToReuse() {
		MainActivity activity = home();
		// The adapter gets a one-row list made from the inserted note's map and binds mynote to
		// the row's text view.
		NoteListAdapter adapter = new NoteListAdapter(activity, Collections.singletonList(NoteDbUtils.insertNote(app, "milk", 0, 0)),
				R.layout.listview_note_list_item_vioce, new String[]{"mynote"}, new int[]{R.id.note_item_text_content});
		// A null convertView makes the adapter build a new row rather than reuse one.
		View row = adapter.getView(0, null, new FrameLayout(activity));
		assertEquals("milk", ((TextView) row.findViewById(R.id.note_item_text_content)).getText().toString());
	}
}
