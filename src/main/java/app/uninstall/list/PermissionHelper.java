package app.uninstall.list;

import android.Manifest;

import androidx.core.app.ActivityCompat;
import bazinga.uninstaller.main;
import permissions.dispatcher.PermissionUtils;

/**
 * Handle permissions.
 */
public final class PermissionHelper {
	
	public final static String[] STORAGE_PERMISSIONS = {
			Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE
	};
	
	/**
	 * Check the storage permissions. If granted, call the activity, otherwise request them.
	 */
	public static void requestStoragePermissions(main activity) {
		// The request code 5 must match the one tested in onRequestPermissionsResult.
		if (PermissionUtils.hasSelfPermissions(activity, STORAGE_PERMISSIONS)) {
			activity.openNextScreen();
		} else {
			ActivityCompat.requestPermissions(activity, STORAGE_PERMISSIONS,
					5);
		}
	}
	
	/**
	 * Handle the result of a permission request.
	 */
	public static void onRequestPermissionsResult(main activity, int requestCode, int[] grantResults) {
		// Results carrying any other request code are ignored here.
		if (requestCode == 5) {
			if (PermissionUtils.verifyPermissions(grantResults)) {
				activity.openNextScreen();
			} else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, STORAGE_PERMISSIONS)) {
				// denied with no rationale to show
				activity.showHelpDialog();
			}
		}
	}
}
