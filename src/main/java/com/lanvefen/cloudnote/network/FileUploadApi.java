package com.lanvefen.cloudnote.network;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 上传语音/图片文件：url 带 userid, usertoken, deviceid, notetype, filename 参数，body 为文件内容
 */
public interface FileUploadApi {
    @POST
    Call<ResponseBody> uploadfiles(@Url String url, @Body RequestBody body);
}
