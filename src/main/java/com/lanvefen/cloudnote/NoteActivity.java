/*
 * Edits one note that arrives as a HashMap in the starting Intent and writes changes straight to
 * the local SQLite notes table. onStart loads the text and background colour from the map. onStop
 * saves edited text as uncommitted with a new modify time, and starts a UdpNoteTask when the user
 * is signed in and the Wi-Fi setting allows it. The button handlers delete the note, change its
 * colour or open alert setup. finish always returns the updated map, plus a deleted flag when set,
 * as the activity result.
 */
package com.lanvefen.cloudnote;

import com.lanvefen.cloudnote.providers.NoteWidgetProvider;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvefen.cloudnote.apis.DeleteNoteTask;
import com.lanvefen.cloudnote.apis.UdpNoteTask;

import java.util.ArrayList;
import java.util.HashMap;

public class NoteActivity extends Activity {

	/**
	 * Keys are the CntValues.MAP_FIELD_* names plus "id". Every handler assumes onStart has
	 * already filled it.
	 */
	HashMap<String,String> noteMap = null;

	/**
	 * The text as loaded; onStop compares against it to decide whether the note was edited.
	 */
	String inNote = "";
	/**
	 * Set by the delete confirmation so that finish adds the deleted flag to the result.
	 */
	Boolean noteIsDeleted = false;
	
	public NoteActivity() {
		super();
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
	}

	
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Window window = this.getWindow();
		// requestFeature has to come before setContentView, or the platform throws.
		window.requestFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.singlenote_activity);
		
	}

	@Override
	protected void onStart() {

		super.onStart();
		
		Intent myintent = getIntent();
		// Reread on every onStart. A map without a note entry throws at the toString call below.
		noteMap = (HashMap<String, String>) myintent.getExtras().get(CntValues.TRANS_NOTE_FLAG);

		EditText edtNote = (EditText) findViewById(R.id.edtNote);
		
		inNote = noteMap.get(CntValues.MAP_FIELD_NOTE).toString();
		
		//set background color:
		int bkgindex = 0;
		
		// A missing or non-numeric colour index leaves 0, which setBkgColor shows as yellow.
		try {
			bkgindex = Integer.parseInt(noteMap.get(CntValues.MAP_FIELD_BGCOLORINDEX).toString());
		}catch(Exception e){

		}
		
		this.setBkgColor(bkgindex);
		
		edtNote.setText(inNote);
		// Puts the cursor after the last character.
		edtNote.setSelection(inNote.length());
	}
	
	/**
	 * Indices 1 to 6 pick the named colours. Any other value, including 0 and negatives, gives
	 * yellow.
	 */
	public void setBkgColor(int colorindex){
		LinearLayout layoutBase = (LinearLayout) findViewById(R.id.layoutSingleNote);
		
		switch (colorindex) {
		case 1: //blue
			layoutBase.setBackgroundColor(getResources().getColor(R.color.blue));
			break;
		case 2: //purple
			layoutBase.setBackgroundColor(getResources().getColor(R.color.purple));
			break;
		case 3: //green
			layoutBase.setBackgroundColor(getResources().getColor(R.color.green));
			break;
		case 4: //red
			layoutBase.setBackgroundColor(getResources().getColor(R.color.red));
			break;
		case 5: //white
			layoutBase.setBackgroundColor(getResources().getColor(R.color.white));
			break;
		case 6: //gray
			layoutBase.setBackgroundColor(getResources().getColor(R.color.gray));
			break;

		default://yellow
			layoutBase.setBackgroundColor(getResources().getColor(R.color.yellow));
			break;
		}
		
	}
	

	/**
	 * Adds no items and returns true.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only the add-alert item is handled; any other item still returns true.
		String noteId = this.noteMap.get(CntValues.MAP_FIELD_ID);
        switch (item.getItemId()) {

	        case R.id.menu_add_alert: {
	        	
	        	AlertSetupDialog dlg=new AlertSetupDialog();
	        	dlg.NoteID = noteId;
	        	dlg.show(this.getFragmentManager(), "");

		        	break;}
        	
        }
		
		return true;
	}
	

	/**
	 * Nothing is deleted unless the user confirms with OK.
	 */
	public void onBtnDelClick(View v) {
		String noteId = this.noteMap.get(CntValues.MAP_FIELD_ID);
		AlertDialog.Builder deldlg = new AlertDialog.Builder(this);
		deldlg.setTitle(R.string.menu_delete_note);
		deldlg.setMessage(R.string.alert_delnote);
		deldlg.setNegativeButton(R.string.label_cancel, null);
		deldlg.setPositiveButton(R.string.label_ok, new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int which) {
				
				
				//cancel alert
				AlertSetup.cancelAlert(getBaseContext(), noteId);
				//delete locally, then delete from server
				SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(CntValues.getAppPath(getApplicationContext()), null);
			    // A soft delete: the row stays with deleted=1, which NoteBootReceiver's query
			    // leaves out.
			    db.execSQL("update notes set deleted=1 where id=?", new Object[]{noteId});
			    
			    db.close();
			    
			    NoteWidgetProvider.notifyDataChanged(getApplicationContext());
			    
			    // Set before finish() below so the result carries the deleted flag.
			    noteIsDeleted = true;
			    
			    // The server delete starts unless Wi-Fi-only is set and Wi-Fi is off.
			    if (!CntValues.STORED_WIFI_ONLY 
			    		|| CntValues.isWifiEnabled(getApplicationContext())) {
					DeleteNoteTask delTask = new DeleteNoteTask();
					delTask.execute(noteId);
			    }
			    

			    //We should get out of the note activity:
			    finish();
		
			}
		});
		deldlg.show();
	}
	
	
	public void onBtnSelColorClick(View v) {
		String noteId = this.noteMap.get(CntValues.MAP_FIELD_ID);
		BkgColorSelDialog bkgdlg=new BkgColorSelDialog();
		bkgdlg.NoteId = noteId;
		bkgdlg.onBkgColorSelectListener = new BkgColorSelDialog.onBkgColorSelectListener(){

			@Override
			public void selectBkgColor(int coloridx, String noteid) {

				//set db:
				SQLiteDatabase db1 = SQLiteDatabase.openOrCreateDatabase(CntValues.getAppPath(getApplicationContext()), null);
				// Setting commited=0 marks the row as changed locally so it counts as unsynced.
				db1.execSQL("update notes set bgcolorindex=" + String.valueOf(coloridx) + ", commited=0 where id=?", new Object[]{noteid});
        	    
        	    db1.close();
				
        	    setBkgColor(coloridx);
        	    
        	    noteMap.put(CntValues.MAP_FIELD_BGCOLORINDEX, String.valueOf(coloridx));
        	    
        	    // Syncs only when both the user id and the password are stored, and not when
        	    // Wi-Fi-only is set while Wi-Fi is off.
        	    if (!CntValues.STORED_USERID.equals("")
	    				&& !CntValues.STORED_PASSWORD.equals("")
	    				&& !(CntValues.STORED_WIFI_ONLY 
	    				&& !CntValues.isWifiEnabled(getApplicationContext()))) {
        	    	String[] tmpStr = null;
        	    	ArrayList<Integer> uplist = new ArrayList<Integer>();
        	    	// Limits the upload to the background colour field.
        	    	uplist.add(CntValues.UPFIELDS_BGCOLORINDEX);
        	    	UdpNoteTask udpTask = new UdpNoteTask(getBaseContext(), noteid, uplist);
        			udpTask.execute(tmpStr);
        	    }
				
			}};
		
		bkgdlg.show(this.getFragmentManager(), "");
	}
	
	
	@Override
	protected void onStop() {

		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(CntValues.getAppPath(getApplicationContext()), null);
		String newnote = ((EditText)findViewById(R.id.edtNote)).getText().toString();
		String udpSql = "update notes set mynote=?,commited=0,";
		udpSql = udpSql + "modifytime=? where id=?";
		
		//only an edited note is marked as modified and unsynced
		if (!inNote.equals(newnote))
			db.execSQL(udpSql, new Object[]{newnote, CntValues.getCurrTime(), noteMap.get("id").toString()});
		
		// Updated even when the text is unchanged, so the map matches the editor.
		noteMap.put(CntValues.MAP_FIELD_NOTE, newnote);
		
        // A note emptied by the user is still saved locally above, but it is not synced here.
        if (!CntValues.STORED_USERID.equals("") //have login
        		&& !CntValues.STORED_PASSWORD.equals("")
        		&& !newnote.equals("")  //not empty
        		&& !inNote.equals(newnote) //has modification
        		&&  (!CntValues.STORED_WIFI_ONLY //no wifi setting...
            		|| CntValues.isWifiEnabled(getApplicationContext()))){ //wifi might be ON
    	    	String[] tmpStr = null;
    	    	UdpNoteTask udpTask = new UdpNoteTask(this, noteMap.get("id").toString(),null);
    			udpTask.execute(tmpStr);
        	}

        db.close();
        
        // Refreshes the home-screen widget after the database is closed, whether or not anything
        // changed.
        NoteWidgetProvider.notifyDataChanged(getApplicationContext());
		super.onStop();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	public void onBtnSetupAlerClick(View v) {
		String noteId = this.noteMap.get(CntValues.MAP_FIELD_ID);
    	AlertSetupDialog dlg=new AlertSetupDialog();
    	dlg.NoteID = noteId;
    	dlg.show(this.getFragmentManager(), "");
	}

	
	public void onbtnBackClick(View v) {	
		finish();
	}
	
	@Override
	public void finish() {
		// The result is built here because setResult must happen before super.finish() for the
		// caller to receive it.
		Intent intent = new Intent();
		String newnote = ((EditText)findViewById(R.id.edtNote)).getText().toString();
		noteMap.put(CntValues.MAP_FIELD_NOTE, newnote);
		intent.putExtra(CntValues.TRANS_NOTE_FLAG, noteMap);
		
		if (noteIsDeleted){
			intent.putExtra(CntValues.INTENT_TRANS_NOTEDELETED, true);
		}
		
		// Uses the edit-note request constant as the result code.
		this.setResult(CntValues.ACTIVITYRESULT_REQ_EDITNOTE, intent);
		super.finish();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	
	/**
	 * Hides the clicked view and shows the editor with its text replaced by "OK". If that differs
	 * from the loaded text, onStop would save it.
	 */
	public void onTxtNodeClick(View v){
		EditText edtNote = (EditText) findViewById(R.id.edtNote);
		
		((TextView)v).setVisibility(View.INVISIBLE);
		((TextView)v).setText("TEXTVIEW");
		edtNote.setVisibility(View.VISIBLE);
		edtNote.setText("OK");
		
	}
}
