/*
 * On the broadcast it receives, sets up an alert again for every note that is shown and not
 * deleted. It reads these notes newest first by ctime, closes the database, then starts
 * CloudNoteService.
 */
package com.lanvefen.cloudnote;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lanvefen.cloudnote.services.CloudNoteService;

public class NoteBootReceiver extends BroadcastReceiver {
	
	public NoteBootReceiver(){
		super();
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		//Open local database:
		
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(CntValues.getAppPath(context), null);
        // Only rows with shownote=1 and deleted=0 are read.
        String QuerySql = "Select id from notes where shownote=1 and deleted=0 order by ctime desc";
        Cursor cursor = db.rawQuery(QuerySql, null);
       
        String idAlert = "";
        
        while (cursor.moveToNext())  
        {
        	idAlert = cursor.getString(cursor.getColumnIndex("id"));
        	// Called once for each matching row.
        	AlertSetup.setupAlert(context, idAlert);
        }  
        
        cursor.close();
        db.close();

        // Then launch the note service
        Intent servicentent = new Intent(context, CloudNoteService.class);
		// Runs after the database is closed, even when no rows matched.
		context.startService(servicentent);
	}
}
