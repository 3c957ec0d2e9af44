/*
 * Keeps the visible notes as string maps loaded from the SQLite notes table, pinned notes first
 * and then newest modifytime first. Each context-menu action works on the row at selectedPosition.
 * It writes the change to the database, mirrors it in that row's map, refreshes the adapter, and
 * where needed tells the widget and syncs when the network is up. A full reload runs in onCreate,
 * after a successful edit, and on EventBus events. A local broadcast receiver updates the audio
 * player views. getAdapter returns null here, so refreshAdapter only notifies when an override
 * supplies an adapter.
 */
package com.lanvefen.cloudnote.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.NetworkUtils;
import com.lanvefen.cloudnote.CntValues;
import com.lanvefen.cloudnote.activities.NoteHistoryActivity;
import com.lanvefen.cloudnote.adapter.NoteListAdapter;
import com.lanvefen.cloudnote.config.AppConfig;
import com.lanvefen.cloudnote.config.Reminder;
import com.lanvefen.cloudnote.dialogs.AlertDialogFragment;
import com.lanvefen.cloudnote.dialogs.ListPickerDialog;
import com.lanvefen.cloudnote.dialogs.TripleOptionDialog;
import com.lanvefen.cloudnote.events.NoteUploadStateEvent;
import com.lanvefen.cloudnote.events.RefreshLocalNotesEvent;
import com.lanvefen.cloudnote.events.RefreshNotesEvent;
import com.lanvefen.cloudnote.noteutils.NoteConfig;
import com.lanvefen.cloudnote.providers.NoteWidgetProvider;
import com.lanvefen.cloudnote.network.NoteSyncApi;
import com.lanvefen.cloudnote.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import net.margaritov.preference.colorpicker.ColorPickerDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NoteListFragment extends Fragment{
	

    /**
     * Rows in display order; keys follow the column names, except that showaslist is stored as
     * "liststyle" and id as "noteid".
     */
    public ArrayList<HashMap<String, String>> notes= new ArrayList<HashMap<String, String>>(); 
    /**
     * Index into notes that every context action reads; it must be inside the bounds of notes when
     * a menu item is picked.
     */
    protected int selectedPosition = 0;

    protected LocalBroadcastManager localBroadcastManager;
	
    protected TextView playerView;
    protected TextView playButtonView;
    /**
     * Static, so all instances share it; the audio stop broadcast resets it to "".
     */
    public static String playingNoteId="";
    protected TextView trackInfoView;
    private String logTag = "BaseNoteListFragment";
	@Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
    	super.onActivityResult(requestCode, resultCode, data);
    	// Reloads only when the edit-note request returns RESULT_OK; cancelled edits keep the
    	// current list.
    	if(Activity.RESULT_OK == resultCode && CntValues.ACTIVITYRESULT_REQ_EDITNOTE == requestCode){
    	    reloadNotes();
    	}
    }
	
	@Override
	   public boolean onContextItemSelected(MenuItem item){
		// Read once before the switch, so the font-color callback still uses this id after the
		// list changes.
		final String noteid = notes.get(selectedPosition).get("noteid").toString();
		switch(item.getItemId()) {
			case R.id.bring_to_top:
		    	SQLiteDatabase dbForUpdate = SQLiteDatabase.openOrCreateDatabase(AppConfig.getDatabasePath(getActivity()), null);
				// Unpinning: the scan runs while the selected row is still marked pinned. For
				// [P,P,U,U], i=0 sets the index to 3, then i=2 finds the first unpinned row and
				// sets it to 1. The selected note is removed and put back at 1, so it lands right
				// after the pinned notes that remain. If every note is pinned, the index stays at
				// size-1 and the note goes last.
				if(notes.get(selectedPosition).get("islisttopmost").toString().equals("1")){
				    // position of the last pinned note, where the unpinned note goes
				    int lastPinnedIndex = 0; 
			        for(int i=0;i<notes.size();i++){
						HashMap<String, String> map = notes.get(i);
						if(!map.get("islisttopmost").equals("1")){
					        lastPinnedIndex = i-1;
							break;
						}
						else if(lastPinnedIndex==0){
							lastPinnedIndex = notes.size() - 1;
						}
			        }
			        // The flag is cleared only after the scan, because the scan counts the
			        // selected row as pinned.
			        notes.get(selectedPosition).put("islisttopmost", "0");
			        dbForUpdate.execSQL("update notes set islisttopmost=0 where id=?", new Object[]{noteid});

			        HashMap<String, String> map = notes.get(selectedPosition);
					notes.remove(selectedPosition);
					notes.add(lastPinnedIndex, map);
				}
				else{
			        // Pinning moves the note to the very top, ahead of the other pinned notes.
			        notes.get(selectedPosition).put("islisttopmost", "1");
			        dbForUpdate.execSQL("update notes set islisttopmost=1 where id=?", new Object[]{noteid});

					HashMap<String, String> map = notes.get(selectedPosition);
					notes.remove(selectedPosition);
					notes.add(0, map);
				}				
		        dbForUpdate.close();
				refreshAdapter();
				return true;
			case R.id.share:
				String myNote = notes.get(selectedPosition).get("mynote").toString();
				
				// A note with empty text is not shared; the user gets a toast instead.
				if(myNote.equals("")){
					Toast.makeText(getActivity(), R.string.error_cannot_share_now, Toast.LENGTH_LONG).show();
				}
				else{
				    Intent share = new Intent();
				    share.setAction(Intent.ACTION_SEND);
				    share.putExtra(Intent.EXTRA_TEXT, myNote);
				    share.setType("text/plain");
				    startActivity(share);				   
				}
				return true;
			case R.id.change_background_color:
				ListPickerDialog listPickerDialog = new ListPickerDialog();
				// The note id travels through the dialog as its extra and comes back in
				// onItemPicked.
				listPickerDialog.setExtra(notes.get(selectedPosition).get("noteid").toString());
				listPickerDialog.setListener(new ListPickerDialog.OnItemPickedListener(){
					@Override
					public void onItemPicked(int index, String extra) {
				    	SQLiteDatabase dbForUpdate = SQLiteDatabase.openOrCreateDatabase(AppConfig.getDatabasePath(getActivity()), null);
    					// commited=0 marks the row as changed so the sync that follows uploads it.
    					String updateSql ="update notes set bgcolorindex="+String.valueOf(index)+", commited=0 where id=?";						
	            		dbForUpdate.execSQL(updateSql, new Object[]{extra});
	            		dbForUpdate.close();
	            		notes.get(selectedPosition).put("bgcolorindex", String.valueOf(index));
	            		refreshAdapter();
	            		NoteWidgetProvider.notifyDataChanged(NoteListFragment.this.getActivity());
	    				if(NetworkUtils.isNetworkAvailable(NoteListFragment.this.getActivity())){
	    					ArrayList<Integer> updateFields = new ArrayList<Integer>();
	    					updateFields.add(Integer.valueOf(CntValues.UPFIELDS_BGCOLORINDEX));
	    					NoteSyncApi.syncNotes(NoteListFragment.this.getActivity(), NoteConfig.getInstance(NoteListFragment.this.getActivity()).getApiAuthInfo(), "Android", null);
	    				}						
					}
				});	
				listPickerDialog.show(getActivity().getFragmentManager(), "");
				return true;
			case R.id.set_font_color:
				String fColor = notes.get(selectedPosition).get("fontcolor");
				// A missing or non-numeric stored color throws inside parseInt, which is caught,
				// so the picker then starts from 0.
				int intFColor = 0;
				try{
					intFColor = Integer.parseInt(fColor);
				}
				catch(Exception ex){}
				int intFColorReal = NetworkUtils.argbColor(255, intFColor);
				ColorPickerDialog colorPickerDialog = new ColorPickerDialog(getActivity(), intFColorReal);
				colorPickerDialog.setOnColorChangedListener(new ColorPickerDialog.OnColorChangedListener(){

					@Override
					public void onColorChanged(int color) {
						// The picked color is converted to the stored form before it is saved and
						// mirrored, so the map and the database hold the same number.
						int intFColor = NetworkUtils.toStoredColor(color);
				    	SQLiteDatabase dbForUpdate = SQLiteDatabase.openOrCreateDatabase(AppConfig.getDatabasePath(getActivity()), null);
		            	dbForUpdate.execSQL("update notes set fontcolor=?, commited=0 where id=?", new Object[]{Integer.valueOf(intFColor), noteid});
		            	dbForUpdate.close();
		            	notes.get(selectedPosition).put("fontcolor", String.valueOf(intFColor));
						NoteWidgetProvider.notifyDataChanged(NoteListFragment.this.getActivity());
		            	refreshAdapter();
						if(NetworkUtils.isNetworkAvailable(NoteListFragment.this.getActivity())){
							ArrayList<Integer> updateFields = new ArrayList<Integer>();
							updateFields.add(Integer.valueOf(11));
							NoteSyncApi.syncNotes(NoteListFragment.this.getActivity(), NoteConfig.getInstance(NoteListFragment.this.getActivity()).getApiAuthInfo(), "Android", null);
						}						
						
					}
					
				});
				colorPickerDialog.show();
				return true;
			case R.id.change_note_style:
				// Only notes whose type is "0" open the style dialog; other types do nothing but
				// still consume the menu item.
				if(notes.get(selectedPosition).get("notetype").equals(String.valueOf(0))){
					TripleOptionDialog tripleDialog = new TripleOptionDialog();
					tripleDialog.setExtra(notes.get(selectedPosition).get("noteid").toString());
					tripleDialog.setListener(new TripleOptionDialog.OnOptionPickedListener(){
						@Override
						public void onOptionPicked(int listStyle, String extra) {
							SQLiteDatabase dbForUpdate = SQLiteDatabase.openOrCreateDatabase(AppConfig.getDatabasePath(getActivity()), null);
	                		String updateSql ="update notes set showaslist="+String.valueOf(listStyle)+", commited=0 where id=?";						
	                		dbForUpdate.execSQL(updateSql, new Object[]{extra});
	                		dbForUpdate.close();
	                		// The showaslist column lives under the "liststyle" key in the map,
	                		// the same as in reloadNotes.
	                		notes.get(selectedPosition).put("liststyle", String.valueOf(listStyle));
	                		refreshAdapter();
							NoteWidgetProvider.notifyDataChanged(NoteListFragment.this.getActivity());
		    				if(NetworkUtils.isNetworkAvailable(NoteListFragment.this.getActivity())){
		    					ArrayList<Integer> updateFields = new ArrayList<Integer>();
		    					updateFields.add(Integer.valueOf(CntValues.UPFIELDS_SHOWASLIST));
		    					NoteSyncApi.syncNotes(NoteListFragment.this.getActivity(), NoteConfig.getInstance(NoteListFragment.this.getActivity()).getApiAuthInfo(), "Android", null);
		    				}						
						}
					});
					tripleDialog.show(getActivity().getFragmentManager(), "");
				}
				
				return true;
			case R.id.delete:
				final String deleteNoteId = notes.get(selectedPosition).get("noteid").toString();
				String noteTypeStr = notes.get(selectedPosition).get("notetype");
				// If the type is missing or not a number it stays 0, and then no file is removed.
				int parsedNoteType = 0;
				try{
					parsedNoteType = Integer.parseInt(noteTypeStr);
				}
				catch(Exception ex){}
		    	AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		    	builder.setTitle(R.string.str_delete_note);
		    	builder.setMessage(R.string.confirm_delete_note);
		    	builder.setNegativeButton(R.string.str_cancel, null);
		    	final int noteType = parsedNoteType;
		    	builder.setPositiveButton(R.string.str_delete, new DialogInterface.OnClickListener(){
		    			@Override
		    	       public void onClick(DialogInterface dialog, int which) {
		    				// The note's alarm is cancelled, then the row is marked deleted=1
		    				// rather than removed, so reloadNotes leaves it out.
		    				NetworkUtils.cancelNoteAlarm(NoteListFragment.this.getActivity(), deleteNoteId);
		    		    	SQLiteDatabase dbForMark = SQLiteDatabase.openOrCreateDatabase(AppConfig.getDatabasePath(getActivity()), null);
		    				dbForMark.execSQL("update notes set deleted=1 where id=?", new Object[]{deleteNoteId});
		    				dbForMark.close();
		    				// Type 1 notes keep a file in the note file directory and type 2 notes
		    				// in the attachment directory, both named by the note id.
		    				if(noteType == 1){
		    					File noteFile = new File(AppConfig.getNoteFileDir(getActivity()) + deleteNoteId);
		    					if(noteFile.exists()){
		    						noteFile.delete();
		    					}
		    				}
		    				if(noteType == 2){
		    					File noteFile = new File(AppConfig.getNoteAttachmentDir(getActivity()) + deleteNoteId);
		    					if(noteFile.exists()){
		    						noteFile.delete();
		    					}
		    				}
		    				// Found by id: a reload while the dialog was open may have moved the row.
		    				for (int i = 0; i < notes.size(); i++) {
		    					if (deleteNoteId.equals(notes.get(i).get("noteid"))) {
		    						notes.remove(i);
		    						break;
		    					}
		    				}
		            		refreshAdapter();
		    				NoteWidgetProvider.notifyDataChanged(NoteListFragment.this.getActivity());
		    				// The server delete is sent only when a network is available at the
		    				// moment of confirming.
		    				if(NetworkUtils.isNetworkAvailable(NoteListFragment.this.getActivity())){
		    					NoteSyncApi.deleteNote(NoteConfig.getInstance(NoteListFragment.this.getActivity()).getApiAuthInfo(), deleteNoteId);
		    				}		    	           }
		    	   });
		    	builder.show();
				return true;
			case R.id.remove:
				// Sets shownote=0, which hides the note from reloadNotes without marking it
				// deleted.
				SQLiteDatabase dbForDelete = SQLiteDatabase.openOrCreateDatabase(AppConfig.getDatabasePath(getActivity()), null);
				dbForDelete.execSQL("update notes set shownote=0 where id=?", new Object[]{notes.get(selectedPosition).get("noteid").toString()});
				dbForDelete.close();		
				notes.remove(selectedPosition);
				refreshAdapter();
				return true;

			case R.id.set_alert:
				AlertDialogFragment dlg = new AlertDialogFragment();
				dlg.setAlertId(notes.get(selectedPosition).get("noteid").toString());
				dlg.setAlertId(notes.get(selectedPosition).get("noteid").toString());
				dlg.setListener(new AlertDialogFragment.OnAlertSetListener(){

					@Override
					public void onAlertChanged(Reminder reminder) {
					}
					
				});
				dlg.show(getActivity().getFragmentManager(), "");
				return true;
			case R.id.history_infos:
				// History needs a logged-in user and a note that is not type 1; otherwise a toast
				// explains why and the item is still consumed.
				if(!NoteConfig.getInstance(NoteListFragment.this.getActivity()).isLoggedIn()){
					Toast.makeText(getActivity(), getString(R.string.str_log_in_before_use), Toast.LENGTH_LONG).show();
					return true;
				}
				if(notes.get(selectedPosition).get("notetype").equals(String.valueOf(1))){
					Toast.makeText(getActivity(), getString(R.string.str_local_note_cannot_share), Toast.LENGTH_LONG).show();
					return true;
				}
				Intent historyIntent = new Intent(getActivity(), NoteHistoryActivity.class);
				historyIntent.putExtra("noteid", notes.get(selectedPosition).get("noteid").toString());
				startActivity(historyIntent);
				return true;
			
			default:
				return super.onContextItemSelected(item);
		}
	   }
    /**
     * With no thread mode given, EventBus runs this on the posting thread. Action 0 calls the
     * online-refresh hook, action 2 calls onNotesChanged and then reloads, and any other value is
     * ignored.
     */
    @Subscribe
    public void RefreshNotes(RefreshNotesEvent e){
	    	switch(e.action){
        	case 0:
        		Log.d(logTag, "RefreshOnlineNoteEvent");
        		this.onOnlineNotesRefresh();
        		break;
        	case 2:
            this.onNotesChanged();
        	    reloadNotes();
        		break;
	    	}
    }
    
    /**
     * Returns null here, which turns refreshAdapter into a no-op unless an override returns an
     * adapter.
     */
    public NoteListAdapter getAdapter(){
    	return null;
    }
    /**
     * Rebuilds notes from scratch: rows with shownote=1 and deleted=0, pinned first, then newest
     * modifytime first. Each column is stored as a string, and a NULL column gives a null map
     * value.
     */
    public void reloadNotes(){
	        notes.clear();
			SQLiteDatabase dbForQuery = SQLiteDatabase.openOrCreateDatabase(AppConfig.getDatabasePath(getActivity()), null);
			Cursor oldNotes = dbForQuery.rawQuery("Select id, mynote, localid, alerttype, alertvalue1, alertvalue2, alertvalue3, "
					+" bgcolorindex, fontcolor, showaslist, notetype, islisttopmost, ctime, modifytime "
					+" from notes where shownote=1 and deleted=0 "
					+"order by islisttopmost desc, modifytime desc",null);
			while(oldNotes.moveToNext()){
				HashMap<String, String> map = new HashMap<String, String>();
				String id  = oldNotes.getString(oldNotes.getColumnIndex("id"));
				oldNotes.getInt(oldNotes.getColumnIndex("notetype"));
				map.put("noteid" , id);
				map.put("mynote", oldNotes.getString(oldNotes.getColumnIndex("mynote")));
				map.put("localid" , oldNotes.getString(oldNotes.getColumnIndex("localid")));
				map.put("alerttype", oldNotes.getString(oldNotes.getColumnIndex("alerttype")));
				map.put("alertvalue1", oldNotes.getString(oldNotes.getColumnIndex("alertvalue1")));
				map.put("alertvalue2", oldNotes.getString(oldNotes.getColumnIndex("alertvalue2")));
				map.put("alertvalue3", oldNotes.getString(oldNotes.getColumnIndex("alertvalue3")));
				map.put("bgcolorindex", oldNotes.getString(oldNotes.getColumnIndex("bgcolorindex"))); 
				map.put("fontcolor", oldNotes.getString(oldNotes.getColumnIndex("fontcolor")));
				map.put("liststyle", oldNotes.getString(oldNotes.getColumnIndex("showaslist")));
				map.put("notetype", oldNotes.getString(oldNotes.getColumnIndex("notetype")));
				map.put("islisttopmost", oldNotes.getString(oldNotes.getColumnIndex("islisttopmost")));
				map.put("modifytime", oldNotes.getString(oldNotes.getColumnIndex("modifytime")));

				notes.add(map);
			}
			oldNotes.close();
			dbForQuery.close();
			// The adapter is notified only after the list is complete and both the cursor and the
			// database are closed.
			refreshAdapter();
    }
    public void refreshAdapter(){
    	if(getAdapter() != null){
    		getAdapter().notifyDataSetChanged();
    	}
    }
		
    protected void onNotesChanged()
    {
    	
    }
    /**
     * Handles audio playback broadcasts. A trackinfo extra takes precedence and updates the track
     * label. Otherwise a stop flag of 1 clears playingNoteId, hides the player and resets the play
     * button. Views that were never set are skipped.
     */
    class AudioBroadcastReceiver extends BroadcastReceiver {
        
    	@Override
        public void onReceive(Context context, Intent intent) {
    		
    		if(intent.getStringExtra("com.lanvefen.cloudnote.audioplay.trackinfo")!=null){
    			if(trackInfoView==null){
    				return;
    			}
   	        	String str_player = intent.getStringExtra("com.lanvefen.cloudnote.audioplay.trackinfo");
   	    		trackInfoView.setText(str_player);	
    		}
    		else if(intent.getIntExtra("com.lanvefen.cloudnote.audioplay.stop", 0)==1){
    			playingNoteId = "";
    			if(playerView!=null){
    				playerView.setVisibility(View.GONE);
    			}
    			if(playButtonView!=null){
		        	playButtonView.setText(getString(R.string.str_audio_play));
		        	playButtonView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_play), null, null, null);
    			}
    		}
    	}
    }

    private AudioBroadcastReceiver audioReceiver;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // The receiver and the EventBus subscription are registered here and released in
        // onDestroy; the first load follows, once both are in place.
        audioReceiver = new AudioBroadcastReceiver();
    	IntentFilter filter = new IntentFilter("com.lanvefen.cloudnote.audioplay");
        localBroadcastManager=LocalBroadcastManager.getInstance(getActivity());
        localBroadcastManager.registerReceiver(audioReceiver, filter);
        
        EventBus.getDefault().register(this);     
        reloadNotes();
    }
    @Override
	public void onDestroy() {
		localBroadcastManager.unregisterReceiver(audioReceiver);
		 EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoteUploadStateChange(NoteUploadStateEvent event){
    	// Only state 2 triggers a reload; this runs on the main thread, as the adapter update
    	// needs.
    	if(event.getState()==2){
    		reloadNotes();
    	}
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshLocalNotes(RefreshLocalNotesEvent event){
    	reloadNotes();
    }
    protected void onOnlineNotesRefresh()
    {
    	
    }
}
