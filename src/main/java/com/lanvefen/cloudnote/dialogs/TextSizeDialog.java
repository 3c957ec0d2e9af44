package com.lanvefen.cloudnote.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import com.lanvefen.cloudnote.R;

/**
 * Offers the editor text sizes named in text_size_options and reports the chosen size in sp
 * (text_size_values at the same index).
 */
public class TextSizeDialog extends DialogFragment{

	TextSizeListener listener;
	public void setListener(TextSizeListener listener){
		this.listener = listener;
	}
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(getResources().getString(R.string.lbl_text_size));
		// text_size_values must match text_size_options in length and order, because the tapped
		// option's index selects the size.
		final int[] sizes = getResources().getIntArray(R.array.text_size_values);
		builder.setItems(R.array.text_size_options, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// With no listener set, picking a size only closes the dialog.
				if(listener!=null){
					listener.onTextSizeSelected(sizes[which]);
				}
			}
		});
		return builder.create();
	}
	/**
	 * Receives the chosen size in sp.
	 */
	public interface TextSizeListener{
		void onTextSizeSelected(int size);
	}

}
