/*
 * Robolectric checks of the list binders: which drawable each binder picks for a CheckState or a
 * Boolean, and whether every theme's list and grid layouts bind name, icon and check through
 * ItemViewBinder. They also check that the shake animation stops when main.animationsDisabled is
 * set. The helper shown binds one value into a fresh ImageView and reports the resource its
 * drawable was created from.
 */
package app.uninstall.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import bazinga.uninstaller.MyViewBinder_BATCH;
import bazinga.uninstaller.MyViewBinder_BATCH_BEING_NO_DISMISS_ANIMITION;
import bazinga.uninstaller.MyViewBinder_SINGLE;
import bazinga.uninstaller.R;
import bazinga.uninstaller.main;

@RunWith(RobolectricTestRunner.class)
public class ViewBinderTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * animationsDisabled is static, so it is reset after each test to keep a disabling test from
	 * leaking into the next.
	 */
	@After
	public void enableAnimations() {
		main.animationsDisabled = false;
	}

	/**
	 * Fails unless the binder reports that it handled the value itself; a new view each call means
	 * nothing from an earlier bind is left.
	 */
	private int shown(SimpleAdapter.ViewBinder binder, Object data) {
		ImageView view = new ImageView(app);
		assertEquals(true, binder.setViewValue(view, data, ""));
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void itemViewBinderShowsStateIcons() {
		ItemViewBinder batch = new ItemViewBinder(app, true);
		ItemViewBinder single = new ItemViewBinder(app, false);
		// In batch mode the first CheckState flag picks checkon or checkoff.
		assertEquals(R.drawable.checkon, shown(batch, new CheckState(true, false)));
		assertEquals(R.drawable.checkoff, shown(batch, new CheckState(false, true)));
		// In single mode the first flag picks uninstall_batch4 over uninstall_batch3, and a
		// Boolean picks the SD or phone icon.
		assertEquals(R.drawable.uninstall_batch4, shown(single, new CheckState(true, false)));
		assertEquals(R.drawable.uninstall_batch3, shown(single, new CheckState(false, false)));
		assertEquals(R.drawable.sd, shown(single, true));
		assertEquals(R.drawable.phon, shown(single, false));
	}

	@Test
	public void everyThemeLayoutBindsARow() {
		Map<String, Object> row = new HashMap<>();
		row.put("icon", new ColorDrawable(0xFF00FF00));
		row.put("name", "Game");
		// Both CheckState flags are true, so batch layouts must show checkon.
		row.put("check", new CheckState(true, true));
		String[] from = {"icon", "name", "check"};
		int[] to = {R.id.icon_frame, R.id.name, R.id.check};
		// Every pairing of the two themes with their four layouts is inflated, so a layout missing
		// an id or its theme's text color fails here.
		for (ThemeStyle theme : new ThemeStyle[] {ThemeStyle.DEFAULT, ThemeStyle.DARK}) {
			for (int layout : new int[] {theme.listItemLayout, theme.listItemBatchLayout,
					theme.gridItemLayout, theme.gridItemBatchLayout}) {
				SimpleAdapter adapter = new SimpleAdapter(app, Collections.singletonList(row), layout, from, to);
				adapter.setViewBinder(new ItemViewBinder(app, true));
				// A null convertView forces a fresh inflate of the layout.
				View view = adapter.getView(0, null, new ListView(app));
				TextView name = view.findViewById(R.id.name);
				assertEquals("Game", name.getText().toString());
				assertEquals(theme.textColor, name.getCurrentTextColor());
				// The drawable is bound to icon_frame but must end up in the R.id.icon view.
				assertEquals(row.get("icon"), ((ImageView) view.findViewById(R.id.icon)).getDrawable());
				ImageView check = view.findViewById(R.id.check);
				// Only batch layouts are expected to show the check icon.
				if (layout == theme.listItemBatchLayout || layout == theme.gridItemBatchLayout)
					assertEquals(R.drawable.checkon, shadowOf(check.getDrawable()).getCreatedFromResId());
			}
		}
	}

	@Test
	public void otherVersionBindersShowTheirStates() {
		MyViewBinder_BATCH batch = new MyViewBinder_BATCH(app);
		assertEquals(R.drawable.button_alert_select, shown(batch, new CheckState(true, false)));
		assertEquals(R.drawable.button_alert_unselect, shown(batch, new CheckState(false, true)));

		// This binder maps a Boolean to visibility: false hides the view while keeping its space,
		// true shows it.
		MyViewBinder_BATCH_BEING_NO_DISMISS_ANIMITION visibility = new MyViewBinder_BATCH_BEING_NO_DISMISS_ANIMITION(app);
		ImageView view = new ImageView(app);
		visibility.setViewValue(view, false, "");
		assertEquals(View.INVISIBLE, view.getVisibility());
		visibility.setViewValue(view, true, "");
		assertEquals(View.VISIBLE, view.getVisibility());
	}

	@Test
	public void singleBinderShakesUnlessAnimationsDisabled() {
		MyViewBinder_SINGLE binder = new MyViewBinder_SINGLE(app);
		ImageView icon = new ImageView(app);
		binder.setViewValue(icon, new ColorDrawable(0), "");
		assertNotNull(icon.getAnimation());
		main.animationsDisabled = true;
		// A new ImageView is used after setting the flag because the first view still holds its
		// started animation.
		icon = new ImageView(app);
		binder.setViewValue(icon, new ColorDrawable(0), "");
		assertNull(icon.getAnimation());
	}
}
