/*
 * Collects an email and password, checks them locally, then signs in via LoginApi with the
 * password's MD5 hex digest and the device id. The form is hidden while working, and showError
 * brings it back with a message when a check fails, the server rejects the login or the network
 * call fails. On retcode 1 it stores the account in NoteConfig, notifies the listener, starts an
 * update check and a note sync, starts CloudNoteService with an updateconfigurations command, and
 * closes. onCreateView must run first, since login and showError use the views it looks up.
 */
package com.lanvefen.cloudnote.dialogs;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lanvefen.cloudnote.R;
import com.lanvefen.cloudnote.gsonbeans.GsonLoginRes;
import com.lanvefen.cloudnote.network.LoginApi;
import com.lanvefen.cloudnote.network.NoteSyncApi;
import com.lanvefen.cloudnote.noteutils.NoteConfig;
import com.lanvefen.cloudnote.services.CloudNoteService;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginDialog extends DialogFragment {

    private View rootView=null;
    private TextView registerLink=null;
    private Context context;
    private LinearLayout formLayout;
    private LinearLayout progressLayout;

    private String logTag="LoginDialog";

    private TextView errorText;
    private EditText emailInput;

    private EditText passwordInput;

    /**
     * Called only after a successful login, once the new user data is saved in NoteConfig and
     * before syncing starts.
     */
    public interface OnLoginSuccessListener {
        public void onLoginSuccess();
    }
    private LoginDialog.OnLoginSuccessListener listener;
    public void setListener(LoginDialog.OnLoginSuccessListener listener) {
        this.listener = listener;
    }

    /**
     * Re-shows the form that login hid and puts the message in errorText; it leaves the progress
     * area alone, so the network-path callers hide that themselves.
     */
    public void showError(String message){
        formLayout.setVisibility(View.VISIBLE);
        errorText.setText(message);
    }

    public void login(){

        // The form is hidden and errorText cleared up front, so an old message never shows beside
        // a new attempt; each early return below brings the form back through showError.
        formLayout.setVisibility(View.GONE);
        errorText.setText("");
        Pattern pattern=Pattern.compile("[\\w.-]+@(\\w+.)+[a-z]{2,}");
        String email=emailInput.getText().toString();
        Matcher matcher=pattern.matcher(email);
        if(!matcher.matches()){
            showError(getResources().getString(R.string.notvalidemail));
            return;
        }
        String password=passwordInput.getText().toString();
        // Passwords under six characters are refused before any network call; progressLayout has
        // not been shown yet at these returns.
        if(password.length()<6){
            showError(getResources().getString(R.string.passwordshorter));
            return;
        }
        byte[] bytesOfMessage=null;
        MessageDigest md=null;
        byte[] digest=null;
        try {
            // Both exceptions are rethrown unchecked because every Java platform must support
            // UTF-8 and MD5, so these branches are not expected to run.
            bytesOfMessage = password.getBytes("UTF-8");
            md = MessageDigest.getInstance("MD5");
            digest=md.digest(bytesOfMessage);
        }catch(NoSuchAlgorithmException e){
            throw new RuntimeException("Huh, MD5 should be supported?", e);
        }catch(UnsupportedEncodingException e){
            throw new RuntimeException("Huh, UTF-8 should be supported?", e);
        }
        // Builds lower-case hex, two characters per byte, 32 for the 16-byte digest. Masking with
        // 0xFF turns byte -1 into 255, which gives ff; byte 10 becomes 0a thanks to the padding
        // zero.
        StringBuilder hexString=new StringBuilder(digest.length*2);
        for(byte b:digest){
            int i=((int)b)&0xFF;
            if(i<0x10)hexString.append('0');
            hexString.append(Integer.toHexString(i));
        }
        String encryptedPassword=hexString.toString();

        LoginApi loginApi= NoteSyncApi.getRetrofit().create(LoginApi.class);

        progressLayout.setVisibility(View.VISIBLE);
        // Retrofit runs enqueue in the background and delivers onResponse or onFailure on the
        // Android main thread, so the view updates inside them are allowed.
        loginApi.login(email,encryptedPassword,NoteConfig.getInstance(context).getDeviceId()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Cancelled while the request ran: the fragment has no activity to show the answer in.
                if(!isAdded())return;
                if(response!=null&&response.body()!=null){
                    Gson gson=new Gson();
                    GsonLoginRes loginRes=null;
                    try{
                        // string() reads the whole body at once and may throw the IOException
                        // handled below.
                        loginRes=gson.fromJson(response.body().string(),GsonLoginRes.class);
                        // Only retcode 1 counts as success; any other code shows the failure text
                        // followed by the server's message and the code in brackets.
                        if(loginRes.getRetcode()==1){
                            Toast.makeText(getActivity(),getResources().getString(R.string.loginsuccessed), Toast.LENGTH_LONG).show();
                            // The account is saved before the listener runs and before
                            // getApiAuthInfo is read for the sync, so both happen after the new
                            // data is stored; the email becomes the user name.
                            NoteConfig noteConfig=NoteConfig.getInstance(getActivity());
                            noteConfig.setUserId(String.valueOf(loginRes.getUserid()));
                            noteConfig.setUserName(email);
                            noteConfig.setUserToken(loginRes.getUsertoken());
                            noteConfig.setPassword(encryptedPassword);

                            if(listener!=null){
                                listener.onLoginSuccess();
                            }
                            NoteSyncApi.checkUpdate(Build.BRAND+" "+Build.MODEL,String.valueOf(noteConfig.getSecurityEnabled()),1);
                            NoteSyncApi.syncNotes(getActivity(),noteConfig.getApiAuthInfo(),"Android",null);

                            Intent intent=new Intent(getActivity(), CloudNoteService.class);
                            intent.putExtra("com.lanvefen.cloudnote.servicecommand","updateconfigurations");
                            getActivity().startService(intent);

                            // dismiss comes last, after every step above that needs getActivity.
                            dismiss();
                        }else{
                            showError(context.getString(R.string.loginfailed)+" "+loginRes.getRetmsg()+"("+loginRes.getRetcode()+")");
                            // progressLayout is hidden here because showError does not touch it.
                            progressLayout.setVisibility(View.GONE);
                        }
                    }catch (IOException ioe){
                        ioe.printStackTrace();
                        showError(context.getString(R.string.incomplete_data));
                        progressLayout.setVisibility(View.GONE);
                    }
                }else{
                    showError(getResources().getString(R.string.incomplete_data));
                    progressLayout.setVisibility(View.GONE);
                }
            }

            // Transport errors, such as having no connection, end here and show the network error
            // text.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressLayout.setVisibility(View.GONE);
                showError(context.getString(R.string.str_network_error));
                Log.d(logTag,"Failed");
            }
        });


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView=inflater.inflate(R.layout.login_dialog_layout,container);
        Dialog dialog=getDialog();
        dialog.setTitle(getResources().getString(R.string.login));
        context=getActivity();
        formLayout=(LinearLayout)rootView.findViewById(R.id.formLayout);
        progressLayout=(LinearLayout)rootView.findViewById(R.id.progressLayout);
        emailInput=(EditText)rootView.findViewById(R.id.emailInput);
        passwordInput=(EditText)rootView.findViewById(R.id.passwordInput);
        errorText=(TextView)rootView.findViewById(R.id.errorText);
        registerLink=(TextView)rootView.findViewById(R.id.registerlinkText);
        registerLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        TextView cancelText=(TextView)rootView.findViewById(R.id.cancelText);
        // Cancel is how the user leaves without logging in, since onCreateDialog turns cancelling
        // off.
        cancelText.setOnClickListener(new DismissClickListener(this));
        TextView loginText=(TextView)rootView.findViewById(R.id.loginText);

        loginText.setOnClickListener( new LoginClickListener(this));
        TextView forgetPasswordText=(TextView)rootView.findViewById(R.id.forgetpasswordText);
        // The forget-password text opens a RegisterDialog through OpenDialogClickListener.
        forgetPasswordText.setOnClickListener(new OpenDialogClickListener(this));

        return rootView;
    }



    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog=super.onCreateDialog(savedInstanceState);
        // The back key and outside taps no longer close the dialog, so it closes through the
        // cancel text or after a successful login.
        setCancelable(false);
        return dialog;
    }


}
