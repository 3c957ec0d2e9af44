/*
 * Parses the updatenotes reply as GsonUploadNotesRes: retcode 1 marks notes as committed in the
 * database, and any other code is logged. Both the response path and the failure path end by
 * posting NoteUploadStateEvent(2) so the upload state can be cleared.
 */
package com.lanvefen.cloudnote.network;

import android.util.Log;

import com.google.gson.Gson;
import com.lanvefen.cloudnote.NoteApplication;
import com.lanvefen.cloudnote.events.NoteUploadStateEvent;
import com.lanvefen.cloudnote.gsonbeans.GsonUploadNotesRes;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 上传便签的回调：服务器接受后把已上传的便签标记为已提交
 */
public class UploadNotesCallback implements Callback<ResponseBody> {

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.body() != null) {
            try {
                GsonUploadNotesRes res = new Gson().fromJson(response.body().string(), GsonUploadNotesRes.class);
                if (res != null && res.getRetcode() == 1) {
                    // Sets commited=1 on every notes row that is still 0 when the reply arrives.
                    NoteApplication.getInstance().getDatabase().execSQL("update notes set commited=1 where commited=0");
                } else if (res != null) {
                    Log.d("UploadNotes", "上传便签失败！(" + res.getRetcode() + ")" + res.getRetmsg());
                }
            } catch (IOException e) {
                Log.d("UploadNotes", "上传便签失败！" + e);
            }
        }
        // Posted after any response, whether the upload was accepted or not.
        EventBus.getDefault().post(new NoteUploadStateEvent(2));
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable error) {
        Log.d("UploadNotes", "上传便签失败！" + error);
        EventBus.getDefault().post(new NoteUploadStateEvent(2));
    }
}
