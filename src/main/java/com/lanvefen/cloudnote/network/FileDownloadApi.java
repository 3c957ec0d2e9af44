/*
 * Retrofit form POST to "downloadfile" that sends the user's id, token, device id and note id and
 * returns the raw body as the note's file content.
 */
package com.lanvefen.cloudnote.network;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 下载便签的语音/图片文件；返回文件内容
 */
public interface FileDownloadApi {
    @FormUrlEncoded
    @POST("downloadfile")
    Call<ResponseBody> downloadFile(@Field("userid") int userId, @Field("usertoken") String token, @Field("deviceid") String deviceId, @Field("noteid") String noteId);
}
