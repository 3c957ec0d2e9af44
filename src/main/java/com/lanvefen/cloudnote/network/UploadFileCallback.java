/*
 * Reads the upload reply as GsonCommonRes and logs its code and message when the code is not 1;
 * the outcome is not passed on to anything else.
 */
package com.lanvefen.cloudnote.network;

import android.util.Log;

import com.google.gson.Gson;
import com.lanvefen.cloudnote.gsonbeans.GsonCommonRes;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 上传语音/图片文件的回调
 */
public class UploadFileCallback implements Callback<ResponseBody> {

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.body() != null) {
            try {
                GsonCommonRes res = new Gson().fromJson(response.body().string(), GsonCommonRes.class);
                // A null parse result, as from an empty body, is skipped without a log; retcode 1
                // counts as success.
                if (res != null && res.getRetcode() != 1) {
                    Log.d("UploadFile", "上传文件失败！(" + res.getRetcode() + ")" + res.getRetmsg());
                }
            } catch (IOException e) {
                Log.d("UploadFile", "上传文件失败！" + e);
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable error) {
        Log.d("UploadFile", "上传文件失败！" + error);
    }
}
