/*
 * Takes the downloadfile reply for one note and writes its bytes to the voice or hand-written path
 * chosen by notetype, then compares the file's MD5 with the expected value. Failures are only
 * logged; nothing is retried or reported back.
 */
package com.lanvefen.cloudnote.network;

import android.content.Context;
import android.util.Log;

import com.lanvefen.cloudnote.noteutils.FileUtils;
import com.lanvefen.cloudnote.noteutils.NoteFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 下载文件的回调：把文件内容写到便签的语音/图片文件
 */
public class FileDownloadCallback implements Callback<ResponseBody> {
    private final Context context;
    private final int notetype;
    private final String noteid;
    private final String filemd5;

    public FileDownloadCallback(Context context, int notetype, String noteid, String filemd5) {
        this.context = context;
        this.notetype = notetype;
        this.noteid = noteid;
        this.filemd5 = filemd5;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // An error status or empty body leaves any existing file untouched.
        if (!response.isSuccessful() || response.body() == null) {
            Log.d("FileDownload", "下载文件失败！" + noteid + " (" + response.code() + ")");
            return;
        }
        File file = new File(NoteFileUtils.getNoteFilePath(context, notetype, noteid));
        // The file is overwritten from the start, and both streams close even when a write fails.
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            Log.d("FileDownload", "下载文件失败！" + e);
            return;
        }
        // A null filemd5 skips the check; a mismatch, including an unreadable file whose hash
        // comes back as "", is only logged and the file stays.
        if (filemd5 != null && !filemd5.equalsIgnoreCase(FileUtils.computeMd5(file))) {
            Log.d("FileDownload", "md5 mismatch: " + noteid);
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable error) {
        Log.d("FileDownload", "下载文件失败！" + error);
    }
}
