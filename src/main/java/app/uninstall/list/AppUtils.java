/*
 * Static helpers for API level checks, usage-access status and reading strings from the Settings
 * app, plus a fixed list of package and process names.
 */
package app.uninstall.list;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;

import java.util.ArrayList;

public class AppUtils {
	
	public static boolean isOreoOrLater() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
	}
	
	public static boolean hasUsageStatsPermission(Context context) {
		AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
		int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
				android.os.Process.myUid(), context.getPackageName());
		// When the app op is left at MODE_DEFAULT, the answer falls back to whether
		// PACKAGE_USAGE_STATS is granted; otherwise only MODE_ALLOWED counts.
		return mode == AppOpsManager.MODE_DEFAULT ?
				context.checkCallingOrSelfPermission(Manifest.permission.PACKAGE_USAGE_STATS) == PackageManager.PERMISSION_GRANTED :
				mode == AppOpsManager.MODE_ALLOWED;
	}
	
	public static String getSettingsString(Context context, String key) {
		try {
			Context ctx = context.createPackageContext("com.android.settings", Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
			Resources res = ctx.getResources();
			// getIdentifier returns 0 for an unknown key and getString then throws, so both a
			// missing key and a missing Settings package yield null.
			int resId = res.getIdentifier(key, "string", "com.android.settings");
			return res.getString(resId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Mutable shared list, filled once when the class loads.
	 */
	public static ArrayList<String> SYSTEM_PACKAGES = new ArrayList<>();
	
	static {
		SYSTEM_PACKAGES.add("com.android.inputmethod");
		SYSTEM_PACKAGES.add("system");
		SYSTEM_PACKAGES.add("com.android.phone");
		SYSTEM_PACKAGES.add("android.process.acore");
		SYSTEM_PACKAGES.add("com.android.alarmclock");
		SYSTEM_PACKAGES.add("android.process.media");
		SYSTEM_PACKAGES.add("com.android.bluetooth");
		SYSTEM_PACKAGES.add("com.android.inputmethod");
		SYSTEM_PACKAGES.add("com.sec.android.widgetapp.favoriteswidget");
	}
	
}
