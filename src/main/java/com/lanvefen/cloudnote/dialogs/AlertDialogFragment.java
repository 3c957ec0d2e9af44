/*
 * Shows the reminder settings dialog for one note and writes the chosen schedule back to that
 * note's row in the local notes table. The row id is kept in the fragment arguments, so setAlertId
 * must be called before the dialog is shown; both loading in onCreateView and saving read it
 * through getAlertId. Each schedule type has its own input buttons, and the radio group enables
 * only the buttons for the checked type. Each value picker writes its result into its button's
 * text, and the save listener reads those texts back, except for the weekly days, which come from
 * the shared selectedDays array. Saving updates the row, clears its committed flag, sets the
 * alarm, may start a sync, notifies the listener and dismisses.
 */
package com.lanvefen.cloudnote.dialogs;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.NetworkUtils;
import com.lanvefen.cloudnote.NoteApplication;
import com.lanvefen.cloudnote.R;
import com.lanvefen.cloudnote.config.Reminder;
import com.lanvefen.cloudnote.network.NoteSyncApi;
import com.lanvefen.cloudnote.noteutils.NoteConfig;
import com.widget.time.WheelMain;
import com.widget.time.ScreenInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class AlertDialogFragment extends DialogFragment {
	/**
	 * Callback for owners of the dialog; it runs only after a successful save, after the database
	 * update and before the dialog is dismissed.
	 */
	public interface OnAlertSetListener {
		/**
		 * 提醒信息发生变化后的回调函数。
		 */
		void onAlertChanged(Reminder alert);
	}

	/**
	 * Set in onCreateView; disableInputButtons, findButton, findRadioButton and the save listener
	 * all look up views through it, so they only work after the view has been created.
	 */
	private View rootView = null;
	/**
	 * Replaced by every picker click; each positive-button handler reads this field, which at that
	 * moment holds the picker built for the dialog that is open.
	 */
	private WheelMain timePicker;

	// 定时提醒信息发生变化的回调
	private OnAlertSetListener listener;

	// 每周七天中哪几天需要提醒
	boolean[] selectedDays = new boolean[7];

	/**
	 * Disables all eight input buttons; the radio listener calls this first and then re-enables
	 * only the pair for the checked type, so inputs of other types cannot be edited.
	 */
	public void disableInputButtons() {
		Button btnSetDate = (Button) rootView.findViewById(R.id.btn_reminder_date);
		btnSetDate.setEnabled(false);

		Button btnSetTime = (Button) rootView.findViewById(R.id.btn_reminder_time);
		btnSetTime.setEnabled(false);

		Button btnSetIntervalMinute = (Button) rootView.findViewById(R.id.btn_interval_minute);
		btnSetIntervalMinute.setEnabled(false);

		Button btnSetIntervalTime = (Button) rootView.findViewById(R.id.btn_interval_time);
		btnSetIntervalTime.setEnabled(false);

		Button btnSetWeekTime = (Button) rootView.findViewById(R.id.btn_week_time);
		btnSetWeekTime.setEnabled(false);

		Button btnSetWeekDay = (Button) rootView.findViewById(R.id.btn_set_week_day);
		btnSetWeekDay.setEnabled(false);

		Button btnSetDayTime = (Button) rootView.findViewById(R.id.btn_month_day_time);
		btnSetDayTime.setEnabled(false);

		Button btnSetDay = (Button) rootView.findViewById(R.id.btn_set_day);
		btnSetDay.setEnabled(false);
	}

	public void setListener(OnAlertSetListener l) {
		listener = l;
	}

	/**
	 * Reuses an existing arguments bundle so other entries are kept; call it before the fragment
	 * is shown.
	 */
	public void setAlertId(String alertId) {
		Bundle arguments = getArguments();
		if (arguments == null) {
			arguments = new Bundle();
		}

		arguments.putString("key.alertdialog.alertid", alertId);
		setArguments(arguments);
	}

	/**
	 * Assumes setAlertId has run; without arguments, getArguments() returns null and this throws.
	 */
	public String getAlertId() {
		return getArguments().getString("key.alertdialog.alertid");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.alert_settings_dialog, container);
		getDialog().setTitle(R.string.note_set_alert_title);

		// The current time only seeds the default text of the date button below.
		final GregorianCalendar calendar = new GregorianCalendar();
		int nowYear = calendar.get(GregorianCalendar.YEAR);
		int nowMonth = calendar.get(GregorianCalendar.MONTH);
		int nowDay = calendar.get(GregorianCalendar.DATE);
		int nowHour = calendar.get(GregorianCalendar.HOUR);
		int nowMinute = calendar.get(GregorianCalendar.MINUTE);
		int nowSecond = calendar.get(GregorianCalendar.SECOND);

		// Everything starts disabled; checking a radio button while restoring the saved type below
		// fires the group listener, which enables the matching inputs.
		this.disableInputButtons();

		// alerttype = 0：不提醒。
		// alerttype = 1：alertvalue1 存储 "日期 时间"。
		// alerttype = 2：alertvalue1 存储间隔的 "分:秒"。
		// alerttype = 3：alertvalue1 存储 "时:分:秒"。
		// alerttype = 5：alertvalue1 存储每月的某天，alertvalue2 存储提醒的时间。
		// alerttype = 6：alertvalue1 用七个 0/1 存储每周各天是否提醒，alertvalue2 存储提醒的时间。

		final Button btnSetDate = (Button) rootView.findViewById(R.id.btn_reminder_date);
		final Button btnSetTime = (Button) rootView.findViewById(R.id.btn_reminder_time);

		final Button btnSetIntervalMinute = (Button) rootView.findViewById(R.id.btn_interval_minute);
		final Button btnSetIntervalTime = (Button) rootView.findViewById(R.id.btn_interval_time);

		final Button btnSetDayTime = (Button) rootView.findViewById(R.id.btn_month_day_time);
		final Button btnSetDay = (Button) rootView.findViewById(R.id.btn_set_day);

		final Button btnSetWeekTime = (Button) rootView.findViewById(R.id.btn_week_time);
		final Button btnSetWeekDay = (Button) rootView.findViewById(R.id.btn_set_week_day);

		final ScreenInfo screenInfo = new ScreenInfo(getActivity());

		// Calendar months are zero-based, hence the +1; this default text is not zero-padded,
		// while the picker writes "%04d-%02d-%02d", and the "yyyy-MM-dd" parse below accepts both
		// forms.
		btnSetDate.setText(String.format("%d-%s-%d", nowYear, nowMonth + 1, nowDay));
		btnSetDate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Reads the button text back so that reopening the picker starts at the last
				// chosen date.
				SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
				Date date = null;
				try {
					date = df.parse(btnSetDate.getText().toString());
				} catch (ParseException e) {
					e.printStackTrace();
				}

				Calendar cal = Calendar.getInstance();
				cal.setTime(date);

				LayoutInflater inflater = getActivity().getLayoutInflater();
				View dialog = inflater.inflate(R.layout.reminder_time_picker, null);

				timePicker = new WheelMain(dialog);
				timePicker.screenheight = screenInfo.getHeight();
				// Only the first three flags are set, matching the year, month and day passed
				// below; the three time values are passed as zero.
				timePicker.setItemVisibility(true, true, true, false, false, false);
				// The month goes in zero-based, as Calendar gives it; the confirm handler adds 1
				// again when it formats the result.
				timePicker.initDateTimePicker(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), 0, 0, 0);

				new AlertDialog.Builder(getActivity()).setTitle(getResources().getString(R.string.choose_reminder_date))
						.setView(dialog).setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface arg0, int arg1) {
								// The chosen values come back as a Calendar and are written into
								// the button text, which is what the save listener later reads.
								Calendar result = timePicker.getDateTimeItems();
								String time = "After set fixed date: " + result;
								btnSetDate.setText(String.format("%04d-%02d-%02d", result.get(Calendar.YEAR),
										result.get(Calendar.MONTH) + 1, result.get(Calendar.DAY_OF_MONTH)));
							}
						}).setNegativeButton(R.string.cancel, null).show();

			}

		});

		btnSetTime.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The button text must hold three colon-separated integers, as written by the
				// confirm handler below; fewer fields throw ArrayIndexOutOfBoundsException and
				// non-numbers throw NumberFormatException.
				String[] strArray = btnSetTime.getText().toString().split(":");
				int hour = Integer.parseInt(strArray[0]);
				int minute = Integer.parseInt(strArray[1]);
				int second = Integer.parseInt(strArray[2]);

				/* Inflate the time picker view */
				LayoutInflater inflater = getActivity().getLayoutInflater();
				View dialog = inflater.inflate(R.layout.reminder_time_picker, null);

				timePicker = new WheelMain(dialog);
				timePicker.screenheight = screenInfo.getHeight();

				timePicker.setItemVisibility(false, false, false, true, true, true);
				timePicker.initDateTimePicker(0, 0, 0, hour, minute, second);

				new AlertDialog.Builder(getActivity()).setTitle(getResources().getString(R.string.choose_reminder_date))
						.setView(dialog).setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface arg0, int arg1) {
								Calendar result = timePicker.getDateTimeItems();
								// HOUR_OF_DAY gives 0 to 23 and each field is padded, so hour 9,
								// minute 5 and second 0 become "09:05:00".
								btnSetTime.setText(String.format("%02d:%02d:%02d", result.get(Calendar.HOUR_OF_DAY),
										result.get(Calendar.MINUTE), result.get(Calendar.SECOND)));
							}
						}).setNegativeButton(R.string.cancel, null).show();
			}
		});

		btnSetIntervalMinute.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The minute interval holds only two fields, "mm:ss", so the picker shows only
				// minute and second and hour goes in as 0.
				String[] strArray = btnSetIntervalMinute.getText().toString().split(":");
				int minute = Integer.parseInt(strArray[0]);
				int second = Integer.parseInt(strArray[1]);

				/* Inflate the time picker view */
				LayoutInflater inflater = getActivity().getLayoutInflater();
				View dialog = inflater.inflate(R.layout.reminder_time_picker, null);

				timePicker = new WheelMain(dialog);
				timePicker.screenheight = screenInfo.getHeight();

				timePicker.setItemVisibility(false, false, false, false, true, true);
				timePicker.initDateTimePicker(0, 0, 0, 0, minute, second);

				new AlertDialog.Builder(getActivity()).setTitle(getResources().getString(R.string.choose_reminder_date))
						.setView(dialog).setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface arg0, int arg1) {
								Calendar result = timePicker.getDateTimeItems();
								btnSetIntervalMinute.setText(String.format("%02d:%02d", result.get(Calendar.MINUTE),
										result.get(Calendar.SECOND)));
							}
						}).setNegativeButton(R.string.cancel, null).show();
			}
		});

		btnSetIntervalTime.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				String[] strArray = btnSetIntervalTime.getText().toString().split(":");
				int hour = Integer.parseInt(strArray[0]);
				int minute = Integer.parseInt(strArray[1]);
				int second = Integer.parseInt(strArray[2]);

				/* Inflate the time picker view */
				LayoutInflater inflater = getActivity().getLayoutInflater();
				View dialog = inflater.inflate(R.layout.reminder_time_picker, null);

				timePicker = new WheelMain(dialog);
				timePicker.screenheight = screenInfo.getHeight();

				timePicker.setItemVisibility(false, false, false, true, true, true);
				timePicker.initDateTimePicker(0, 0, 0, hour, minute, second);

				new AlertDialog.Builder(getActivity()).setTitle(getResources().getString(R.string.choose_reminder_date))
						.setView(dialog).setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface arg0, int arg1) {
								Calendar result = timePicker.getDateTimeItems();
								btnSetIntervalTime.setText(String.format("%02d:%02d:%02d",
										result.get(Calendar.HOUR_OF_DAY), result.get(Calendar.MINUTE),
										result.get(Calendar.SECOND)));
							}
						}).setNegativeButton(R.string.cancel, null).show();
			}
		});

		// The weekday button uses a separate listener, which edits this fragment's selectedDays
		// directly instead of going through the button text.
		btnSetWeekDay.setOnClickListener(new WeekdayPickerListener(this, btnSetWeekDay));

		btnSetWeekTime.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				String[] strArray = btnSetWeekTime.getText().toString().split(":");
				int hour = Integer.parseInt(strArray[0]);
				int minute = Integer.parseInt(strArray[1]);
				int second = Integer.parseInt(strArray[2]);

				/* Inflate the time picker view */
				LayoutInflater inflater = getActivity().getLayoutInflater();
				View dialog = inflater.inflate(R.layout.reminder_time_picker, null);

				timePicker = new WheelMain(dialog);
				timePicker.screenheight = screenInfo.getHeight();

				timePicker.setItemVisibility(false, false, false, true, true, true);
				timePicker.initDateTimePicker(0, 0, 0, hour, minute, second);

				new AlertDialog.Builder(getActivity()).setTitle(getResources().getString(R.string.choose_reminder_date))
						.setView(dialog).setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface arg0, int arg1) {
								Calendar result = timePicker.getDateTimeItems();
								btnSetWeekTime.setText(String.format("%02d:%02d:%02d",
										result.get(Calendar.HOUR_OF_DAY), result.get(Calendar.MINUTE),
										result.get(Calendar.SECOND)));
							}
						}).setNegativeButton(R.string.cancel, null).show();
			}
		});

		btnSetDay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Offers 1 to 31 for every month; nothing checks the month's length.
				List<String> items = new ArrayList<String>();
				// Offers days 1 through 31.
				for (int i = 1; i <= 31; i++)
					items.add(String.valueOf(i));

				final CharSequence[] sequences = items.toArray(new CharSequence[items.size()]);

				AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

				builder.setTitle(R.string.choose_day).setItems(sequences, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						// arg1 is the zero-based item index, so tapping the first item stores "1".
						btnSetDay.setText(sequences[arg1]);
					}
				});

				builder.show();
			}
		});

		btnSetDayTime.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				String[] strArray = btnSetDayTime.getText().toString().split(":");
				int hour = Integer.parseInt(strArray[0]);
				int minute = Integer.parseInt(strArray[1]);
				int second = Integer.parseInt(strArray[2]);

				/* Inflate the time picker view */
				LayoutInflater inflater = getActivity().getLayoutInflater();
				View dialog = inflater.inflate(R.layout.reminder_time_picker, null);

				timePicker = new WheelMain(dialog);
				timePicker.screenheight = screenInfo.getHeight();

				timePicker.setItemVisibility(false, false, false, true, true, true);
				timePicker.initDateTimePicker(0, 0, 0, hour, minute, second);

				new AlertDialog.Builder(getActivity()).setTitle(getResources().getString(R.string.choose_reminder_date))
						.setView(dialog).setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface arg0, int arg1) {
								Calendar result = timePicker.getDateTimeItems();
								btnSetDayTime.setText(String.format("%02d:%02d:%02d", result.get(Calendar.HOUR_OF_DAY),
										result.get(Calendar.MINUTE), result.get(Calendar.SECOND)));
							}
						}).setNegativeButton(R.string.cancel, null).show();
			}
		});

		// The checked type decides which input buttons are enabled, and the save listener reads
		// the same group to decide what to store.
		RadioGroup reminderGroup = (RadioGroup) rootView.findViewById(R.id.reminder_types);
		reminderGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Clearing first ensures that switching types never leaves the previous type's
				// buttons enabled.
				disableInputButtons();
				switch (checkedId) {
				case R.id.repeat_none:
					break;
				case R.id.repeat_once_by_date:
					btnSetDate.setEnabled(true);
					btnSetTime.setEnabled(true);
					break;
				case R.id.repeat_by_minute:
					btnSetIntervalMinute.setEnabled(true);
					break;
				case R.id.repeat_by_day_interval:
					btnSetIntervalTime.setEnabled(true);
					break;
				case R.id.repeat_by_month:
					btnSetDay.setEnabled(true);
					btnSetDayTime.setEnabled(true);
					break;
				case R.id.repeat_by_week:
					btnSetWeekDay.setEnabled(true);
					btnSetWeekTime.setEnabled(true);
					break;
				default:
					break;
				}
			}
		});

		String alertId = getAlertId();
		SQLiteDatabase db = NoteApplication.getInstance().getDatabase();
		// Loads the note row whose reminder is being edited, using the same id the save listener
		// later updates.
		Cursor c = db.rawQuery("select * from notes where id=?", new String[] { alertId });
		Reminder tempAlertInfo = null;
		// When no row matches (a list item, or a new one), the dialog starts with no reminder.
		if (c.getCount() == 0) {
			tempAlertInfo = new Reminder();
			c.close();
		} else {
			c.moveToFirst();

			tempAlertInfo = new Reminder();

			// The column-to-field mapping (alerttype, alertvalue1, alertvalue2, alertvalue3 to
			// repeat type, time spec, time, remark) is the same one the save listener writes back.
			tempAlertInfo.setRepeatType(c.getInt(c.getColumnIndex("alerttype")));
			tempAlertInfo.setTimeSpec(c.getString(c.getColumnIndex("alertvalue1")));
			tempAlertInfo.setTime(c.getString(c.getColumnIndex("alertvalue2")));
			tempAlertInfo.setRemark(c.getString(c.getColumnIndex("alertvalue3")));
			c.close();
		}

		Reminder recoverAlertInfo = tempAlertInfo;
		// The group listener is already registered, so each setChecked here also enables the
		// matching inputs; a type without a case, such as 4, checks no radio button and leaves
		// every input disabled.
		switch (recoverAlertInfo.getRepeatType()) {
		case 0:
			RadioButton rdRepeatNoneButton = (RadioButton) rootView.findViewById(R.id.repeat_none);
			rdRepeatNoneButton.setChecked(true);
			break;
		case 1:
			RadioButton rdRepeatOnceByDateButton = (RadioButton) rootView.findViewById(R.id.repeat_once_by_date);
			rdRepeatOnceByDateButton.setChecked(true);
			// Type 1 stores date and time joined by one space, matching the join in the save
			// listener; a value without a space would fail on index 1.
			String[] dateTimeArray = recoverAlertInfo.getTimeSpec().split(" ");
			btnSetDate.setText(dateTimeArray[0]);
			btnSetTime.setText(dateTimeArray[1]);
			break;
		case 2:
			RadioButton rdRepeatByMinuteButton = (RadioButton) rootView.findViewById(R.id.repeat_by_minute);
			rdRepeatByMinuteButton.setChecked(true);
			String minuteTime = recoverAlertInfo.getTimeSpec();
			btnSetIntervalMinute.setText(minuteTime);
			break;
		case 3:
			RadioButton rdRepeatByDayButton = (RadioButton) rootView.findViewById(R.id.repeat_by_day_interval);
			rdRepeatByDayButton.setChecked(true);

			String dayIntervalTime = recoverAlertInfo.getTimeSpec();
			btnSetIntervalTime.setText(dayIntervalTime);
			break;
		case 5:
			RadioButton rdRepeatByMonthButton = (RadioButton) rootView.findViewById(R.id.repeat_by_month);
			rdRepeatByMonthButton.setChecked(true);

			btnSetDay.setText(recoverAlertInfo.getTimeSpec());
			btnSetDayTime.setText(recoverAlertInfo.getTime());
			break;
		case 6:
			RadioButton rdRepeatByWeekButton = (RadioButton) rootView.findViewById(R.id.repeat_by_week);
			rdRepeatByWeekButton.setChecked(true);
			// Replaces the shared array with the days decoded from the stored string, and builds
			// the button label from that same array so the two stay in step.
			selectedDays = NetworkUtils.parseWeekdays(recoverAlertInfo.getTimeSpec());
			btnSetWeekTime.setText(recoverAlertInfo.getTime());
			btnSetWeekDay.setText(Reminder.formatWeekdays(selectedDays));
			break;
		default:
			break;
		}

		// Cancel only dismisses; the notes row is left unchanged.
		Button cancelButton = (Button) rootView.findViewById(R.id.cancel);
		cancelButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				getDialog().dismiss();
			}

		});

		Button confirmButton = (Button) rootView.findViewById(R.id.confirm);
		confirmButton.setOnClickListener(saveClickListener);
		return rootView;
	}

	/**
	 * Opens a multi-choice list of weekdays that starts from the fragment's current selectedDays;
	 * it keeps the fragment and the label button so the nested listener can update both.
	 */
	private class WeekdayPickerListener implements View.OnClickListener {
		final AlertDialogFragment fragment;
		final Button button;

		WeekdayPickerListener(AlertDialogFragment alertDialogFragment, Button btn) {
			fragment = alertDialogFragment;
			button = btn;
		}

		@Override
		public void onClick(View arg0) {
			final String[] weekdayList = fragment.getResources().getStringArray(R.array.weekdays);
			AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
			builder.setTitle(R.string.choose_day);
			// The same selectedDays array is passed as the initial checked state, so the list
			// opens with the days already chosen.
			builder.setMultiChoiceItems(weekdayList, fragment.selectedDays, new WeekdayChoiceListener(this));
			builder.show();
		}

		/**
		 * Applies each toggle at once; the list has no confirm step, so closing it keeps whatever
		 * was toggled.
		 */
		private class WeekdayChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
			final WeekdayPickerListener picker;

			WeekdayChoiceListener(WeekdayPickerListener listener) {
				picker = listener;
			}

			@Override
			public void onClick(DialogInterface dialog, int which, boolean isChecked) {
				// which is the zero-based position in R.array.weekdays, the same index order used
				// by selectedDays and by the 0/1 string saved for type 6.
				picker.fragment.selectedDays[which] = isChecked;
				picker.button.setText(Reminder.formatWeekdays(picker.fragment.selectedDays));
			}
		}
	}

	private Button findButton(int id) {
		return (Button) rootView.findViewById(id);
	}

	private RadioButton findRadioButton(int id) {
		return (RadioButton) rootView.findViewById(id);
	}

	/**
	 * Runs in two passes over the checked radio id: first validation, which can stop the save,
	 * then building the Reminder; after that the database is updated, the alarm and sync run, the
	 * listener is called and the dialog closes.
	 */
	View.OnClickListener saveClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			RadioGroup reminderGroup = (RadioGroup) rootView.findViewById(R.id.reminder_types);

			// Only monthly and weekly need extra input; an empty label shows a toast and returns,
			// so the dialog stays open and nothing is written.
			switch (reminderGroup.getCheckedRadioButtonId()) {
			case R.id.repeat_none:
				break;
			case R.id.repeat_once_by_date:
				break;
			case R.id.repeat_by_minute:
				break;
			case R.id.repeat_by_day_interval:
				break;
			case R.id.repeat_by_month:
				if (findButton(R.id.btn_set_day).getText().toString().equals("")) {
					Toast.makeText(getActivity(), R.string.reminder_day_needed, Toast.LENGTH_LONG).show();
					return;
				}
				break;
			case R.id.repeat_by_week:
				// This checks the label text, not selectedDays.
				if (findButton(R.id.btn_set_week_day).getText().toString().equals("")) {
					Toast.makeText(getActivity(), R.string.reminder_weekday_needed, Toast.LENGTH_LONG).show();
					return;
				}
				break;
			default:
				break;
			}

			// Every case sets all four fields, using "" where a type has no value, so the update
			// below also overwrites whatever older values the row held.
			Reminder alertInfo = new Reminder();

			switch (reminderGroup.getCheckedRadioButtonId()) {
			case R.id.repeat_once_by_date:
				alertInfo.setRepeatType(1);
				// The single space separator is what the loading code splits on to refill the date
				// and time buttons.
				String dateTime = findButton(R.id.btn_reminder_date).getText().toString() + " " + findButton(R.id.btn_reminder_time).getText().toString();
				alertInfo.setTimeSpec(dateTime);
				alertInfo.setTime("");
				alertInfo.setRemark("");
				break;
			case R.id.repeat_none:
				alertInfo.setRepeatType(0);
				alertInfo.setTimeSpec("");
				alertInfo.setTime("");
				alertInfo.setRemark("");
				break;
			case R.id.repeat_by_minute:
				alertInfo.setRepeatType(2);
				String minuteTime = findButton(R.id.btn_interval_minute).getText().toString();
				alertInfo.setTimeSpec(minuteTime);
				alertInfo.setTime("");
				alertInfo.setRemark("");
				break;
			case R.id.repeat_by_day_interval:
				alertInfo.setRepeatType(3);
				String dayIntervalTime = findButton(R.id.btn_interval_time).getText().toString();
				alertInfo.setTimeSpec(dayIntervalTime);
				alertInfo.setTime("");
				alertInfo.setRemark("");
				break;
			case R.id.repeat_by_month:
				alertInfo.setRepeatType(5);
				String dayTime = findButton(R.id.btn_set_day).getText().toString();
				alertInfo.setTimeSpec(dayTime);
				alertInfo.setTime(findButton(R.id.btn_month_day_time).getText().toString());
				alertInfo.setRemark("");
				break;
			case R.id.repeat_by_week:
				alertInfo.setRepeatType(6);
				String weekTime = "";
				// Builds one character per day in array order, so only days 0 and 6 selected gives
				// "1000001".
				for (boolean day : selectedDays) {
					weekTime = weekTime + (day ? "1" : "0");
				}
				alertInfo.setTimeSpec(weekTime);
				alertInfo.setTime(findButton(R.id.btn_week_time).getText().toString());
				alertInfo.setRemark("");
				break;
			default:
				break;
			}

			// 不管提醒是否发生变化，都将提醒信息保存到notes表中

			Context context = getActivity();
			String noteId = getAlertId();
			SQLiteDatabase db = NoteApplication.getInstance().getDatabase();
			ContentValues values = new ContentValues();
			values.put("alerttype", alertInfo.getRepeatType());
			values.put("alertvalue1", alertInfo.getTimeSpec());
			// The value read back from the database through setTime is saved through getTime.
			values.put("alertvalue2", alertInfo.getTime());
			values.put("alertvalue3", alertInfo.getRemark());

			// 设置未提交的标识
			values.put("commited", 0);

			// count is the number of rows changed, 0 when no note has this id; it is only logged,
			// and the steps below run either way.
			int count = db.update("notes", values, "id=?", new String[] { noteId });
			StringBuilder sb = new StringBuilder();
			sb.append("updateNoteAlertInfo, Count: ").append(count).append(", noteid: ").append(noteId).append(", alertInfo: ")
					.append(alertInfo);
			Log.d("NoteDbUtils", sb.toString());
			// Called after the update, so the row already holds the new reminder when the alarm is
			// set.
			NetworkUtils.setNoteAlarm(context, getAlertId());

			// 条件满足时启动一次同步
			if (NetworkUtils.isSyncAvailable(context)) {
				NoteConfig noteConfig = NoteConfig.getInstance(context);
				// Uses the stored user info and the "Android" tag; the last argument is passed as
				// null.
				NoteSyncApi.syncNotes(context, noteConfig.getUserInfo(), "Android", null);
			}

			// 通知监听者提醒信息已变化
			if (listener != null) {
				// Receives the same Reminder that was just written to the database.
				listener.onAlertChanged(alertInfo);
			}

			// Dismissing last keeps the dialog open until the save, alarm and sync calls have
			// returned.
			getDialog().dismiss();

		}

	};
}
