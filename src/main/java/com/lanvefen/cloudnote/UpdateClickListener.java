package com.lanvefen.cloudnote;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.lanvefen.cloudnote.noteutils.NoteHttpClient;
import com.xuexiang.xupdate.entity.UpdateError;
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
        c.d.a.d_2 xupdate = c.d.a.d_2.a();
        c.d.a.g.a.b("[XUpdate]");
        xupdate.c(false);
        xupdate.b(true);
        xupdate.a(false);
        xupdate.a("versionCode", UpdateUtils.getVersionCode(activity.context));
        xupdate.a("appKey", activity.getPackageName());
        xupdate.a(new c.d.a.f.c_2() {
            @Override
            public void a(UpdateError error) {
                if (error.getCode() == 2004) {
                    Toast.makeText(activity.context, "当前已是最新版本！", Toast.LENGTH_SHORT).show();
                } else {
                    Log.d("MainActivity", "error: " + error.getCode());
                }
            }
        });
        com.xuexiang.xupdate.utils.a.a(true);

        xupdate.a(new NoteHttpClient());
        xupdate.a(activity.getApplication());
        c.d.a.c_2.b_2 updateBuilder = c.d.a.d_2.a(activity.context);
        updateBuilder.a("http://updates.example/update/android/checkupdate.php");

        updateBuilder.a();
    }
}
