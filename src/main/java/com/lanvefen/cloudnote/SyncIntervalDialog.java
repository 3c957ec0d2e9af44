/*
 * A list dialog that offers sync intervals of 10, 20, 30, 60 and 120 minutes. It reports the
 * chosen number as a string, with the minute label removed, to a listener that the caller sets
 * before showing it.
 */
package com.lanvefen.cloudnote;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

public class SyncIntervalDialog extends DialogFragment {
	/**
	 * Set by the caller; when it is null, a pick only closes the dialog.
	 */
	onIntervalSelectListener onIntervalSelectListener;
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) 
	{
		  
	    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
	    builder.setTitle(getResources().getString(R.string.setting_title_sync_interval));

	    final CharSequence intervals[] = new CharSequence[] {"10" + 
	    													 getResources().getString(R.string.title_Minute),
	    													 "20" + 
	    													 getResources().getString(R.string.title_Minute),
	    													 "30" + 
		    												 getResources().getString(R.string.title_Minute),
		    												 "60" + 
		    												 getResources().getString(R.string.title_Minute),
		    												 "120" + 
		    												 getResources().getString(R.string.title_Minute) };

	    builder.setItems(intervals, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) 
			{
				if (onIntervalSelectListener != null){
					
					String selInterval = intervals[which].toString();
					// Removing the label turns "30" plus the minute label back into "30", the form
					// that SettingsActivity parses.
					selInterval = selInterval.replace(getResources().getString(R.string.title_Minute), "");
					onIntervalSelectListener.onIntervalSelected(selInterval);
				}
			}
	    });
  
	    return builder.create();
	}
	
	public interface onIntervalSelectListener{
		void onIntervalSelected(String interval);
	}
}
