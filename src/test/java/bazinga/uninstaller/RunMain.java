/*
 * Sets up fake packages, storage stats and usage access on the Robolectric shadows. It then drives
 * main through its permission request and grant, and prints one line per row: name, size, date and
 * whether the SD or phone icon is shown. The static helpers install, addStorageStats,
 * allowUsageAccess and text are shared with the other tests, so changing their defaults changes
 * what those tests expect.
 */
package bazinga.uninstaller;

import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Process;
import android.os.storage.StorageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

/**
 * Runs the app under Robolectric as a device would: installs three apps, starts main, grants the
 * storage permissions it asks for and prints the rows of its list.
 */
@RunWith(RobolectricTestRunner.class)
public class RunMain {

	/**
	 * Builds the least PackageInfo main reads: nonLocalizedLabel lets loadLabel return the label
	 * without string resources, and a fixed lastUpdateTime keeps the date column the same for
	 * every package.
	 */
	public static PackageInfo install(String packageName, String label, int flags) {
		PackageInfo pi = new PackageInfo();
		pi.packageName = packageName;
		pi.lastUpdateTime = 1767225600000L;
		pi.applicationInfo = new ApplicationInfo();
		pi.applicationInfo.packageName = packageName;
		pi.applicationInfo.nonLocalizedLabel = label;
		pi.applicationInfo.flags = flags;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(pi);
		return pi;
	}

	public static void addStorageStats(String packageName, long codeBytes, long dataBytes) {
		// StorageStats is built through reflection and its fields are set by name; main reads them
		// back through getAppBytes and getDataBytes, and MainTest's 4500 total depends on that.
		StorageStats stats = ReflectionHelpers.callConstructor(StorageStats.class);
		ReflectionHelpers.setField(stats, "codeBytes", codeBytes);
		ReflectionHelpers.setField(stats, "dataBytes", dataBytes);
		Application app = RuntimeEnvironment.getApplication();
		// Registered under the default volume and the current user, the same key readSize queries.
		shadowOf((StorageStatsManager) app.getSystemService(Context.STORAGE_STATS_SERVICE))
				.addStorageStats(StorageManager.UUID_DEFAULT, packageName, Process.myUserHandle(), stats);
	}

	public static void allowUsageAccess() {
		Application app = RuntimeEnvironment.getApplication();
		// MODE_ALLOWED makes hasUsageStatsPermission true, so main reads sizes.
		shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
				AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
	}

	@Test
	public void run() {
		Application app = RuntimeEnvironment.getApplication();
		install("com.example.system", "System Tool", ApplicationInfo.FLAG_SYSTEM);
		install("com.example.notes", "Notes", ApplicationInfo.FLAG_EXTERNAL_STORAGE);
		install("com.example.game", "Game", 0);
		addStorageStats("com.example.notes", 3_000_000L, 1_500_000L);
		allowUsageAccess();

		// Nothing is granted yet, so starting main only sends the permission request.
		main activity = Robolectric.setupActivity(main.class);
		ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
		System.out.println("requested " + Arrays.toString(request.requestedPermissions)
				+ " with code " + request.requestCode);

		// The grant is recorded on the shadow before the result is delivered, as a device would
		// have done by then.
		shadowOf(app).grantPermissions(request.requestedPermissions);
		// One GRANTED per requested permission, under the code main asked with.
		activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
				new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

		ListView list = activity.getListView();
		// The system tool is skipped, so the rows are the app itself, Notes and Game; only Notes
		// gets a stats size and the SD icon.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			ImageView sd = row.findViewById(R.id.sd);
			System.out.println(text(row, R.id.name) + " | " + text(row, R.id.size) + " | " + text(row, R.id.date)
					+ " | " + (shadowOf(sd.getDrawable()).getCreatedFromResId() == R.drawable.sd ? "SD" : "phone"));
		}
	}

	/**
	 * Throws if the id is missing from the row or is not a TextView; MainTest also reads its rows
	 * through this.
	 */
	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}
}
