/*
 * On each click, configures the XUpdate library and starts a manual update check against the
 * server. It sets request parameters, a failure handler and the app's own HTTP service before the
 * check. Because these settings and init run on every click, the global XUpdate instance is
 * configured again each time.
 */
package com.lanvefen.cloudnote;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.lanvefen.cloudnote.config.AppConfig;
import com.lanvefen.cloudnote.noteutils.NoteHttpClient;
import com.xuexiang.xupdate.UpdateManager;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;
import com.xuexiang.xupdate.logs.UpdateLog;
import com.xuexiang.xupdate.utils.ApkInstallUtils;
import com.xuexiang.xupdate.utils.UpdateUtils;

/**
 * 检查更新按钮单击事件监听器
 */
class UpdateClickListener implements View.OnClickListener {

    final MainActivity activity;

    UpdateClickListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        XUpdate xupdate = XUpdate.get();
        UpdateLog.debug("[XUpdate]");
        xupdate.isWifiOnly(false);
        xupdate.isGet(true);
        xupdate.isAutoMode(false);
        // The installed version code and package name are sent as GET parameters (isGet is true),
        // so the server can decide whether a newer build exists.
        xupdate.param("versionCode", UpdateUtils.getVersionCode(activity.context));
        xupdate.param("appKey", activity.getPackageName());
        xupdate.setOnUpdateFailureListener(new OnUpdateFailureListener() {
            @Override
            public void onFailure(UpdateError error) {
                // Error code 2004 is reported to the user as "already the latest version". Any
                // other error code is only logged.
                if (error.getCode() == 2004) {
                    Toast.makeText(activity.context, "当前已是最新版本！", Toast.LENGTH_SHORT).show();
                } else {
                    Log.d("MainActivity", "error: " + error.getCode());
                }
            }
        });
        ApkInstallUtils.setSupportSilentInstall(true);

        xupdate.setIUpdateHttpService(new NoteHttpClient());
        xupdate.init(activity.getApplication());
        UpdateManager.Builder updateBuilder = XUpdate.newBuild(activity.context);
        // The check URL passes through AppConfig.serverUrl before the request is built.
        updateBuilder.updateUrl(AppConfig.serverUrl("http://updates.example/update/android/checkupdate.php"));

        updateBuilder.update();
    }
}
