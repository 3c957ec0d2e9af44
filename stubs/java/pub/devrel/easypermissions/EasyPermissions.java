// Stand-in for the EasyPermissions library (pub.devrel): hands on to the platform permission calls
// and dispatches the results to PermissionCallbacks receivers.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class EasyPermissions {

	public interface PermissionCallbacks {
		void onPermissionsGranted(int requestCode, List<String> perms);

		void onPermissionsDenied(int requestCode, List<String> perms);
	}

	private EasyPermissions() {
	}

	public static boolean hasPermissions(Context context, String... perms) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			return true;
		}
		for (String perm : perms) {
			if (context.checkSelfPermission(perm) != PackageManager.PERMISSION_GRANTED) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Asks the platform for the permissions. When already held, the activity is told at once; when the
	 * platform says a rationale should be shown, it is shown first and a refusal counts as a denial.
	 */
	public static void requestPermissions(final Activity activity, String rationale, final int requestCode,
			final String... perms) {
		if (hasPermissions(activity, perms)) {
			reportAll(activity, requestCode, perms, PackageManager.PERMISSION_GRANTED);
			return;
		}
		boolean showRationale = false;
		for (String perm : perms) {
			showRationale |= activity.shouldShowRequestPermissionRationale(perm);
		}
		if (!showRationale) {
			activity.requestPermissions(perms, requestCode);
			return;
		}
		new AlertDialog.Builder(activity).setMessage(rationale).setCancelable(false)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						activity.requestPermissions(perms, requestCode);
					}
				}).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						reportAll(activity, requestCode, perms, PackageManager.PERMISSION_DENIED);
					}
				}).show();
	}

	private static void reportAll(Activity activity, int requestCode, String[] perms, int result) {
		int[] results = new int[perms.length];
		Arrays.fill(results, result);
		onRequestPermissionsResult(requestCode, perms, results, activity);
	}

	/** Splits the results into granted and denied and tells each receiver that implements PermissionCallbacks. */
	public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults,
			Object... receivers) {
		List<String> granted = new ArrayList<String>();
		List<String> denied = new ArrayList<String>();
		for (int i = 0; i < permissions.length; i++) {
			if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
				granted.add(permissions[i]);
			} else {
				denied.add(permissions[i]);
			}
		}
		for (Object receiver : receivers) {
			if (!(receiver instanceof PermissionCallbacks)) {
				continue;
			}
			PermissionCallbacks callbacks = (PermissionCallbacks) receiver;
			if (!granted.isEmpty()) {
				callbacks.onPermissionsGranted(requestCode, granted);
			}
			if (!denied.isEmpty()) {
				callbacks.onPermissionsDenied(requestCode, denied);
			}
		}
	}

	/** True when one of the (denied) permissions may no longer be asked for: the platform shows no rationale. */
	public static boolean somePermissionPermanentlyDenied(Activity activity, List<String> deniedPerms) {
		for (String perm : deniedPerms) {
			if (!activity.shouldShowRequestPermissionRationale(perm)) {
				return true;
			}
		}
		return false;
	}
}
