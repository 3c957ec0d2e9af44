/*
 * Brings the three tables up to the column lists kept here. Each table is created when absent,
 * then its actual columns are read back and any listed column it lacks is added. Rows and extra
 * columns are left alone and existing column types are never changed, so the call can be repeated
 * each time the database is opened.
 */
package com.lanvefen.cloudnote.noteutils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashSet;
import java.util.Set;

/**
 * Creates the tables of cloudnote.sdb: notes (the columns NoteBeanDao maps), subnotes (list-note
 * items) and notehistory. A file left by an older version keeps its rows; missing columns are added.
 */
public class DbSchemaHelper {

	/**
	 * Each entry is a column name followed by its SQL type and constraints; the first entry of
	 * each table is its autoincrement key, which only takes effect when the table is created.
	 */
	private static final String[][] NOTES = {
			{"localid", "INTEGER PRIMARY KEY AUTOINCREMENT"}, {"id", "TEXT"},
			{"userid", "INTEGER DEFAULT 0"}, {"mynote", "TEXT DEFAULT ''"}, {"ctime", "TEXT DEFAULT ''"},
			{"form_trans", "INTEGER DEFAULT 160"}, {"form_x", "INTEGER DEFAULT 0"},
			{"form_y", "INTEGER DEFAULT 0"}, {"form_w", "INTEGER DEFAULT 220"},
			{"form_h", "INTEGER DEFAULT 100"}, {"fontcolor", "INTEGER DEFAULT 0"},
			{"fontsize", "INTEGER DEFAULT 9"}, {"fontname", "TEXT DEFAULT ''"},
			{"fontbold", "INTEGER DEFAULT 0"}, {"shownote", "INTEGER DEFAULT 1"},
			{"bgcolorindex", "INTEGER DEFAULT 0"}, {"istopmost", "INTEGER DEFAULT 0"},
			{"islisttopmost", "INTEGER DEFAULT 0"}, {"showaslist", "INTEGER DEFAULT 0"},
			{"autoheight", "INTEGER DEFAULT 0"}, {"alerttype", "INTEGER DEFAULT 0"},
			{"alertvalue1", "TEXT DEFAULT ''"}, {"alertvalue2", "TEXT DEFAULT ''"},
			{"alertvalue3", "TEXT DEFAULT ''"}, {"commited", "INTEGER DEFAULT 0"},
			{"modifytime", "TEXT DEFAULT ''"}, {"deleted", "INTEGER DEFAULT 0"},
			{"notetype", "INTEGER DEFAULT 0"}, {"filemd5", "TEXT DEFAULT ''"}};

	private static final String[][] SUBNOTES = {
			{"localid", "INTEGER PRIMARY KEY AUTOINCREMENT"}, {"id", "TEXT"}, {"pntid", "TEXT"},
			{"userid", "INTEGER DEFAULT 0"}, {"subnote", "TEXT DEFAULT ''"},
			{"progress", "INTEGER DEFAULT 0"}, {"alerttype", "INTEGER DEFAULT 0"},
			{"alertvalue1", "TEXT DEFAULT ''"}, {"alertvalue2", "TEXT DEFAULT ''"},
			{"alertvalue3", "TEXT DEFAULT ''"}, {"notestatus", "INTEGER DEFAULT 0"},
			{"enddate", "TEXT DEFAULT ''"}, {"ctime", "TEXT DEFAULT ''"},
			{"modifytime", "TEXT DEFAULT ''"}, {"fontcolor", "INTEGER DEFAULT 0"},
			{"commited", "INTEGER DEFAULT 0"}, {"deleted", "INTEGER DEFAULT 0"}};

	private static final String[][] NOTEHISTORY = {
			{"localid", "INTEGER PRIMARY KEY AUTOINCREMENT"}, {"noteid", "TEXT"},
			{"mynote", "TEXT DEFAULT ''"}, {"modifytime", "TEXT DEFAULT ''"}};

	public static void upgradeSchema(SQLiteDatabase db, Context context) {
		upgradeTable(db, "notes", NOTES);
		upgradeTable(db, "subnotes", SUBNOTES);
		upgradeTable(db, "notehistory", NOTEHISTORY);
	}

	private static void upgradeTable(SQLiteDatabase db, String table, String[][] columns) {
		// Example: NOTES yields "CREATE TABLE IF NOT EXISTS notes (localid INTEGER PRIMARY KEY
		// AUTOINCREMENT, id TEXT, ...)", which does nothing if notes already exists.
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table + " (");
		for (int i = 0; i < columns.length; i++) {
			sql.append(i == 0 ? "" : ", ").append(columns[i][0]).append(' ').append(columns[i][1]);
		}
		db.execSQL(sql.append(')').toString());

		Set<String> existing = new HashSet<String>();
		Cursor cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null);
		while (cursor.moveToNext()) {
			existing.add(cursor.getString(cursor.getColumnIndex("name")));
		}
		cursor.close();
		for (String[] column : columns) {
			if (!existing.contains(column[0])) {
				// SQLite cannot add a PRIMARY KEY column with ALTER TABLE, so that part is
				// stripped; e.g. an old notes table without filemd5 gets "ALTER TABLE notes ADD
				// COLUMN filemd5 TEXT DEFAULT ''".
				db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + column[0] + " "
						+ column[1].replace(" PRIMARY KEY AUTOINCREMENT", ""));
			}
		}
	}
}
