/*
 * Robolectric checks of AppInfo and AppUtils: a serialized AppInfo parses back to the same fields,
 * and calculateSize adds only the counted PackageStats fields. They also check that setSize
 * ignores a negative size and that the usage-stats check follows the app-op mode, falling back to
 * the granted permission.
 */
package app.uninstall.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageStats;
import android.os.Process;
import android.text.format.Formatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import bazinga.uninstaller.RunMain;

@RunWith(RobolectricTestRunner.class)
public class AppInfoTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void serializeThenParseGivesSameApp() {
		// parse looks the package up in the package manager, so the package must be installed for
		// the round trip to give an AppInfo.
		RunMain.install("com.example.game", "Game", 0);
		AppInfo item = new AppInfo("Game", 2048, "2 kB", null, "com.example.game", 100);
		item.versionCode = 3;
		// serialize and parse are inverse for package name, version code, update time, size and
		// label.
		AppInfo parsed = AppInfo.parse(app, app.getPackageManager(), item.serialize());
		assertEquals("com.example.game", parsed.packageName);
		assertEquals(3, parsed.versionCode);
		assertEquals(100, parsed.lastUpdate);
		assertEquals(2048, parsed.size);
		assertEquals("Game", parsed.appName);

		// A string in the same ",:,"-separated layout, but naming a package that is not installed,
		// parses to null.
		assertNull(AppInfo.parse(app, app.getPackageManager(), "com.example.gone,:,1,:,2,:,3"));
	}

	@Test
	public void calculateSizeSumsPositiveSizeFields() {
		AppInfo item = new AppInfo("Game", 0, "0 B", null, "com.example.game", 0);
		PackageStats stats = new PackageStats("com.example.game");
		stats.codeSize = 1000;
		stats.dataSize = 500;
		// Sums to 1000 + 500 = 1500: the negative external code size is skipped and the cache size
		// is not counted.
		stats.externalCodeSize = -300;
		stats.cacheSize = 700;
		item.setSizeInfo(stats);
		item.calculateSize(app);
		assertEquals(1500, item.size);
		assertEquals(Formatter.formatFileSize(app, 1500), item.sizeText);

		// A negative size leaves both the size and its text as they were.
		item.setSize(app, -1);
		assertEquals(1500, item.size);
		assertEquals(Formatter.formatFileSize(app, 1500), item.sizeText);
	}

	@Test
	public void usageStatsPermissionFollowsAppOpMode() {
		AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
		String op = AppOpsManager.OPSTR_GET_USAGE_STATS;
		// MODE_ALLOWED gives true and MODE_IGNORED gives false.
		Shadows.shadowOf(appOps).setMode(op, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
		assertEquals(true, AppUtils.hasUsageStatsPermission(app));
		Shadows.shadowOf(appOps).setMode(op, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
		assertEquals(false, AppUtils.hasUsageStatsPermission(app));
		// Under MODE_DEFAULT the answer falls back to whether PACKAGE_USAGE_STATS is granted:
		// false before the grant, true after it.
		Shadows.shadowOf(appOps).setMode(op, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_DEFAULT);
		assertEquals(false, AppUtils.hasUsageStatsPermission(app));
		Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.PACKAGE_USAGE_STATS);
		assertEquals(true, AppUtils.hasUsageStatsPermission(app));
	}
}
