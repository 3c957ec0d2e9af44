// Stand-in for the com.widget.time date-time wheel: six platform NumberPickers (year, month, day,
// hour, minute, second) added to the given root layout; the day range follows the chosen year and month.
package com.widget.time;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

public class WheelMain {

	private static final int YEAR = 0, MONTH = 1, DAY = 2, HOUR = 3, MINUTE = 4, SECOND = 5;

	/** Screen height in pixels, set by the caller from ScreenInfo.getHeight(). */
	public int screenheight;

	private final NumberPicker[] wheels = new NumberPicker[6];
	/** The values given by initDateTimePicker (month 0-based); hidden fields keep them. */
	private final int[] values = new int[6];

	public WheelMain(View root) {
		int[][] ranges = {{1900, 2100}, {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};
		for (int i = 0; i < 6; i++) {
			wheels[i] = new NumberPicker(root.getContext());
			wheels[i].setMinValue(ranges[i][0]);
			wheels[i].setMaxValue(ranges[i][1]);
			if (root instanceof LinearLayout) {
				((ViewGroup) root).addView(wheels[i], new LinearLayout.LayoutParams(0,
						ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			} else if (root instanceof ViewGroup) {
				((ViewGroup) root).addView(wheels[i]);
			}
		}
		NumberPicker.OnValueChangeListener onYearOrMonth = new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				updateDayRange();
			}
		};
		wheels[YEAR].setOnValueChangedListener(onYearOrMonth);
		wheels[MONTH].setOnValueChangedListener(onYearOrMonth);
	}

	public void setItemVisibility(boolean year, boolean month, boolean day, boolean hour, boolean minute,
			boolean second) {
		boolean[] visible = {year, month, day, hour, minute, second};
		for (int i = 0; i < 6; i++) {
			wheels[i].setVisibility(visible[i] ? View.VISIBLE : View.GONE);
		}
	}

	/** month is 0-based, as in Calendar. */
	public void initDateTimePicker(int year, int month, int day, int hour, int minute, int second) {
		int[] given = {year, month, day, hour, minute, second};
		System.arraycopy(given, 0, values, 0, 6);
		for (int i = 0; i < 6; i++) {
			if (i == DAY) {
				updateDayRange();
			}
			wheels[i].setValue(i == MONTH ? month + 1 : given[i]);
		}
	}

	/** The shown wheels' values; hidden fields keep what initDateTimePicker gave. */
	public Calendar getDateTimeItems() {
		int[] result = values.clone();
		for (int i = 0; i < 6; i++) {
			if (wheels[i].getVisibility() == View.VISIBLE) {
				result[i] = i == MONTH ? wheels[i].getValue() - 1 : wheels[i].getValue();
			}
		}
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.set(result[YEAR], result[MONTH], result[DAY], result[HOUR], result[MINUTE], result[SECOND]);
		return calendar;
	}

	/** Sets the day wheel's range to the days of the chosen year and month (28-31). */
	private void updateDayRange() {
		Calendar month = Calendar.getInstance();
		month.clear();
		month.set(wheels[YEAR].getValue(), wheels[MONTH].getValue() - 1, 1);
		wheels[DAY].setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
	}
}
