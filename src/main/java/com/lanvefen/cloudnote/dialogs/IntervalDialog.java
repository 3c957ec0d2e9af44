/*
 * Shows a list dialog of five durations, 10 to 120 minutes, and hands the picked one to the
 * registered IntervalListener as a bare number string; with no listener set, a pick only closes
 * the dialog.
 */
package com.lanvefen.cloudnote.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import com.lanvefen.cloudnote.R;

public class IntervalDialog extends DialogFragment{
	
    /**
     * Stays null until setListener is called, which must happen before a pick to get any result.
     */
    IntervalListener listener;
    public void setListener(IntervalListener listener){
    	this.listener = listener;
    }
	@Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
		 AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		 builder.setTitle(getResources().getString(R.string.str_expand_duration));
		 // Each label is the number followed by the localized minutes suffix, so the number can be
		 // recovered by removing that suffix.
		 final CharSequence[] options={
				 new StringBuilder().append("10").append(getResources().getString(R.string.str_minutes)).toString(), 
				 new StringBuilder().append("20").append(getResources().getString(R.string.str_minutes)).toString(), 
				 new StringBuilder().append("30").append(getResources().getString(R.string.str_minutes)).toString(), 
				 new StringBuilder().append("60").append(getResources().getString(R.string.str_minutes)).toString(), 
				 new StringBuilder().append("120").append(getResources().getString(R.string.str_minutes)).toString()};
		 builder.setItems(options, new DialogInterface.OnClickListener() {
		    @Override
			public void onClick(DialogInterface dialog, int which) {
		    	if(listener!=null){
		    		// Removes the suffix from the chosen label, e.g. "30" plus suffix becomes
		    		// "30".
		    		String opSelected = options[which].toString().replace(getResources().getString(R.string.str_minutes), "");
		    		listener.onIntervalSelected(opSelected);
		    	}	        }
		 });
	 return builder.create();
    }
	/**
	 * Receives only the digits of the chosen duration, such as "60".
	 */
	public interface IntervalListener{
		void onIntervalSelected(String value);
	}
	 
}
