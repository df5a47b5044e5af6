package app.uninstall.list;

import android.Manifest;
import android.content.Context;

import a.h.d.a_2;
import bazinga.uninstaller.main;
import j.a.b_2;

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
		if (b_2.a((Context) activity, STORAGE_PERMISSIONS)) {
			activity.openNextScreen();
		} else {
			a_2.a(activity, STORAGE_PERMISSIONS,
					5);
		}
	}
	
	/**
	 * Handle the result of a permission request.
	 */
	public static void onRequestPermissionsResult(main activity, int requestCode, int[] grantResults) {
		// Results carrying any other request code are ignored here.
		if (requestCode == 5) {
			if (b_2.a(grantResults)) {
				activity.openNextScreen();
			} else if (!b_2.a(activity, STORAGE_PERMISSIONS)) {
				// denied with no rationale to show
				activity.showHelpDialog();
			}
		}
	}
}
