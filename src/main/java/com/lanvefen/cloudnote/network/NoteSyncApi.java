/*
 * Sends the app's note requests to the server through Retrofit and keeps the local SQLite notes
 * table in step with what comes back. Each request builds its own client in createHttpClient,
 * whose TLS trust comes from a certificate in the app's assets, and replies reach callback classes
 * on the main thread. fetchNoteDetail posts a RefreshNotesEvent and asks for the user's notes;
 * saveFetchedNotes stores such a reply, merges lines with uncommitted local text, flags removed
 * notes deleted, queues downloads of missing voice and image files and posts NotesChangedEvent.
 * syncNotes uploads uncommitted notes, while uploadFile, deleteNote and checkUpdate each send a
 * single request.
 */
package com.lanvefen.cloudnote.network;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.lanvefen.cloudnote.NoteApplication;
import com.lanvefen.cloudnote.beans.ApiAuthInfo;
import com.lanvefen.cloudnote.beans.NoteBean;
import com.lanvefen.cloudnote.config.AppConfig;
import com.lanvefen.cloudnote.events.NoteUploadStateEvent;
import com.lanvefen.cloudnote.events.NotesChangedEvent;
import com.lanvefen.cloudnote.events.RefreshNotesEvent;
import com.lanvefen.cloudnote.gsonbeans.GsonCommonRes;
import com.lanvefen.cloudnote.gsonbeans.GsonGetNotesRes;
import com.lanvefen.cloudnote.gsonbeans.GsonNoteBean;
import com.lanvefen.cloudnote.noteutils.NoteConfig;
import com.lanvefen.cloudnote.noteutils.NoteFileUtils;
import com.lanvefen.cloudnote.receivers.UpdateAlarmReceiver;

import org.greenrobot.eventbus.EventBus;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.internal.tls.OkHostnameVerifier;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Field;
import retrofit2.http.POST;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class NoteSyncApi {

    /**
     * 保存从服务器获取的便签，并下载本地缺少的语音/图片文件
     */
    static void saveFetchedNotes(Context context, String json) {
        // A null or empty reply parses to null, and a reply without notes is skipped too; then
        // nothing is written, no event is posted and the sync time stays unchanged.
        GsonGetNotesRes res = new Gson().fromJson(json, GsonGetNotesRes.class);
        if (res != null && res.getNotes() != null) {
            List<GsonNoteBean> downloadList = new ArrayList<>();
            // One connection serves the whole loop and is closed before the downloads start.
            SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(AppConfig.getDatabasePath(context), null);
            for (GsonNoteBean bean : res.getNotes()) {
                // Only notes with deleted other than 1 and shownote other than 0 are stored; every
                // other note falls through to the deletion step below.
                if (bean.getDeleted() != 1 && bean.getShownote() != 0) {
                    Cursor cursor = database.rawQuery("select id,commited, mynote from notes where id=?",
                            new String[]{String.valueOf(bean.getNoteid())});
                    // An existing row is updated; a missing one is inserted in the else branch.
                    if (cursor.getCount() != 0) {
                        String mynote = bean.getMynote();
                        cursor.moveToNext();
                        if (cursor.getInt(cursor.getColumnIndex("commited")) == 0) {
                            // 本地有未上传的修改时，合并服务器与本地的内容行（去掉重复行）
                            String localNote = cursor.getString(cursor.getColumnIndex("mynote"));
                            List<String> mergedLines = new ArrayList<>();
                            // Java's split drops trailing empty strings, so a final newline adds
                            // no empty line.
                            String[] serverLines = mynote.split("\n");
                            String[] localLines = localNote.split("\n");
                            int lineCount = serverLines.length > localLines.length ? serverLines.length : localLines.length;
                            // Walks both texts side by side, taking the server line and then the
                            // local line at each index and skipping any line already taken. Server
                            // "a\nb" with local "a\nc" gives a, b, c, so "a\nb\nc\n"; repeated
                            // lines, blank ones included, survive only once.
                            for (int i = 0; i < lineCount; i++) {
                                if (i < serverLines.length && !mergedLines.contains(serverLines[i])) {
                                    mergedLines.add(serverLines[i]);
                                }
                                if (i < localLines.length && !mergedLines.contains(localLines[i])) {
                                    mergedLines.add(localLines[i]);
                                }
                            }
                            // The merged text is rebuilt with a newline after every line, the last
                            // one included.
                            mynote = "";
                            for (String line : mergedLines) {
                                mynote = mynote + line + "\n";
                            }
                        }
                        // Numeric fields are written into the SQL text and text fields are bound
                        // as parameters; commited and ctime are left as they were, so a merged
                        // note stays uncommitted.
                        database.execSQL("update notes set mynote=?,notetype=" + bean.getNotetype()
                                + ",shownote=" + bean.getShownote() + ",form_x=" + bean.getForm_x()
                                + ",form_y=" + bean.getForm_y() + ",form_w=" + bean.getForm_w()
                                + ",form_h=" + bean.getForm_h() + ",form_trans=" + bean.getForm_trans()
                                + ",fontcolor=" + bean.getFontcolor() + ",fontname=?,fontsize=" + bean.getFontsize()
                                + ",fontbold=" + bean.getFontbold() + ",bgcolorindex=" + bean.getBgcolorindex()
                                + ",istopmost=" + bean.getIstopmost() + ",autoheight=" + bean.getAutoheight()
                                + ",showaslist=" + bean.getShowaslist() + ",alerttype=" + bean.getAlerttype()
                                + ",alertvalue1=?,alertvalue2=?,alertvalue3=?, modifytime=?  where id=?",
                                new Object[]{mynote, String.valueOf(bean.getFontname()),
                                        String.valueOf(bean.getAlertvalue1()), String.valueOf(bean.getAlertvalue2()),
                                        String.valueOf(bean.getAlertvalue3()), String.valueOf(bean.getModifytime()),
                                        String.valueOf(bean.getNoteid())});
                        // && binds before ||, so voice notes (type 1) are always checked, while
                        // image notes (type 2) also need deleted 0 and shownote 1; a type 2 note
                        // with shownote 2 is stored but not downloaded.
                        if (bean.getNotetype() == 1
                                || bean.getNotetype() == 2 && bean.getDeleted() == 0 && bean.getShownote() == 1) {
                            String filePath = NoteFileUtils.getNoteFilePath(context, bean.getNotetype(),
                                    bean.getNoteid());
                            // A file already on disk is not fetched again.
                            if (!new File(filePath).exists()) {
                                downloadList.add(bean);
                            }
                        }
                    } else {
                        // New rows get an empty ctime, deleted 0 and commited 1, since their
                        // content comes straight from the server.
                        database.execSQL("insert into notes(id, mynote, notetype, ctime, shownote, form_x, form_y, form_w, form_h, form_trans, fontcolor, fontname, fontsize, fontbold,bgcolorindex, istopmost, autoheight, showaslist, alerttype, alertvalue1, alertvalue2, alertvalue3, modifytime, deleted, commited) values (?,?,"
                                + bean.getNotetype() + ",'', " + bean.getShownote() + "," + bean.getForm_x()
                                + "," + bean.getForm_y() + "," + bean.getForm_w() + "," + bean.getForm_h()
                                + "," + bean.getForm_trans() + "," + bean.getFontcolor() + ",?,"
                                + bean.getFontsize() + "," + bean.getFontbold() + "," + bean.getBgcolorindex()
                                + "," + bean.getIstopmost() + "," + bean.getAutoheight() + ","
                                + bean.getShowaslist() + "," + bean.getAlerttype() + ",? ,?,? ,?, 0, 1)",
                                new Object[]{String.valueOf(bean.getNoteid()), bean.getMynote(),
                                        String.valueOf(bean.getFontname()), String.valueOf(bean.getAlertvalue1()),
                                        String.valueOf(bean.getAlertvalue2()), String.valueOf(bean.getAlertvalue3()),
                                        String.valueOf(bean.getModifytime())});
                        // Every new voice or image note is queued, with no check for an existing
                        // file.
                        if (bean.getNotetype() == 1 || bean.getNotetype() == 2) {
                            downloadList.add(bean);
                        }
                    }
                    // Each stored note, updated or new, has its alarm set from its id.
                    com.handmark.pulltorefresh.library.NetworkUtils.setNoteAlarm(context, bean.getNoteid());
                    cursor.close();
                    continue;
                }
                // 服务器上已删除或不显示的便签，在本地标记为删除
                if (context != null) {
                    // Removed notes keep their row: the alarm is cancelled and the row flagged
                    // deleted=1 through a second connection opened for this one update; an id with
                    // no local row changes nothing.
                    com.handmark.pulltorefresh.library.NetworkUtils.cancelNoteAlarm(context, bean.getNoteid());
                    SQLiteDatabase deleteDatabase = SQLiteDatabase.openOrCreateDatabase(AppConfig.getDatabasePath(context),
                            null);
                    deleteDatabase.execSQL("update notes set deleted=1 where id=?",
                            new Object[]{String.valueOf(bean.getNoteid())});
                    deleteDatabase.close();
                }
            }
            database.close();
            NoteConfig noteConfig = NoteConfig.getInstance(context);
            for (GsonNoteBean bean : downloadList) {
                NoteFileUtils.getNoteFilePath(context, bean.getNotetype(), bean.getNoteid());
                // Each download sends the user id, token and device id from the auth info together
                // with the note id.
                ApiAuthInfo info = noteConfig.getAuthInfo();
                int notetype = bean.getNotetype();
                String noteid = bean.getNoteid();
                String filemd5 = bean.getFilemd5();
                // Each download gets a fresh client and its own FileDownloadCallback, which
                // receives the note type, the id and the server's file md5.
                createHttpClient().create(FileDownloadApi.class).downloadFile(info.getUserId(), info.getUserToken(), info.getDeviceId(), noteid)
                        .enqueue(new FileDownloadCallback(context, notetype, noteid, filemd5));
            }
            // Posted once all rows are written, before the asynchronous downloads finish.
            EventBus.getDefault().post(new NotesChangedEvent());
            // The sync time is stored in milliseconds, then the next update is scheduled.
            AppConfig.lastSyncTime = Calendar.getInstance().getTimeInMillis();
            UpdateAlarmReceiver.scheduleNextUpdate(context);
        }
    }

    /**
     * With a null json, every note whose commited flag is 0 is serialized with Gson and sent, so
     * nothing pending gives "[]"; a caller's json is sent as given, and mode is passed through
     * unchanged.
     */
    public static void syncNotes(Context context, ApiAuthInfo authInfo, String mode, String json) {
        Retrofit retrofit = createHttpClient();

        if (json == null) {
            // 上传更新
            List<NoteBean> list = NoteApplication.getInstance().getDaoSession().getNoteBeanDao().queryRaw("where commited=0", new String[0]);
            json = new Gson().toJson(list);
        }

        // 发送上传便签状态的通知
        EventBus.getDefault().post(new NoteUploadStateEvent(1));

        // The upload-state event goes out before the request is queued; UploadNotesCallback
        // handles the reply.
        UpdateNoteApi updatenotesApi = retrofit.create(UpdateNoteApi.class);
        updatenotesApi.updateNotes(authInfo.getUserId(), authInfo.getUserToken(), authInfo.getDeviceId(), mode, json)
                .enqueue(new UploadNotesCallback());
    }

    /**
     * 创建基于okhttp的Retrofit实现，该实现用了SSL的证书检验及主机名检验
     */
    public static Retrofit createHttpClient() {
        OkHttpClient okClient = null;
        try {
            // createSslContext throws a RuntimeException when the context can't be built, which
            // the catch below turns into a default OkHttpClient.
            SSLContext sslContext = createSslContext("jeoe_cert.cer");
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trust store.
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            // OkHttp's sslSocketFactory takes one X509TrustManager with the factory, so anything
            // but exactly one X509 manager ends in the fallback client.
            if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
            }
            X509TrustManager trustManager = (X509TrustManager) trustManagers[0];
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            clientBuilder.hostnameVerifier(OkHostnameVerifier.INSTANCE);
            // The socket factory trusts the certificate from the assets and is paired with the
            // platform's default trust manager.
            clientBuilder.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
            // Connect, read and write each time out after 20 seconds.
            clientBuilder.connectTimeout(20, TimeUnit.SECONDS);
            clientBuilder.readTimeout(20, TimeUnit.SECONDS);
            clientBuilder.writeTimeout(20, TimeUnit.SECONDS);
            okClient = clientBuilder.build();
        } catch (Exception e) {
            e.printStackTrace();
            // without the TLS setup a plain client still serves http servers
            okClient = new OkHttpClient();
        }

        Retrofit.Builder builder = new Retrofit.Builder();
        builder.client(okClient);
        // Retrofit's baseUrl throws IllegalArgumentException unless the URL's path ends with a
        // slash; the relative endpoints resolve against it.
        builder.baseUrl(AppConfig.apiBaseUrl);
        // replies on the main thread, as Retrofit does on a device (also where it runs on a plain JVM)
        builder.callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command));
        return builder.build();
    }

    /**
     * The Retrofit of the app's API (the same one createHttpClient builds)
     */
    public static Retrofit getRetrofit() {
        // Every call builds a new client, so callers share no instance.
        return createHttpClient();
    }

    /**
     * After a login is shown, and for the periodic sync: fetch the user's notes, then send the local
     * changes (merged with the server's lines) once the fetch's answer is saved
     */
    public static void syncLoginState(Context context, int userId, String userToken, String deviceId) {
        // Passes sendAfter true, where the public fetchNoteDetail passes false.
        fetchNoteDetail(context, userId, userToken, deviceId, true);
    }

    /**
     * Reads one X.509 certificate from the app's assets into a new BKS key store under the alias
     * "ca". Any failure is logged and null is returned, and createSslContext then falls back to
     * the platform's default trust store, since a null KeyStore means that.
     */
    private static KeyStore loadCertificateKeyStore(String filename) {
        KeyStore keyStore = null;
        try {
            AssetManager assetManager = NoteApplication.getInstance().getAssets();
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            InputStream cert = assetManager.open(filename);
            Certificate ca = null;
            try {
                ca = cf.generateCertificate(cert);
                android.util.Log.e("SslUtils", "ca=" + ((X509Certificate) ca).getSubjectDN());
            } finally {
                // The asset stream is closed even when parsing throws.
                cert.close();
            }
            keyStore = KeyStore.getInstance("BKS");
            // load(null, null) creates an empty store; setCertificateEntry fails on a store that
            // was never loaded.
            keyStore.load(null, null);
            keyStore.setCertificateEntry("ca", ca);

        } catch (Exception e) {
            android.util.Log.e("SslUtils", "Error during getting keystore", e);
        }

        return keyStore;
    }

    /**
     * 获取在线便签
     */
    public static void fetchNoteDetail(Context context, int userId, String userToken, String deviceId) {
        fetchNoteDetail(context, userId, userToken, deviceId, false);
    }

    /**
     * Each fetch posts RefreshNotesEvent(0) and queues the request with a GetNotesCallback holding
     * the context and the sendAfter flag.
     */
    private static void fetchNoteDetail(Context context, int userId, String userToken, String deviceId, boolean sendAfter) {
        Retrofit retrofit = createHttpClient();

        // 发送刷新便签状态的通知
        EventBus.getDefault().post(new RefreshNotesEvent(0));

        GetNotesApi notesApi = retrofit.create(GetNotesApi.class);
        notesApi.getNotes(userId, userToken, deviceId).enqueue(new GetNotesCallback(context, sendAfter));
    }

    /**
     * 上传图片/音频文件
     *
     * @param authInfo    用户ID,Token,设备ID
     * @param noteType    语音/图片
     * @param fileName    所生成的文件名
     * @param fileAbsPath 本地文件路径
     */
    public static void uploadFile(ApiAuthInfo authInfo, int noteType, String fileName, String fileAbsPath) {
        File file = new File(fileAbsPath);
        // The whole file is sent as an octet-stream body.
        RequestBody fileReqBody = RequestBody.create(
                MediaType.parse("application/octet-stream"), file);

        Retrofit retrofit = createHttpClient();

        FileUploadApi fileUploadApi = retrofit.create(FileUploadApi.class);
        // The upload path and its query string are joined by hand and resolved against the base
        // URL.
        String url = "uploadfiles?userid=" + authInfo.getUserId() + "&usertoken=" + authInfo.getUserToken() + "&deviceid=" + authInfo.getDeviceId()
                + "&notetype=" + noteType + "&filename=" + fileName;
        fileUploadApi.uploadfiles(url, fileReqBody).enqueue(new UploadFileCallback());
    }

    public static void deleteNote(ApiAuthInfo authInfo, String localId) {
        Retrofit retrofit = createHttpClient();
        NoteDeleteApi noteDeleteApi = retrofit.create(NoteDeleteApi.class);
        // The answer is only logged on failure; nothing is retried or changed locally.
        noteDeleteApi.deleteNote(authInfo.getUserId(), authInfo.getUserToken(),
                authInfo.getDeviceId(), localId).enqueue(new Callback<ResponseBody>() {

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable error) {
                android.util.Log.d("ReqDeleteNote", "删除便签失败！" + error.toString());
            }

            @Override
            public void onResponse(Call<ResponseBody> call,
                          Response<ResponseBody> response) {
                if (response != null && response.body() != null) {
                    Gson gsonBuilder = new Gson();
                    try {
                        // body().string() reads the whole body once; a retcode other than 1 counts
                        // as a failed delete.
                        GsonCommonRes res = gsonBuilder.fromJson(response.body().string(), GsonCommonRes.class);
                        if (res.getRetcode() != 1) {
                            android.util.Log.d("ReqDeleteNote", "删除便签失败！(" + res.getRetcode() + ")" + res.getRetmsg());
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

        });
    }

    public static void checkUpdate(String deviceId, String appVersion, int deviceType) {
        Retrofit retrofit = createHttpClient();

        FunctionTestApi getNoticesApi = retrofit.create(FunctionTestApi.class);
        getNoticesApi.getUpdateNotice(deviceId, appVersion, deviceType)
                .enqueue(new FunctionTestCallback());
    }

    /**
     * Builds an SSL context whose trust managers come from the asset's key store, with no key
     * managers, so no client certificate is offered. Any failure is logged and rethrown as a
     * RuntimeException.
     */
    public static SSLContext createSslContext(String filename) {
        try {
            KeyStore keyStore = loadCertificateKeyStore(filename);

            SSLContext sslContext = SSLContext.getInstance("SSL");
            TrustManagerFactory tmf = TrustManagerFactory
                    .getInstance(TrustManagerFactory.getDefaultAlgorithm());

            tmf.init(keyStore);

            sslContext.init(null, tmf.getTrustManagers(), new SecureRandom());
            return sslContext;
        } catch (Exception e) {
            android.util.Log.e("SslUtils", "Error during creating SslContext for certificate from assets", e);
            throw new RuntimeException("Error during creating SslContext for certificate from assets");
        }
    }

    /**
     * Form-encoded POST to "deletenote" relative to the base URL, with the fields userid,
     * usertoken, deviceid and nid.
     */
    public static interface NoteDeleteApi {
        @FormUrlEncoded
        @POST("deletenote")
        public Call<ResponseBody> deleteNote(@Field("userid") int userId, @Field("usertoken") String token, @Field("deviceid") String deviceId, @Field("nid") String noteId);
    }

}
