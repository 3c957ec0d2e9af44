/*
 * Dialog fragment whose view is the timepicker layout inflated into the given container; it adds
 * no behaviour of its own.
 */
package com.lanvefen.cloudnote;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.widget.time.WheelMain;

public class JeoeTimePickerDialog extends DialogFragment {
	View pickerView = null;
	WheelMain wheelMain;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		pickerView = inflater.inflate(R.layout.timepicker, container);
		return pickerView;

	}
	
}
