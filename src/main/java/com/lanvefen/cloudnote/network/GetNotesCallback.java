/*
 * Passes the getnotes reply body to NoteSyncApi.saveFetchedNotes and, when sendAfter is set, then
 * starts an upload of local changes with the stored credentials. Both the response path and the
 * failure path end by posting RefreshNotesEvent(2).
 */
package com.lanvefen.cloudnote.network;

import android.content.Context;
import android.util.Log;

import com.lanvefen.cloudnote.events.RefreshNotesEvent;
import com.lanvefen.cloudnote.noteutils.NoteConfig;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 获取在线便签的回调：保存取到的便签（sendAfter时再上传未提交的便签），然后结束刷新状态
 */
public class GetNotesCallback implements Callback<ResponseBody> {
    private final Context context;
    private final boolean sendAfter;

    public GetNotesCallback(Context context, boolean sendAfter) {
        this.context = context;
        this.sendAfter = sendAfter;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.body() != null) {
            try {
                NoteSyncApi.saveFetchedNotes(context, response.body().string());
                if (sendAfter) {
                    // Runs only after the fetched notes were saved, so the upload follows the
                    // merge; a failed read skips both.
                    NoteSyncApi.syncNotes(context, NoteConfig.getInstance(context).getApiAuthInfo(), "Android", null);
                }
            } catch (IOException e) {
                Log.d("GetNotes", "获取便签失败！" + e);
            }
        }
        // Posted after a response whether or not the body could be read and saved.
        EventBus.getDefault().post(new RefreshNotesEvent(2));
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable error) {
        Log.d("GetNotes", "获取便签失败！" + error);
        EventBus.getDefault().post(new RefreshNotesEvent(2));
    }
}
