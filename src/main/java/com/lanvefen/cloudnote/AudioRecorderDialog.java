/*
 * Records microphone audio into a dialog while its start button is held down. onCreateView fixes
 * one random .3gp path for the view. A touch listener starts a MediaRecorder on press, then stops
 * and releases it on release or cancel. mRecorder is non-null only while a recorder is held, and
 * onDestroyView releases one left over. The inner click listeners repeat these steps and add
 * MediaPlayer playback of the same file through mPlayer.
 */
package com.lanvefen.cloudnote;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DialogFragment;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import java.io.IOException;
import java.util.UUID;

public class AudioRecorderDialog extends DialogFragment {
	View recorderView = null;
	private static final String LOG_TAG = "AudioRecordTest";
	/**
	 * Absolute output path set in onCreateView; every recording and playback of this view uses it,
	 * so a second press writes to the same path as the first.
	 */
	private String FileName= null;

	private MediaPlayer mPlayer = null;
	private MediaRecorder mRecorder = null;
	
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
	
    @SuppressLint("NewApi")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
    	
		String filename = UUID.randomUUID().toString();
    	FileName = Environment.getExternalStorageDirectory().getAbsolutePath();
    	FileName += "/Jeoe Note/Audio/" + filename + ".3gp";
    	
		      recorderView = inflater.inflate(R.layout.audio_recorder_dialog, container);
	    	  
	    	  
	          Button btnstart = (Button) recorderView.findViewById(R.id.btnstart);
	
	          Button button =(Button)recorderView.findViewById(R.id.btnRecord)  ;
	          
	          btnstart.setOnTouchListener(new View.OnTouchListener(){

		            @Override
		            public boolean onTouch(View v, MotionEvent event) {		   
		                // On press a fresh recorder is built. MediaRecorder needs this order:
		                // audio source, then output format, then output file and encoder, then
		                // prepare before start.
		                if (event.getAction() == MotionEvent.ACTION_DOWN) {//长按
		     
		                	    getDialog().setTitle("Start");
		                	    
		    			    	mRecorder = new MediaRecorder();
		    			      	mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		    			    	mRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
		    			    	mRecorder.setOutputFile(FileName);
		    			    	mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		
		    			    	// If prepare fails the recorder is released and nulled, so the
		    			    	// later up event sees null and skips stop.
		    			    	try {
		    			    		mRecorder.prepare();
		    			    		mRecorder.start();
		    			    	} catch (IOException e) {
		    			    		Log.e(LOG_TAG, "prepare() failed");
		    			    		mRecorder.release();
		    			    		mRecorder = null;
		    			    	}
		                } else if((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
		                		&& mRecorder != null){//再单击/放开
		                	getDialog().setTitle("Stop");
		                	// stop throws a RuntimeException when no valid audio was captured, for
		                	// example on a very short tap; it is only logged and release still
		                	// runs.
		                	try {
		                		mRecorder.stop();
		                	} catch (RuntimeException e) {
		                		Log.e(LOG_TAG, "stop() failed");
		                	}
		                    mRecorder.release();
		                    mRecorder = null;
		                }
		                else if(event.equals(MotionEvent.ACTION_HOVER_EXIT))
		                {
		                	
		                }
		           	// Every touch event, whatever its action, prepends its numeric action code to
		           	// editText1; a tap on an empty field leaves "1\n0\n" (DOWN is 0, UP is 1).
		           	EditText edt1 = (EditText)recorderView.findViewById(R.id.editText1);
		           	edt1.setText((String.valueOf(event.getAction()))+ "\n" + edt1.getText().toString()) ;
	           	// Returning false leaves the event unconsumed, so the Button's own touch handling
	           	// runs too.
	           	return false;
		            }
		        });
	          
	          return recorderView;
	}
	
	@Override  
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
        return super.onCreateDialog(savedInstanceState);  
	}

	@Override
	public void onDestroyView() {
		// If the view is torn down mid-recording, the recorder is released here without a stop
		// call.
		if (mRecorder != null) {
			mRecorder.release();
			mRecorder = null;
		}
		super.onDestroyView();
	}
	
	class startRecordListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			mRecorder = new MediaRecorder();
			mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			mRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
			mRecorder.setOutputFile(FileName);
			mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

			try {
				mRecorder.prepare();
				mRecorder.start();
			} catch (IOException e) {
				Log.e(LOG_TAG, "prepare() failed");
				mRecorder.release();
				mRecorder = null;
			}
		}
	}
	class stopRecordListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if (mRecorder == null)
				return;
			try {
				mRecorder.stop();
			} catch (RuntimeException e) {
				Log.e(LOG_TAG, "stop() failed");
			}
			mRecorder.release();
			mRecorder = null;
		}
	}

	class startPlayListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Plays the file at FileName; a missing or unreadable file ends in the logged
			// IOException.
			mPlayer = new MediaPlayer();
	    	try {
				mPlayer.setDataSource(FileName);
				mPlayer.prepare();
		    	mPlayer.start();
	    	} catch (IOException e) { 
	    		Log.e(LOG_TAG, "播放失败");
	    	}
		}
	}

	class stopPlayListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
		  	// Releases the player made by startPlayListener, so mPlayer must be non-null when this
		  	// runs.
		  	mPlayer.release();
	    	mPlayer = null;
		}
	}

	}
