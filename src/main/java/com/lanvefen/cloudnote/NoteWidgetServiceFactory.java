/*
 * Feeds the rows of a home-screen note list widget. Each onDataSetChanged rereads the visible,
 * undeleted notes from the app's SQLite database, newest modification first, into a list of string
 * maps, formatting each note's text for display on the way. getViewAt turns one map into a row
 * whose text is the formatted note and whose fill-in intent carries the row position and the whole
 * map for the click handler. The host must call onDataSetChanged before asking for rows, because
 * the list starts empty.
 */
package com.lanvefen.cloudnote;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.lanvefen.cloudnote.providers.NoteWidgetProvider;

import java.util.ArrayList;
import java.util.HashMap;

class NoteWidgetServiceFactory implements RemoteViewsService.RemoteViewsFactory
{
	/**
	 * Raised once per added row, so after a reload it equals mynotelist.size(); getCount returns
	 * it.
	 */
	private int noteCount = 0;
	Context context;
	int appWidgetID = 0;
	
	/**
	 * One map per note row, in query order, keyed by CntValues field names plus "displaynote".
	 */
	ArrayList<HashMap<String, String>> mynotelist = new ArrayList<HashMap<String, String>>();
	
	
	public NoteWidgetServiceFactory(Context applicationContext, Intent intent) 
	{
		this.context = applicationContext;
		// Falls back to AppWidgetManager.INVALID_APPWIDGET_ID when the intent carries no widget
		// id.
		appWidgetID = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID );
	}

	@Override
	public void onCreate() 
	{

	}

	@Override
	public void onDataSetChanged() 
	{
		// Both are reset so that a refresh replaces the rows instead of appending to them.
		noteCount = 0;
		mynotelist.clear();
        
        SQLiteDatabase shareddb = SQLiteDatabase.openOrCreateDatabase(CntValues.getAppPath(context), null);
        Cursor c = shareddb.rawQuery("Select * from notes where shownote=1 and deleted=0 order by modifytime desc", null);
        
        while (c.moveToNext()) 
        {
        	noteCount ++;
        	
        	int liststyle = 0;
        	try
        	{
        		// A null or non-numeric showaslist makes parseInt throw, which leaves liststyle at
        		// 0, so the note shows unchanged.
        		liststyle = Integer.parseInt(c.getString(c.getColumnIndex("showaslist")));
        	}
        	catch (Exception e) {}
        	String oldnote = c.getString(c.getColumnIndex("mynote"));
        	String newstr = liststyle > 0 ? "" : oldnote;
        	// Style 1 adds a bullet to each line, style 2 or more numbers them; for "a\nb" style 2
        	// gives "1. a\n2. b". Style 0 shows the text as it is.
        	if ((liststyle > 0)&&(!oldnote.equals("")))
    		{
        		// String.split drops trailing empty strings, so "a\n" yields just ["a"] and the
        		// final newline is lost.
        		String[] strlist = oldnote.split("\n");
     			for (int i=0; i<strlist.length; i++)
    			{
    				if (liststyle == 1)
    					newstr = newstr + "\u25cf " + strlist[i];
    				else if (liststyle > 1)
    					newstr = newstr + String.valueOf(i+1) + ". " + strlist[i];
    				// A newline goes only between lines, so "a\nb" in style 1 becomes "● a\n● b"
    				// with no trailing newline.
    				if (i != strlist.length-1)
    					newstr = newstr + "\n";
    			}
    		}
     			
       		HashMap<String, String> mapitem = new HashMap<String, String>();
       		// The raw note text is kept beside displaynote so that the click handler gets the note
       		// without list formatting.
       		mapitem.put(CntValues.MAP_FIELD_NOTE, 		c.getString(c.getColumnIndex("mynote")));
       		mapitem.put("displaynote", newstr);
       		mapitem.put(CntValues.MAP_FIELD_ID, 			c.getString(c.getColumnIndex("id")));
       		mapitem.put(CntValues.MAP_FIELD_ALERTTYPE, 	c.getString(c.getColumnIndex("alerttype")));
       		mapitem.put(CntValues.MAP_FIELD_ALERTVALUE1, 	c.getString(c.getColumnIndex("alertvalue1")));
       		mapitem.put(CntValues.MAP_FIELD_ALERTVALUE2, 	c.getString(c.getColumnIndex("alertvalue2")));
       		mapitem.put(CntValues.MAP_FIELD_ALERTVALUE3, 	c.getString(c.getColumnIndex("alertvalue3")));
       		mapitem.put(CntValues.MAP_FIELD_BGCOLORINDEX, c.getString(c.getColumnIndex("bgcolorindex")));
       		mapitem.put(CntValues.MAP_FIELD_FONTCOLOR, 	c.getString(c.getColumnIndex("fontcolor")));
       		
       		mynotelist.add(mapitem);
        }
        
        // The cursor and then the database are closed here; getViewAt reads only the copied maps,
        // so no database is open between reloads.
        c.close();
        shareddb.close();
	}

	@Override
	public void onDestroy() {

	}

	@Override
	public int getCount() {
		return noteCount;
	}

	@Override
	public RemoteViews getViewAt(int position) 
	{
		// position indexes mynotelist and stays valid while getCount matches the list size.
		HashMap<String,String> nItem = mynotelist.get(position);

		RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.note_widget_item);
		rv.setTextViewText(R.id.textView1, nItem.get("displaynote").toString());

		Bundle extras = new Bundle();
		extras.putInt(NoteWidgetProvider.EXTRA_ITEM, position);

		Intent fillInIntent = new Intent();
		fillInIntent.putExtras(extras);

		// The whole map travels as a Serializable HashMap; the host merges this intent into the
		// provider's pending intent template when the row is tapped.
		fillInIntent.putExtra(CntValues.TRANS_NOTE_FLAG, nItem);

		rv.setOnClickFillInIntent(R.id.textView1, fillInIntent);

		return rv;
	}

	@Override
	public RemoteViews getLoadingView() 
	{
		//Returning null here gives the default loading view.
		return null;
	}

	@Override
	public int getViewTypeCount() {
		return 1 ;
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the id, which hasStableIds reports as stable.
		return position;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

}
