// Stand-in for the XUpdate library (xuexiangjys): asks the update URL through the app's
// IUpdateHttpService and shows a dialog naming a newer version (no download or install).
package com.xuexiang.xupdate;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.logs.UpdateLog;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.xuexiang.xupdate.utils.UpdateUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class UpdateManager {

	private UpdateManager() {
	}

	public static class Builder {

		private final Context context;
		private String updateUrl;

		Builder(Context context) {
			this.context = context;
		}

		public Builder updateUrl(String url) {
			this.updateUrl = url;
			return this;
		}

		/** Asks the update URL (with the XUpdate params) and answers on the main thread. */
		public void update() {
			final XUpdate xUpdate = XUpdate.get();
			if (xUpdate.application == null || xUpdate.httpService == null) {
				xUpdate.fail(UpdateError.CHECK_REQUEST_FAILED, "XUpdate not initialised or no IUpdateHttpService");
				return;
			}
			final Handler mainThread = new Handler(Looper.getMainLooper());
			IUpdateHttpService.Callback callback = new IUpdateHttpService.Callback() {
				@Override
				public void onSuccess(final String result) {
					mainThread.post(new Runnable() {
						@Override
						public void run() {
							checkReply(xUpdate, result);
						}
					});
				}

				@Override
				public void onError(final Throwable error) {
					mainThread.post(new Runnable() {
						@Override
						public void run() {
							xUpdate.fail(UpdateError.CHECK_REQUEST_FAILED, String.valueOf(error));
						}
					});
				}
			};
			Map<String, Object> params = new LinkedHashMap<String, Object>(xUpdate.params);
			UpdateLog.d("checking " + updateUrl + " with " + params);
			if (xUpdate.isGet) {
				xUpdate.httpService.asyncGet(updateUrl, params, callback);
			} else {
				xUpdate.httpService.asyncPost(updateUrl, params, callback);
			}
		}

		/**
		 * Reads {"Code":0,"Msg":"","UpdateStatus":0|1,"VersionCode":n,"VersionName":"...","ModifyContent":"..."}.
		 */
		private void checkReply(XUpdate xUpdate, String result) {
			UpdateLog.d("reply: " + result);
			try {
				JSONObject reply = new JSONObject(result == null ? "" : result);
				if (reply.getInt("Code") != 0) {
					xUpdate.fail(UpdateError.CHECK_BAD_REPLY, reply.optString("Msg"));
					return;
				}
				if (reply.getInt("UpdateStatus") == 0
						|| reply.getInt("VersionCode") <= UpdateUtils.getVersionCode(context)) {
					xUpdate.fail(UpdateError.CHECK_NO_NEW_VERSION, "no new version");
					return;
				}
				new AlertDialog.Builder(context).setTitle("New version " + reply.optString("VersionName"))
						.setMessage(reply.optString("ModifyContent")).setPositiveButton(android.R.string.ok, null)
						.show();
			} catch (JSONException e) {
				xUpdate.fail(UpdateError.CHECK_BAD_REPLY, e.getMessage());
			}
		}
	}
}
