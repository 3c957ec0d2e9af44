/*
 * Shows a list dialog of seven background colour names and reports the tapped one to a callback.
 * The caller sets NoteId and onBkgColorSelectListener before showing it. On a tap the listener
 * gets the zero-based row and the note id. With no listener set, a tap only closes the list.
 */
package com.lanvefen.cloudnote;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

public class BkgColorSelDialog extends DialogFragment {
	String NoteId = "";

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Use the Builder class for convenient dialog construction
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(getResources().getString(
				R.string.sorting_methods));
		// Row order fixes the index passed on: 0 yellow, 1 blue, 2 purple, 3 green, 4 red, 5
		// white, 6 gray.
		final CharSequence[] colors = {
				getResources().getString(R.string.color_yellow),
				getResources().getString(R.string.color_blue),
				getResources().getString(R.string.color_purple),
				getResources().getString(R.string.color_green),
				getResources().getString(R.string.color_red),
				getResources().getString(R.string.color_white),
				getResources().getString(R.string.color_gray) };
		builder.setItems(colors, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if (onBkgColorSelectListener != null) {
					String selColor = colors[which].toString();
					selColor.replace(
							getResources().getString(R.string.title_Minute), "");
					onBkgColorSelectListener.selectBkgColor(which, NoteId);
				}
			}
		});

		return builder.create();
	}
	onBkgColorSelectListener onBkgColorSelectListener;

	public interface onBkgColorSelectListener {
		public void selectBkgColor(int bkgColorIndex, String noteId);
	}

}
