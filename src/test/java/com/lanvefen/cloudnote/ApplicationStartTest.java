/*
 * Robolectric tests of application start-up. They check the database file and its three tables,
 * and that a note inserted through NoteDbUtils can be seen both by raw SQL and through the DAO
 * session. They also check that the row survives a second onCreate, that a notes table lacking
 * columns is upgraded, and the login rule in NoteConfig. Each test takes the running application
 * from RuntimeEnvironment and calls onCreate itself to simulate a restart.
 */
package com.lanvefen.cloudnote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

import com.lanvefen.cloudnote.beans.NoteBean;
import com.lanvefen.cloudnote.noteutils.NoteConfig;
import com.lanvefen.cloudnote.noteutils.NoteDbUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ApplicationStartTest {

	/**
	 * Returns the first column of the first row. Callers pass count(*) queries, so that row always
	 * exists.
	 */
	private static int count(SQLiteDatabase db, String sql, String... args) {
		Cursor cursor = db.rawQuery(sql, args);
		cursor.moveToFirst();
		int n = cursor.getInt(0);
		cursor.close();
		return n;
	}

	@Test
	public void startOpensTheDatabaseAndKeepsNotesAcrossStarts() {
		NoteApplication app = (NoteApplication) RuntimeEnvironment.getApplication();
		assertTrue(new File(app.getFilesDir(), "cloudnote.sdb").exists());
		SQLiteDatabase db = app.getDatabase();
		// Counts the three expected tables by name in sqlite_master.
		assertEquals(3, count(db, "select count(*) from sqlite_master where type='table' and name in ('notes','subnotes','notehistory')"));

		HashMap<String, String> note = NoteDbUtils.insertNote(app, "milk", 0, 0);
		List<NoteBean> beans = app.getDaoSession().getNoteBeanDao().queryRaw("where id=?", note.get("noteid"));
		assertEquals("milk", beans.get(0).getNnote());
		assertEquals(note.get("localid"), String.valueOf(beans.get(0).getLocalid()));
		// A freshly inserted note is expected to be uncommitted, shown and not deleted.
		assertEquals(1, count(db, "select count(*) from notes where id=? and mynote='milk' and commited=0 and shownote=1 and deleted=0", note.get("noteid")));

		// The handle is closed so that onCreate opens the file again, and the count below reads
		// through the new handle.
		db.close();
		app.onCreate();
		assertEquals(1, count(app.getDatabase(), "select count(*) from notes where id=?", note.get("noteid")));
	}

	@Test
	public void olderDatabaseFileKeepsItsRowsAndGainsTheMissingColumns() {
		NoteApplication app = (NoteApplication) RuntimeEnvironment.getApplication();
		// The open handle is closed before the file is deleted and replaced by a minimal notes
		// table with three columns and one row.
		app.getDatabase().close();
		File file = new File(app.getFilesDir(), "cloudnote.sdb");
		assertTrue(file.delete());
		SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
		old.execSQL("create table notes (localid INTEGER PRIMARY KEY, id TEXT, mynote TEXT)");
		old.execSQL("insert into notes (id, mynote) values ('n1', 'old note')");
		old.close();

		app.onCreate();
		SQLiteDatabase db = app.getDatabase();
		// The old row must remain and read the default values of the columns added at start.
		assertEquals(1, count(db, "select count(*) from notes where id='n1' and notetype=0 and islisttopmost=0 and bgcolorindex=0 and shownote=1"));
		// subnotes must also exist after start, and its unset status columns default to 0.
		db.execSQL("insert into subnotes (id, pntid, subnote, ctime) values ('s1', 'n1', 'eggs', '2026-01-01 10:00:00')");
		assertEquals(1, count(db, "select count(*) from subnotes where notestatus=0 and deleted=0"));
	}

	@Test
	public void loginStateNeedsAUserIdAndAToken() {
		NoteConfig config = NoteConfig.getInstance(RuntimeEnvironment.getApplication());
		assertFalse(config.isLoggedIn());
		// A user id of "0" counts as not logged in even with a token. Id 7 with a token logs in,
		// and an empty token logs out again.
		config.setUserId("0");
		config.setUserToken("t");
		assertFalse(config.isLoggedIn());
		config.setUserId("7");
		assertTrue(config.isLoggedIn());
		assertEquals(7, config.getApiAuthInfo().getUserId());
		config.setUserToken("");
		assertFalse(config.isLoggedIn());
		String deviceId = config.getDeviceId();
		assertFalse(deviceId.isEmpty());
		// The device id is generated once and then stays the same on later reads.
		assertEquals(deviceId, config.getDeviceId());
	}
}
