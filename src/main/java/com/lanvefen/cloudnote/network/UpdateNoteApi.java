/*
 * Retrofit form POST to "updatenotes" sending the user's id, token and device id, a mode string,
 * and the changed notes as a JSON array in the json field.
 */
package com.lanvefen.cloudnote.network;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 上传本地改动的便签（json 为 NoteBean 的数组）
 */
public interface UpdateNoteApi {
    @FormUrlEncoded
    @POST("updatenotes")
    Call<ResponseBody> updateNotes(@Field("userid") int userId, @Field("usertoken") String token, @Field("deviceid") String deviceId, @Field("mode") String mode, @Field("json") String json);
}
