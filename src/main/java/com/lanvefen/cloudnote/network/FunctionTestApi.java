/*
 * Retrofit form POST to "getupdatenotice" sending the device id, app version and a numeric device
 * type; the reply comes back as a raw body.
 */
package com.lanvefen.cloudnote.network;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 获取更新通知
 */
public interface FunctionTestApi {
    @FormUrlEncoded
    @POST("getupdatenotice")
    Call<ResponseBody> getUpdateNotice(@Field("deviceid") String deviceId, @Field("appversion") String appVersion, @Field("devicetype") int deviceType);
}
