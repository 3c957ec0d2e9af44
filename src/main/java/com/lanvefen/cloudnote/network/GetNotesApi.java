/*
 * Retrofit form POST to "getnotes" with the user's id, token and device id; the raw body carries
 * the user's server notes.
 */
package com.lanvefen.cloudnote.network;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 获取用户的在线便签；返回 GsonGetNotesRes
 */
public interface GetNotesApi {
    @FormUrlEncoded
    @POST("getnotes")
    Call<ResponseBody> getNotes(@Field("userid") int userId, @Field("usertoken") String token, @Field("deviceid") String deviceId);
}
