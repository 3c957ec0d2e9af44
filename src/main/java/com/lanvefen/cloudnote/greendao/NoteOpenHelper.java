package com.lanvefen.cloudnote.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.lanvefen.cloudnote.noteutils.DbSchemaHelper;

import org.greenrobot.greendao.database.Database;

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
	public void onCreate(Database db) 
	{
		// The cast assumes the wrapped database object is an android SQLiteDatabase.
		DbSchemaHelper.upgradeSchema((SQLiteDatabase)db.getRawDatabase(), context);
	}

	@Override
	public void onUpgrade(Database db, int oldVersion, int newVersion) 
	{
		// An upgrade drops the notes table and then calls onCreate(db), which goes through DbSchemaHelper
		// above.
		super.onUpgrade(db, oldVersion, newVersion);
	}
}
