/*
 * Handles the getupdatenotice reply by writing its body text to the log; nothing else is done with
 * it.
 */
package com.lanvefen.cloudnote.network;

import android.util.Log;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 更新通知的回调：只记录服务器的通知
 */
public class FunctionTestCallback implements Callback<ResponseBody> {

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // With no body, as after an error status, nothing is logged; a failed read or a network
        // failure logs the exception.
        if (response.body() != null) {
            try {
                Log.d("UpdateNotice", response.body().string());
            } catch (IOException e) {
                Log.d("UpdateNotice", e.toString());
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable error) {
        Log.d("UpdateNotice", error.toString());
    }
}
