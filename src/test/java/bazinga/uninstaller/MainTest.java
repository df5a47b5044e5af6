/*
 * Robolectric checks of main's start-up and list: without the storage permissions it only requests
 * them, and with them it lists user apps. Depending on request code, grant and rationale, a
 * permission result opens the list, does nothing, or shows the help dialog. Rows are read back by
 * inflating each adapter position and reading its text views. The last test checks the size taken
 * from storage stats and the shaking icons.
 */
package bazinga.uninstaller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.uninstall.list.PermissionHelper;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Two entries each, one per storage permission requested.
	 */
	private static final int[] DENIED = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
	private static final int[] GRANTED = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};

	/**
	 * Resets the static flag set in the last test, so other tests start with animations on.
	 */
	@After
	public void enableAnimations() {
		main.animationsDisabled = false;
	}

	/**
	 * Inflates every row in order and collects its name text.
	 */
	private static List<String> names(ListView list) {
		List<String> names = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			names.add(text(list, i, R.id.name));
		return names;
	}

	private static String text(ListView list, int position, int id) {
		return RunMain.text(list.getAdapter().getView(position, null, list), id);
	}

	@Test
	public void startWithoutPermissionsRequestsThemAndShowsNoList() {
		// setupActivity runs onCreate; with nothing granted, the request goes out with code 5 and
		// no adapter is set.
		main activity = Robolectric.setupActivity(main.class);
		ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
		assertEquals(5, request.requestCode);
		assertEquals(Arrays.asList(PermissionHelper.STORAGE_PERMISSIONS), Arrays.asList(request.requestedPermissions));
		assertNull(activity.getListAdapter());
	}

	@Test
	public void startWithPermissionsListsUserAppsOnly() {
		RunMain.install("com.example.system", "System Tool", ApplicationInfo.FLAG_SYSTEM);
		RunMain.install("com.android.phone", "Phone", 0);
		RunMain.install("com.example.game", "Game", 0);
		shadowOf(app).grantPermissions(PermissionHelper.STORAGE_PERMISSIONS);
		main activity = Robolectric.setupActivity(main.class);
		assertNull(shadowOf(activity).getLastRequestedPermission());
		List<String> names = names(activity.getListView());
		// The app's own package comes first as a user app; the system-flagged tool and
		// com.android.phone are left out.
		assertEquals(Arrays.asList("Uninstaller", "Game"), names);
	}

	@Test
	public void permissionResultOpensListOrExplainsDenial() {
		RunMain.install("com.example.game", "Game", 0);
		main activity = Robolectric.setupActivity(main.class);
		// A request code other than 5 is ignored even when every permission is granted.
		activity.onRequestPermissionsResult(6, PermissionHelper.STORAGE_PERMISSIONS, GRANTED);
		assertNull(activity.getListAdapter());

		// While a rationale can still be shown, a denial opens no dialog.
		shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(PermissionHelper.STORAGE_PERMISSIONS[0], true);
		activity.onRequestPermissionsResult(5, PermissionHelper.STORAGE_PERMISSIONS, DENIED);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// With no rationale left, a denial shows the help dialog and still builds no list.
		shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(PermissionHelper.STORAGE_PERMISSIONS[0], false);
		activity.onRequestPermissionsResult(5, PermissionHelper.STORAGE_PERMISSIONS, DENIED);
		assertEquals(app.getString(R.string.help_storage_permission),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertNull(activity.getListAdapter());

		// A later grant under code 5 builds the list.
		activity.onRequestPermissionsResult(5, PermissionHelper.STORAGE_PERMISSIONS, GRANTED);
		assertEquals(Arrays.asList("Uninstaller", "Game"), names(activity.getListView()));
	}

	@Test
	public void rowsShowStatsSizeAndShakingIcons() {
		RunMain.install("com.example.notes", "Notes", ApplicationInfo.FLAG_EXTERNAL_STORAGE);
		// Position 1 is Notes because the app's own row comes first; 3000 + 1500 bytes are
		// expected as the formatted 4500.
		RunMain.addStorageStats("com.example.notes", 3000, 1500);
		// Without usage access, main reads no stats and the size would stay zero.
		RunMain.allowUsageAccess();
		shadowOf(app).grantPermissions(PermissionHelper.STORAGE_PERMISSIONS);
		ListView list = Robolectric.setupActivity(main.class).getListView();
		assertEquals("Notes", text(list, 1, R.id.name));
		assertEquals(android.text.format.Formatter.formatFileSize(app, 4500), text(list, 1, R.id.size));

		View row = list.getAdapter().getView(1, null, list);
		assertNotNull(row.findViewById(R.id.icon).getAnimation());
		// The row's uninstall view is animated as well as its icon.
		assertNotNull(row.findViewById(R.id.uninstall).getAnimation());
		main.animationsDisabled = true;
		// The row is inflated again so the binder runs with the flag now set.
		row = list.getAdapter().getView(1, null, list);
		assertNull(row.findViewById(R.id.icon).getAnimation());
	}
}
