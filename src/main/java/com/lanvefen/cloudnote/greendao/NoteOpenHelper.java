package com.lanvefen.cloudnote.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.lanvefen.cloudnote.noteutils.DbSchemaHelper;

public class NoteOpenHelper extends DaoMaster.UpgradeOpenHelper 
{
	private Context context;
	public NoteOpenHelper(Context context, String name) {
		super(context, name);
		this.context = context;
	}

	/**
	 * Table creation is handed to DbSchemaHelper on the raw SQLiteDatabase; this replaces the base
	 * creation step.
	 */
	@Override
	public void a(f.a.a.f.b_2 db) 
	{
		// The cast assumes the wrapped database object is an android SQLiteDatabase.
		DbSchemaHelper.upgradeSchema((SQLiteDatabase)db.c(), context);
	}

	@Override
	public void a(f.a.a.f.b_2 db, int oldVersion, int newVersion) 
	{
		// An upgrade drops the notes table and then calls a(db), which goes through DbSchemaHelper
		// above.
		super.a(db, oldVersion, newVersion);
	}
}
