/*
 * Shows a dialog where the user picks how a note reminds them: never, at one fixed date and time,
 * or every hour, day, week or month. The dialog stores the choice in that note's row in the notes
 * table. onCreateView inflates the layout and wires a picker to each value button. It then
 * registers the radio listener that enables the buttons for the chosen mode, and loads the note's
 * saved alert into the controls. btnOkClick checks the input and writes the alert type and its
 * value strings. It then calls AlertSetup.setupAlert and, when stored credentials and the network
 * setting allow, starts a UdpNoteTask for the alert fields. Button texts are the working state:
 * the OK handler reads them back as the values it saves.
 */
package com.lanvefen.cloudnote;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.lanvefen.cloudnote.apis.UdpNoteTask;
import com.widget.time.ScreenInfo;
import com.widget.time.WheelMain;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class AlertSetupDialog extends DialogFragment {
	/**
	 * Holds the picker from the most recent value-button click. Each OK callback reads this field,
	 * so only the latest opened picker can be read.
	 */
	WheelMain wheelMain;
	/**
	 * Set in onCreateView. DisableButtons, getRdo, getBtn and btnOkClick all look views up through
	 * it, so none of them may run before inflation.
	 */
	View alertLayout = null;
	/**
	 * The weekday saved as alertvalue1 for weekly alerts. It is filled from the day list or from
	 * the stored row, never from the button text.
	 */
	String selWeekDay="";
	/**
	 * Must be set before onCreateView runs, because the load query and the later update both match
	 * the row id against it.
	 */
	public String NoteID="";
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout is assigned before DisableButtons is called, since that method finds its
		// buttons through alertLayout.
		alertLayout = inflater.inflate(R.layout.alert_setup_dlg, container);
		getDialog().setTitle(R.string.menu_setup_alert);

		//initial the date and time
		GregorianCalendar calendar = new GregorianCalendar();
		int nYear = calendar.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based: January is 0. That is why the date text below adds one.
		int nMonth = calendar.get(Calendar.MONTH);
		int nDay = calendar.get(Calendar.DAY_OF_MONTH);
		//disable all controls
		DisableButtons();
		
		final Button btnFixedDate=(Button)alertLayout.findViewById(R.id.btnFixedDate);
		final Button btnFixedTime=(Button)alertLayout.findViewById(R.id.btnFixedTime);
		final Button btnPerHourTime=(Button)alertLayout.findViewById(R.id.btnPerHourTime);
		final Button btnPerDayTime=(Button)alertLayout.findViewById(R.id.btnPerDayTime);
		final Button btnPerWeekDay=(Button)alertLayout.findViewById(R.id.btnPerWeekDay);
		final Button btnPerWeekTime=(Button)alertLayout.findViewById(R.id.btnPerWeekTime);
		final Button btnPerMonthDay=(Button)alertLayout.findViewById(R.id.btnPerMonthDay);
		final Button btnPerMonthTime=(Button)alertLayout.findViewById(R.id.btnPerMonthTime);
		
		final ScreenInfo screenInfo = new ScreenInfo(getActivity());

		
		// The default date text is not zero-padded; for example 2024-3-5. The picker still parses
		// it, because SimpleDateFormat parsing takes single-digit month and day fields.
		btnFixedDate.setText(String.format("%d-%s-%d", nYear, nMonth+1, nDay));
		//add date picker control
		btnFixedDate.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");  
				Date tmpdate=null; 
				try {
					// Reads the date back from the button text, so a date chosen earlier or loaded
					// from the row becomes the picker's starting value.
					tmpdate  =  df.parse (btnFixedDate.getText().toString());
				}catch (ParseException e) {
					e.printStackTrace();
				} 
				Calendar tmpc = Calendar.getInstance();  
				tmpc.setTime(tmpdate);
				
				View timepickerview=getActivity().getLayoutInflater().inflate(R.layout.timepicker, null);
				wheelMain = new WheelMain(timepickerview);
				wheelMain.screenheight = screenInfo.getHeight();
				wheelMain.setItemVisibility(true, true, true, false, false, false);
				// The month handed to the picker is Calendar's zero-based month, and the hour,
				// minute and second are zero.
				wheelMain.initDateTimePicker(tmpc.get(Calendar.YEAR),tmpc.get(Calendar.MONTH),tmpc.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
				new AlertDialog.Builder(getActivity())
				.setTitle(getResources().getString(R.string.alert_title_sel_time))
				.setView(timepickerview)
				.setPositiveButton(R.string.label_ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						Calendar cresult= wheelMain .getDateTimeItems();
						// Writes the chosen date back padded, for example 2024-03-05. This is the
						// form that is saved as the date half of alertvalue1.
						btnFixedDate.setText(String.format("%04d-%02d-%02d", cresult.get(Calendar.YEAR), cresult.get(Calendar.MONTH)+1,cresult.get(Calendar.DAY_OF_MONTH)));
					}
				})
				.setNegativeButton(R.string.label_cancel, null)
				.show();
			}
		});
		btnFixedTime.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Expects the button text to be H:M:S. Integer.parseInt throws
				// NumberFormatException on a non-number, and a text with fewer than three parts
				// makes the array indexing throw.
				String[] aryTime=btnFixedTime.getText().toString().split(":");
				int tmphour=Integer.parseInt(aryTime[0]);
				int tmpMinute=Integer.parseInt(aryTime[1]);
				int tmpSecond=Integer.parseInt(aryTime[2]);
				
				View timepickerview=getActivity().getLayoutInflater().inflate(R.layout.timepicker, null);
				wheelMain = new WheelMain(timepickerview);
				wheelMain.screenheight = screenInfo.getHeight();
				// Unlike the date button, this call passes its flags in the reverse pattern and
				// hands only the hour, minute and second values to the picker.
				wheelMain.setItemVisibility(false, false, false, true, true, true);
				wheelMain.initDateTimePicker(0,0,0,tmphour,tmpMinute,tmpSecond);
				new AlertDialog.Builder(getActivity())
				.setTitle(getResources().getString(R.string.alert_title_sel_time))
				.setView(timepickerview)
				.setPositiveButton(R.string.label_ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						Calendar cresult= wheelMain .getDateTimeItems();
						// HOUR_OF_DAY gives a 0–23 hour, so an evening time shows as, for example,
						// 18:30:00.
						btnFixedTime.setText(String.format("%02d:%02d:%02d", cresult.get(Calendar.HOUR_OF_DAY),cresult.get(Calendar.MINUTE),cresult.get(Calendar.SECOND)));
					}
				})
				.setNegativeButton(R.string.label_cancel, null)
				.show();
			}
		});
		btnPerHourTime.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The per-hour value has only two parts, minute then second. For example, 15:00
				// means fifteen minutes past each hour.
				String[] aryTime=btnPerHourTime.getText().toString().split(":");
				int tmpMinute=Integer.parseInt(aryTime[0]);
				int tmpSecond=Integer.parseInt(aryTime[1]);
				View timepickerview=getActivity().getLayoutInflater().inflate(R.layout.timepicker, null);
				wheelMain = new WheelMain(timepickerview);
				wheelMain.screenheight = screenInfo.getHeight();
				wheelMain.setItemVisibility(false, false, false, false, true, true);
				wheelMain.initDateTimePicker(0,0,0,0,tmpMinute,tmpSecond);
				new AlertDialog.Builder(getActivity())
				.setTitle(getResources().getString(R.string.alert_title_sel_time))
				.setView(timepickerview)
				.setPositiveButton(R.string.label_ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						Calendar cresult= wheelMain .getDateTimeItems();
						// Only minute and second are written back, keeping the two-part form that
						// the per-hour case saves as alertvalue1.
						btnPerHourTime.setText(String.format("%02d:%02d", cresult.get(Calendar.MINUTE),cresult.get(Calendar.SECOND)));
					}
				})
				.setNegativeButton(R.string.label_cancel, null)
				.show();
			}
		});
		btnPerDayTime.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The daily, weekly and monthly time buttons all use this same H:M:S parse, picker
				// and write-back pattern.
				String[] aryTime=btnPerDayTime.getText().toString().split(":");
				int tmphour=Integer.parseInt(aryTime[0]);
				int tmpMinute=Integer.parseInt(aryTime[1]);
				int tmpSecond=Integer.parseInt(aryTime[2]);
				
				View timepickerview=getActivity().getLayoutInflater().inflate(R.layout.timepicker, null);
				wheelMain = new WheelMain(timepickerview);
				wheelMain.screenheight = screenInfo.getHeight();
				wheelMain.setItemVisibility(false, false, false, true, true, true);
				wheelMain.initDateTimePicker(0,0,0,tmphour,tmpMinute,tmpSecond);
				new AlertDialog.Builder(getActivity())
				.setTitle(getResources().getString(R.string.alert_title_sel_time))
				.setView(timepickerview)
				.setPositiveButton(R.string.label_ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						Calendar cresult= wheelMain .getDateTimeItems();
						btnPerDayTime.setText(String.format("%02d:%02d:%02d", cresult.get(Calendar.HOUR_OF_DAY),cresult.get(Calendar.MINUTE),cresult.get(Calendar.SECOND)));
					}
				})
				.setNegativeButton(R.string.label_cancel, null)
				.show();
			}
		});
		btnPerWeekDay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The list order fixes the index mapping: which 0 is Monday and which 6 is Sunday.
				ArrayList<String>aryweekdays=new ArrayList<String>();
				aryweekdays.add("Monday");
				aryweekdays.add("Tuesday");
				aryweekdays.add("Wednesday");
				aryweekdays.add("Thursday");
				aryweekdays.add("Friday");
				aryweekdays.add("Saturday");
				aryweekdays.add("Sunday");
				final CharSequence[] weekdays =aryweekdays.toArray(new CharSequence[aryweekdays.size()]); 
				AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
				builder.setTitle(R.string.alert_title_sel_week)
				.setItems(weekdays, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// The 'which' argument contains the index position
						// of the selected item
						btnPerWeekDay.setText(weekdays[which]);
						// Keeps the English day name in selWeekDay, as well as on the button,
						// because the OK handler saves selWeekDay rather than the button text.
						selWeekDay=weekdays[which].toString();
					}
				});
				builder.show();

			}
		});
		btnPerWeekTime.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				String[] aryTime=btnPerWeekTime.getText().toString().split(":");
				int tmphour=Integer.parseInt(aryTime[0]);
				int tmpMinute=Integer.parseInt(aryTime[1]);
				int tmpSecond=Integer.parseInt(aryTime[2]);
				
				View timepickerview=getActivity().getLayoutInflater().inflate(R.layout.timepicker, null);
				wheelMain = new WheelMain(timepickerview);
				wheelMain.screenheight = screenInfo.getHeight();
				wheelMain.setItemVisibility(false, false, false, true, true, true);
				wheelMain.initDateTimePicker(0,0,0,tmphour,tmpMinute,tmpSecond);
				new AlertDialog.Builder(getActivity())
				.setTitle(getResources().getString(R.string.alert_title_sel_time))
				.setView(timepickerview)
				.setPositiveButton(R.string.label_ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						Calendar cresult= wheelMain .getDateTimeItems();
						btnPerWeekTime.setText(String.format("%02d:%02d:%02d", cresult.get(Calendar.HOUR_OF_DAY),cresult.get(Calendar.MINUTE),cresult.get(Calendar.SECOND)));
					}
				})
				.setNegativeButton(R.string.label_cancel, null)
				.show();
			}
		});
		btnPerMonthDay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				ArrayList<String>aryMdays=new ArrayList<String>();
				// Offers day numbers 1 to 31 whatever the month; which 0 maps to "1".
				for(int i=1;i<=31;i++)
				{
					aryMdays.add(String.valueOf(i));
				}
				final CharSequence[] mdays =aryMdays.toArray(new CharSequence[aryMdays.size()]); 
				AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
				builder.setTitle(R.string.choose_day)
				.setItems(mdays, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// The 'which' argument contains the index position
						// of the selected item
						btnPerMonthDay.setText(mdays[which]);
					}
				});
				builder.show();

			}
		});
		btnPerMonthTime.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				String[] aryTime=btnPerMonthTime.getText().toString().split(":");
				int tmphour=Integer.parseInt(aryTime[0]);
				int tmpMinute=Integer.parseInt(aryTime[1]);
				int tmpSecond=Integer.parseInt(aryTime[2]);
				
				View timepickerview=getActivity().getLayoutInflater().inflate(R.layout.timepicker, null);
				wheelMain = new WheelMain(timepickerview);
				wheelMain.screenheight = screenInfo.getHeight();
				wheelMain.setItemVisibility(false, false, false, true, true, true);
				wheelMain.initDateTimePicker(0,0,0,tmphour,tmpMinute,tmpSecond);
				new AlertDialog.Builder(getActivity())
				.setTitle(getResources().getString(R.string.alert_title_sel_time))
				.setView(timepickerview)
				.setPositiveButton(R.string.label_ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						Calendar cresult= wheelMain .getDateTimeItems();
						btnPerMonthTime.setText(String.format("%02d:%02d:%02d", cresult.get(Calendar.HOUR_OF_DAY),cresult.get(Calendar.MINUTE),cresult.get(Calendar.SECOND)));
					}
				})
				.setNegativeButton(R.string.label_cancel, null)
				.show();
			}
		});
		// The listener is registered before the saved row is loaded. Because of that order, the
		// setChecked calls below also run it and enable the restored mode's buttons.
		RadioGroup rdoGroup=(RadioGroup)alertLayout.findViewById(R.id.radioGroup1);
		rdoGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
               //disable ALL control first
        		DisableButtons();
               
               // rdoAlertNone has no case, so choosing it leaves every value button disabled.
               switch(checkedId){
                   case R.id.rdoAlertFixedTime:
					   btnFixedDate.setEnabled(true);
					   btnFixedTime.setEnabled(true);
                       break;
                   case R.id.rdoAlertPerHour:
                 	  	btnPerHourTime.setEnabled(true);
                       break;
                   case R.id.rdoAlertPerDay:
                 	  	btnPerDayTime.setEnabled(true);
                       break;
                   case R.id.rdoAlertPerWeek:
                 	  	btnPerWeekTime.setEnabled(true);
                 	  	btnPerWeekDay.setEnabled(true);
                       break;
                   case R.id.rdoAlertPerMonth:
                 	  	btnPerMonthDay.setEnabled(true);
                 	  	btnPerMonthTime.setEnabled(true);
                       break;
               }
            }
        });
		// Opens the app database at the path from CntValues and reads the note's current alert
		// before the dialog is shown.
		SQLiteDatabase db=SQLiteDatabase.openOrCreateDatabase(CntValues.getAppPath(getActivity()), null);
		 // Only a row that is not marked deleted matches. If no row matches, the controls keep
		 // their layout defaults with all value buttons disabled.
		 Cursor curNote = db.rawQuery("select * from notes where deleted=0 and id=?", new String[]{String.valueOf(NoteID)});
		 while (curNote.moveToNext()) {
			 // Each case checks the radio button first, then fills the texts the OK handler will
			 // read back. If the cursor held several rows, the last one would win.
			 switch (curNote.getInt(curNote.getColumnIndex("alerttype")) ){
			 case CntValues.ALERT_NONE:
				 getRdo(R.id.rdoAlertNone).setChecked(true);;
				 break;
			 case CntValues.ALERT_FIXEDTIME:
				//fixed time
				 getRdo(R.id.rdoAlertFixedTime).setChecked(true);
				 String tmpDateTime=curNote.getString(curNote.getColumnIndex("alertvalue1"));
				 String[] tmpary=tmpDateTime.split(" ");
				 btnFixedDate.setText(tmpary[0]);
				 btnFixedTime.setText(tmpary[1]);
				 break;
			 case CntValues.ALERT_EVERYHOUR:
				 //per hour
				 getRdo(R.id.rdoAlertPerHour).setChecked(true);
				 btnPerHourTime.setText(curNote.getString(curNote.getColumnIndex("alertvalue1")));
				 break;
			 case CntValues.ALERT_EVERYDAY:
				 //per day
				 getRdo(R.id.rdoAlertPerDay).setChecked(true);
				 btnPerDayTime.setText(curNote.getString(curNote.getColumnIndex("alertvalue1")));
				 break;
			 case CntValues.ALERT_EVERYWEEK:
				 //per week
				 getRdo(R.id.rdoAlertPerWeek).setChecked(true);
				 btnPerWeekDay.setText(curNote.getString(curNote.getColumnIndex("alertvalue1")));
				 // selWeekDay is restored as well, so pressing OK without picking a day again
				 // keeps the stored weekday.
				 selWeekDay=curNote.getString(curNote.getColumnIndex("alertvalue1"));
				 btnPerWeekTime.setText(curNote.getString(curNote.getColumnIndex("alertvalue2")));
				 break;
			 case CntValues.ALERT_EVERYMONTH:
				 //per month
				 getRdo(R.id.rdoAlertPerMonth).setChecked(true);
				 btnPerMonthDay.setText(curNote.getString(curNote.getColumnIndex("alertvalue1")));
				 btnPerMonthTime.setText(curNote.getString(curNote.getColumnIndex("alertvalue2")));
				 break;
			 }
		 }
		 // Cursor and database are closed here; the OK handler opens its own connection.
		 curNote.close();
		 db.close();

		 
		getBtn(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Cancel closes the dialog without writing anything to the database.
				getDialog().dismiss();
			}
		});
		getBtn(R.id.btnOK).setOnClickListener(btnOkClick);
		return alertLayout;
	}
	
	View.OnClickListener btnOkClick=new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			//check valid
			RadioGroup rdoGroup=(RadioGroup)alertLayout.findViewById(R.id.radioGroup1);
			// Only the weekly and monthly modes are checked: their day buttons must have non-empty
			// text. On failure a toast is shown and the dialog stays open.
			switch(rdoGroup.getCheckedRadioButtonId()){
			case R.id.rdoAlertPerWeek:
				if(getBtn(R.id.btnPerWeekDay).getText().toString().equals("")){
					Toast.makeText(getActivity(), R.string.err_pls_sel_weekday, Toast.LENGTH_LONG).show();
					return;
				}
				break;
			case R.id.rdoAlertPerMonth:
				if(getBtn(R.id.btnPerMonthDay).getText().toString().equals("")){
					Toast.makeText(getActivity(), R.string.err_pls_sel_monthday, Toast.LENGTH_LONG).show();
					return;
				}
				break;
			}
			
			//update alert type
			SQLiteDatabase db=SQLiteDatabase.openOrCreateDatabase(CntValues.getAppPath(getActivity()), null);
			// Every branch writes all three value columns and clears the ones that mode does not
			// use. This keeps old values from another mode out of the row.
			ContentValues udpValues=new ContentValues();
			switch(rdoGroup.getCheckedRadioButtonId()){
			case R.id.rdoAlertNone:
				udpValues.put("alerttype", CntValues.ALERT_NONE);
				udpValues.put("alertvalue1","");
				udpValues.put("alertvalue2","");
				udpValues.put("alertvalue3","");
				break;
			case R.id.rdoAlertFixedTime:
				udpValues.put("alerttype", CntValues.ALERT_FIXEDTIME);
				// Rebuilds the date and time joined by one space, which the loading code splits
				// again at the space.
				udpValues.put("alertvalue1",getBtn(R.id.btnFixedDate ).getText().toString() +" "+ getBtn(R.id.btnFixedTime).getText().toString());
				udpValues.put("alertvalue2","");
				udpValues.put("alertvalue3","");
				break;
			case R.id.rdoAlertPerHour:
				udpValues.put("alerttype", CntValues.ALERT_EVERYHOUR);
				udpValues.put("alertvalue1",getBtn(R.id.btnPerHourTime).getText().toString());
				udpValues.put("alertvalue2","");
				udpValues.put("alertvalue3","");
				break;
			case R.id.rdoAlertPerDay:
				udpValues.put("alerttype", CntValues.ALERT_EVERYDAY);
				udpValues.put("alertvalue1",getBtn(R.id.btnPerDayTime).getText().toString());
				udpValues.put("alertvalue2","");
				udpValues.put("alertvalue3","");
				break;
			case R.id.rdoAlertPerWeek:
				udpValues.put("alerttype", CntValues.ALERT_EVERYWEEK);
				// The weekly day comes from selWeekDay, not from the button text that the check
				// above looked at.
				udpValues.put("alertvalue1",selWeekDay);
				udpValues.put("alertvalue2",getBtn(R.id.btnPerWeekTime).getText().toString());
				udpValues.put("alertvalue3","");
				break;
			case R.id.rdoAlertPerMonth:
					udpValues.put("alerttype", CntValues.ALERT_EVERYMONTH);
					// The monthly day and time both come from button text, so the day is stored as
					// a plain number string such as "15".
					udpValues.put("alertvalue1",getBtn(R.id.btnPerMonthDay).getText().toString());
				udpValues.put("alertvalue2",getBtn(R.id.btnPerMonthTime).getText().toString());
				udpValues.put("alertvalue3","");
				break;
			}
			// Resets commited to 0 on every save, whichever mode is checked; with no radio
			// checked, this is the only column changed.
			udpValues.put("commited", 0);
			// Updates only the row whose id equals NoteID; the deleted flag is not part of this
			// match.
			db.update("notes", udpValues, "id=?", new String[]{NoteID});
			db.close();
			
			//invoke setup alarm method
			AlertSetup.setupAlert(getActivity(),NoteID);
			
			//sync notes to cloud
			if(!(CntValues.STORED_USERID.equals("")) && (!CntValues.STORED_PASSWORD.equals("")))
             {
                 //---check WiFi connect---
                 String[] tmpStr=null;
                 // Equivalent to not wifi-only, or wifi enabled. With wifi-only set and wifi off,
                 // the local save stands and no task starts.
                 if((CntValues.STORED_WIFI_ONLY && CntValues.isWifiEnabled(getActivity())) || (!CntValues.STORED_WIFI_ONLY))
                 { 
                    ArrayList<Integer> uplist=new ArrayList<Integer>();
                    // Marks the alert fields as the part of the note for UdpNoteTask to send.
                    uplist.add(CntValues.UPFIELDS_ALERT);
                    UdpNoteTask udpTask=new UdpNoteTask(getActivity(),NoteID,uplist);
                    udpTask.execute(new String[][] { tmpStr });
                 }
              }
			 // Reached only after a valid save, so closing here never hides a validation toast.
			 getDialog().dismiss(); 
		}
	};
	public void setupAlert(String noteid){
		
	}
	/**
	 * Looks up the eight value buttons through alertLayout and disables each one. Both
	 * onCreateView and the radio listener call it before enabling anything.
	 */
	public void DisableButtons(){
		Button btnFixedDate = (Button) alertLayout
				.findViewById(R.id.btnFixedDate);
		btnFixedDate.setEnabled(false);

		Button btnFixedTime = (Button) alertLayout
				.findViewById(R.id.btnFixedTime);
		btnFixedTime.setEnabled(false);

		Button btnPerHourTime = (Button) alertLayout
				.findViewById(R.id.btnPerHourTime);
		btnPerHourTime.setEnabled(false);

		Button btnPerDayTime = (Button) alertLayout
				.findViewById(R.id.btnPerDayTime);
		btnPerDayTime.setEnabled(false);

		Button btnPerWeekTime = (Button) alertLayout
				.findViewById(R.id.btnPerWeekTime);
		btnPerWeekTime.setEnabled(false);

		Button btnPerWeekDay = (Button) alertLayout
				.findViewById(R.id.btnPerWeekDay);
		btnPerWeekDay.setEnabled(false);

		Button btnPerMonthTime = (Button) alertLayout
				.findViewById(R.id.btnPerMonthTime);
		btnPerMonthTime.setEnabled(false);

		Button btnPerMonthDay = (Button) alertLayout
				.findViewById(R.id.btnPerMonthDay);
		btnPerMonthDay.setEnabled(false);
	}
	   /**
	    * Finds a view by id in the inflated layout and casts it; an id outside alertLayout would
	    * return null.
	    */
	   private RadioButton getRdo(int id) {
	        return (RadioButton) alertLayout.findViewById(id);
	    }
	   private Button getBtn(int id) {
		   return (Button)alertLayout.findViewById(id);
	   }
}
