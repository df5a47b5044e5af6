/*
 * Lists the user-installed apps once storage access is in place: onCreate only hands the
 * permission request to PermissionHelper, and the permission result is passed back to it too. With
 * the permissions held, openNextScreen turns each non-system package into an AppInfo and may fill
 * in its size from storage stats. It then copies the shown fields into one map per row and binds
 * the rows through a SimpleAdapter with ShakeViewBinder. When the permissions are denied and no
 * rationale is left to show, showHelpDialog explains why they are needed. animationsDisabled is
 * static shared state, so it outlives any one activity.
 */
package bazinga.uninstaller;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.os.Bundle;
import android.os.Process;
import android.os.storage.StorageManager;
import android.text.format.Formatter;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.uninstall.list.AppInfo;
import app.uninstall.list.AppUtils;
import app.uninstall.list.PermissionHelper;
import app.uninstall.list.ShakeViewBinder;
import app.uninstall.list.ThemeStyle;

/**
 * The start: asks for the storage permissions, then lists the installed user apps.
 */
public class main extends ListActivity {
	/** Set to stop the icons' shake. */
	public static boolean animationsDisabled;

	/**
	 * FROM and TO are parallel: the row value under FROM[i] is bound to the view with id TO[i].
	 * Both arrays must keep the same length and order, and the keys must match those put into each
	 * row map.
	 */
	private static final String[] FROM = {"icon", "name", "size", "date", "sd"};
	private static final int[] TO = {R.id.icon_frame, R.id.name, R.id.size, R.id.date, R.id.sd};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PermissionHelper.requestStoragePermissions(this);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		PermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
	}

	public void openNextScreen() {
		PackageManager pm = getPackageManager();
		// Storage stats are read only on Oreo or later and only with usage access; otherwise every
		// row keeps the zero size set below.
		boolean readSizes = AppUtils.isOreoOrLater() && AppUtils.hasUsageStatsPermission(this);
		List<Map<String, Object>> rows = new ArrayList<>();
		for (PackageInfo pi : pm.getInstalledPackages(0)) {
			ApplicationInfo ai = pi.applicationInfo;
			// Skips packages flagged as system and any named in SYSTEM_PACKAGES; an app without
			// the flag, such as com.android.phone, is dropped only through that list.
			if ((ai.flags & ApplicationInfo.FLAG_SYSTEM) != 0
					|| AppUtils.SYSTEM_PACKAGES.contains(pi.packageName))
				continue;
			// Starts with size 0 and its formatted text, so a row still shows a size when no stats
			// are read.
			AppInfo item = new AppInfo(ai.loadLabel(pm).toString(), 0,
					Formatter.formatFileSize(this, 0), ai.loadIcon(pm), pi.packageName, pi.lastUpdateTime);
			item.versionCode = pi.versionCode;
			item.installOnSd = (ai.flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) != 0;
			if (readSizes)
				readSize(item);
			Map<String, Object> row = new HashMap<>();
			row.put("icon", item.icon);
			row.put("name", item.appName);
			row.put("size", item.sizeText);
			row.put("date", item.lastUpdateText);
			// Stored as a Boolean; the binder turns it into the SD or phone icon.
			row.put("sd", item.installOnSd);
			rows.add(row);
		}
		SimpleAdapter adapter = new SimpleAdapter(this, rows, ThemeStyle.DEFAULT.listItemLayout, FROM, TO);
		// The binder makes the row icons shake unless animationsDisabled is set.
		adapter.setViewBinder(new ShakeViewBinder(this));
		setListAdapter(adapter);
	}

	// The package's storage stats, as PackageStats, give its size through AppInfo.calculateSize.
	private void readSize(AppInfo item) {
		// Any failure, such as a package the stats service does not know, is only printed, and the
		// row keeps its zero size.
		try {
			StorageStats stats = ((StorageStatsManager) getSystemService(STORAGE_STATS_SERVICE))
					.queryStatsForPackage(StorageManager.UUID_DEFAULT, item.packageName, Process.myUserHandle());
			PackageStats ps = new PackageStats(item.packageName);
			// Only app and data bytes are copied, so 3000 code bytes and 1500 data bytes give a
			// row showing the formatted size of 4500.
			ps.codeSize = stats.getAppBytes();
			ps.dataSize = stats.getDataBytes();
			item.setSizeInfo(ps);
			item.calculateSize(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The OK button has no listener, so it just dismisses the dialog.
	 */
	public void showHelpDialog() {
		new AlertDialog.Builder(this)
				.setMessage(R.string.help_storage_permission)
				.setPositiveButton(android.R.string.ok, null)
				.show();
	}
}
