/*
 * Wraps a Context so that looking up or opening a database goes to the path from
 * AppConfig.getDatabasePath instead of the platform's default location. The three overrides ignore
 * the requested name, so every database opened through this wrapper resolves to the same file.
 */
package com.lanvefen.cloudnote.greendao;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

import com.lanvefen.cloudnote.config.AppConfig;

import java.io.File;

/**
 * 用于更改数据库文件的保存位置
 */
public class DatabaseRedirectContext extends ContextWrapper 
{
	private Context context = null;
	
	/**
	 * The wrapped context is kept so the path can be resolved again on each call.
	 */
	public DatabaseRedirectContext(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public File getDatabasePath(String name) {
		File file = new File(AppConfig.getDatabasePath(context));
		return file;
	}

	@Override
	public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {
		return super.openOrCreateDatabase(AppConfig.getDatabasePath(context), mode, factory);
	}

	@Override
	public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory,DatabaseErrorHandler errorHandler) 
	{
		return super.openOrCreateDatabase(AppConfig.getDatabasePath(context), mode, factory, errorHandler);
	}
}
