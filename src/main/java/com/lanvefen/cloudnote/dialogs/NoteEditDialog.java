/*
 * Edits one row of the subnotes table in the app's SQLite database. onCreateView loads the row
 * whose id was given to setNoteId into the text field, the status box and a Reminder. The alert
 * label opens an AlertDialogFragment whose result replaces that Reminder. Save inserts a new row
 * under a fresh UUID while noteId is still its empty default, otherwise it updates that row;
 * either way it reports the text to the listener and closes. setNoteId and setPntId must be called
 * before the dialog is shown, since their fields are read at view creation and on save.
 */
package com.lanvefen.cloudnote.dialogs;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lanvefen.cloudnote.R;
import com.lanvefen.cloudnote.config.AppConfig;
import com.lanvefen.cloudnote.config.Reminder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.UUID;

public class NoteEditDialog extends DialogFragment {

    private View rootView=null;

    private EditText subnoteInput;
    private SeekBar progressBar;
    private CheckBox statusCheckBox;
    private TextView alertSummary;
    private TextView alertLabel;
    private Button saveButton;
    private Button cancelButton;

    private String noteId="";
    /**
     * Starts as an empty Reminder that is filled from the stored row or replaced wholesale by the
     * alert picker. Its four parts are saved into alerttype and alertvalue1 to alertvalue3.
     */
    private Reminder alertSettings=new Reminder();
    /**
     * Parent id written into every saved row, on insert and on update alike; it stays empty unless
     * setPntId is called.
     */
    private String pntId="";

    public interface OnNoteSavedListener {
        public void onNoteSaved(String subNote);
    }

    private OnNoteSavedListener listener;

    private View.OnClickListener saveListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Calendar c = Calendar.getInstance();
            // Creation time as local time in yyyy-MM-dd HH:mm:ss form, which is 19 characters.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String formattedDate = df.format(c.getTime());
            String newNoteId= UUID.randomUUID().toString();

            SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(AppConfig.getDatabasePath(getActivity()), null);
            ContentValues cv=new ContentValues();
            cv.put("pntid",pntId);
            cv.put("id",newNoteId);
            // userid is always written as 0, and commited is reset to 0 on every save, for new and
            // edited rows alike.
            cv.put("userid",0);
            cv.put("subnote",subnoteInput.getText().toString());
            cv.put("progress",progressBar.getProgress());
            cv.put("alerttype",alertSettings.getRepeatType());
            cv.put("alertvalue1",alertSettings.getTimeSpec());
            cv.put("alertvalue2",alertSettings.getTime());
            cv.put("alertvalue3",alertSettings.getRemark());
            // A checked box stores notestatus 1 and an unchecked one stores 0; loading reverses
            // this, and only the value 1 gives a checked box.
            if(statusCheckBox.isChecked()){
                cv.put("notestatus",1);
            }else{
                cv.put("notestatus",0);
            }
            cv.put("enddate","");
            cv.put("ctime",formattedDate);
            cv.put("commited",0);
            // A random UUID is made on every save but is used only here, when noteId is still the
            // empty default and a new row is inserted; otherwise the row with noteId is updated.
            if(noteId=="") {
                db.insert("subnotes", null, cv);
            }else{
                // an edited item keeps its id and creation time
                cv.remove("id");
                cv.remove("ctime");
                db.update("subnotes",cv,"id=?",new String[]{noteId});
            }
            // The database is opened for each save and closed before the listener runs and the
            // dialog closes.
            db.close();
            if(listener!=null){
                listener.onNoteSaved(subnoteInput.getText().toString());
            }
            getDialog().dismiss();
        }
    };

    private View.OnClickListener alertListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            AlertDialogFragment dialog=new AlertDialogFragment();
            // The alert picker gets this note's id. Its callback swaps in the new Reminder and
            // refreshes the summary, but nothing is written to the database until save.
            dialog.setAlertId(noteId);
            dialog.setListener(new AlertDialogFragment.OnAlertSetListener() {
                @Override
                public void onAlertChanged(Reminder alertSettings) {
                    NoteEditDialog.this.alertSettings = alertSettings;
                    alertSummary.setText(alertSettings.toString());
                }
            });
            dialog.show(getFragmentManager(),"");
        }
    };

    private View.OnClickListener cancelListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getDialog().dismiss();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.add_note_layout,container);
        getDialog().setTitle(R.string.new_note);
        // The back key and outside taps are disabled, which leaves save and cancel as the ways to
        // close this dialog.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        subnoteInput=(EditText)rootView.findViewById(R.id.subnoteInput);
        // EnterKeyListener consumes Enter key events, so a hardware Enter key never reaches the
        // text field.
        subnoteInput.setOnKeyListener(new EnterKeyListener(this));
        progressBar=(SeekBar)rootView.findViewById(R.id.progressSeekBar);
        statusCheckBox=(CheckBox)rootView.findViewById(R.id.closedCheckBox);

        cancelButton=(Button)rootView.findViewById(R.id.cancelBtn);
        cancelButton.setOnClickListener(cancelListener);

        alertSummary=(TextView)rootView.findViewById(R.id.alertInfoText);
        alertLabel=(TextView)rootView.findViewById(R.id.alertLabel);
        alertLabel.setOnClickListener(alertListener);

        saveButton=(Button)rootView.findViewById(R.id.saveBtn);
        saveButton.setOnClickListener(saveListener);

        SQLiteDatabase db= SQLiteDatabase.openOrCreateDatabase(AppConfig.getDatabasePath(getActivity()), null);
        // noteId is read here at view creation, so calling setNoteId after show does not change
        // what is loaded; if several rows share the id, the last one read wins.
        Cursor cursor=db.rawQuery("select * from subnotes where id=?",new String[]{noteId});
        while(cursor.moveToNext()){
            int subnoteColIndex=cursor.getColumnIndex("subnote");
            subnoteInput.setText(cursor.getString(subnoteColIndex));
            int statusIndex=cursor.getColumnIndex("notestatus");
            int status=cursor.getInt(statusIndex);
            if(status==1){
                statusCheckBox.setChecked(true);
            }else{
                statusCheckBox.setChecked(false);
            }
            // The alert columns map back in the same order they are saved: type, time spec, time,
            // remark.
            int repeatTypeIndex=cursor.getColumnIndex("alerttype");
            alertSettings.setRepeatType(cursor.getInt(repeatTypeIndex));

            int timeSpecIndex=cursor.getColumnIndex("alertvalue1");
            alertSettings.setTimeSpec(cursor.getString(timeSpecIndex));

            int time2Index=cursor.getColumnIndex("alertvalue2");
            alertSettings.setTime(cursor.getString(time2Index));

            int remarkIndex=cursor.getColumnIndex("alertvalue3");
            alertSettings.setRemark(cursor.getString(remarkIndex));

            alertSummary.setText(alertSettings.toString());
        }
        cursor.close();
        db.close();


        return rootView;
    }

    public void setListener(OnNoteSavedListener listener) {
        this.listener = listener;
    }

    public void setPntId(String pntId) {
        this.pntId = pntId;
    }

    public void setNoteId(String noteId) {
        this.noteId = noteId;
    }

    @Override
    public void onStart()
    {
        super.onStart();

        // safety check
        Dialog dialog = getDialog();
        if (dialog != null)
        {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            Window window = dialog.getWindow();
            // The dialog is 96% of the screen width, with its height fitted to the content; for
            // example, 1080 px gives 1036 after the int cast truncates 1036.8.
            window.setLayout((int) (dm.widthPixels * 0.96), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
