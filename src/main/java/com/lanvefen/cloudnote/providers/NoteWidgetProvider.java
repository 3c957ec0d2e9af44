/*
 * Drives the note list widget. onUpdate binds each widget's ListView to NoteWidgetService and sets
 * a broadcast template aimed back at this provider. A row tap merges the row's fill-in extras into
 * that template, and onReceive opens the tapped note in NoteActivity. notifyDataChanged makes
 * every placed widget reload its rows through the factory's onDataSetChanged.
 */
package com.lanvefen.cloudnote.providers;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.RemoteViews;

import com.lanvefen.cloudnote.CntValues;
import com.lanvefen.cloudnote.NoteWidgetService;
import com.lanvefen.cloudnote.R;
import com.lanvefen.cloudnote.activities.NoteActivity;

import java.util.HashMap;

public class NoteWidgetProvider extends AppWidgetProvider {
	/**
	 * Marks broadcasts that come from row taps; onUpdate sets it on the template and onReceive
	 * checks for it.
	 */
	public static final String TOAST_ACTION = "com.example.android.stackwidget.TOAST_ACTION";
    /**
     * Key of the row position that the factory puts into each fill-in intent.
     */
    public static final String EXTRA_ITEM = "com.example.android.stackwidget.EXTRA_ITEM";
    AppWidgetManager appwmgr;
    int appwid = 0;

    public static void notifyDataChanged(Context context)
    {
    	AppWidgetManager gm = AppWidgetManager.getInstance(context);
        // Every placed instance of this provider; with none placed, the loop does nothing.
        int[] ids = gm.getAppWidgetIds(new ComponentName(context, NoteWidgetProvider.class));
        for (int i = 0; i < ids.length; i++) {
            gm.notifyAppWidgetViewDataChanged(ids[i], R.id.listView1);
        }
    }
    
	
	@Override
	public void onReceive(Context context, Intent intent) 
	{
		AppWidgetManager mgr = AppWidgetManager.getInstance(context);
		// Other actions fall through to super.onReceive, which dispatches them to onUpdate,
		// onDeleted and the like.
		if (intent.getAction().equals(TOAST_ACTION)) {
	            //Get the id of the wiget on which list item was clicked
	            int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
	                    AppWidgetManager.INVALID_APPWIDGET_ID);
	            //Get the id of the list view item which was clicked
	            int viewindex = intent.getIntExtra(EXTRA_ITEM, 0);
	            
	            // The tapped note opens in the editor as the note list opens it.
	            HashMap<String, String> noteMap = (HashMap<String, String>)intent.getExtras().get(CntValues.TRANS_NOTE_FLAG);
	            
	            Intent aintent = new Intent(context, NoteActivity.class);
	            
	            // noteid is the id string from the row map that the factory built.
	            aintent.putExtra("noteid", noteMap.get(CntValues.MAP_FIELD_ID));
	            aintent.putExtra("com.lanvefen.cloudnote.noteaction", 1); 
		        // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a receiver context;
		        // the flags are distinct bits, so adding them equals OR-ing them.
		        aintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_CLEAR_TOP +
			    						Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		        context.startActivity(aintent);
	        }

		super.onReceive(context, intent);
	}

	
	@Override
	@SuppressLint("NewApi")
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) 
	{
	    final int N = appWidgetIds.length;
	    
	    appwmgr = appWidgetManager;
	    
	    for (int i=0; i<N; i++) {
	        int appWidgetId = appWidgetIds[i];
	        appwid = appWidgetId;
	        // Each widget's service intent carries its own id, and the id-bearing data makes the
	        // intents differ per widget.
	        Intent intent = new Intent(context, NoteWidgetService.class);
	        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
	        // When intents are compared, the extras are ignored, 
	        // so we need to embed the extras
	        // into the data so that the extras will not be ignored.
	        intent.setData(Uri.parse(
	                intent.toUri(Intent.URI_INTENT_SCHEME)));
	        
	        
	        RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.note_widget_layout);
	        // The host binds to NoteWidgetService, whose factory supplies the list rows.
	        rv.setRemoteAdapter(R.id.listView1, intent);
	        
	         // ============= Adding onClickPendingIntents to each list item =======
	         Intent toastIntent = new Intent(context, NoteWidgetProvider.class);
	         toastIntent.setAction(NoteWidgetProvider.TOAST_ACTION);
	         toastIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetIds[i]);
	         intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
	         // Intent equality ignores extras, so all widgets share this one PendingIntent, and
	         // FLAG_UPDATE_CURRENT replaces its widget-id extra with the latest value.
	         PendingIntent toastPendingIntent = PendingIntent.getBroadcast(context, 0, toastIntent, PendingIntent.FLAG_UPDATE_CURRENT);
	         rv.setPendingIntentTemplate(R.id.listView1, toastPendingIntent);
	         //  ====================================================================

	        appWidgetManager.updateAppWidget(appWidgetId, rv);
	    }

	    super.onUpdate(context, appWidgetManager, appWidgetIds);
	}

	
	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		super.onDeleted(context, appWidgetIds);
	}
	
	
	@Override
	public void onEnabled(Context context) {
		super.onEnabled(context);
	}

	
	@Override
	public void onDisabled(Context context) {
		super.onDisabled(context);
	}

}
