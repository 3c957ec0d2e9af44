// Stand-in for the EasyPermissions library (pub.devrel): a platform AlertDialog whose OK button opens
// the app's page in the system settings.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class AppSettingsDialog {

	private final Activity activity;
	private final int titleResId;
	private final int rationaleResId;

	private AppSettingsDialog(Activity activity, int titleResId, int rationaleResId) {
		this.activity = activity;
		this.titleResId = titleResId;
		this.rationaleResId = rationaleResId;
	}

	public void show() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		if (titleResId != 0) {
			builder.setTitle(titleResId);
		}
		if (rationaleResId != 0) {
			builder.setMessage(rationaleResId);
		}
		builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
						Uri.fromParts("package", activity.getPackageName(), null)));
			}
		}).setNegativeButton(android.R.string.cancel, null).show();
	}

	public static class Builder {

		private final Activity activity;
		private int titleResId;
		private int rationaleResId;

		public Builder(Activity activity) {
			this.activity = activity;
		}

		public Builder setTitle(int titleResId) {
			this.titleResId = titleResId;
			return this;
		}

		public Builder setRationale(int rationaleResId) {
			this.rationaleResId = rationaleResId;
			return this;
		}

		public AppSettingsDialog build() {
			return new AppSettingsDialog(activity, titleResId, rationaleResId);
		}
	}
}
