/*
 * Retrofit form POST to "login" with the email, the password's MD5 and the device id; the raw body
 * holds the login result.
 */
package com.lanvefen.cloudnote.network;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 登录：邮箱、密码的MD5、设备ID；返回 GsonLoginRes
 */
public interface LoginApi {
    @FormUrlEncoded
    @POST("login")
    Call<ResponseBody> login(@Field("email") String email, @Field("password") String password, @Field("deviceid") String deviceId);
}
