/*
 * Checks that a click bound through PlayAnim first starts the shake animation. The listener is
 * called, with the clicked view, only once the main looper has run two seconds further.
 */
package bazinga.uninstaller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.animation.AnimationUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlayAnimTest {

	@Test
	public void clickShakesThenCallsListener() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		View view = new View(activity);
		activity.setContentView(view);
		List<View> clicked = new ArrayList<>();
		// clicked::add records every view passed to the listener.
		PlayAnim.bindViewWithShakeAnimationClick(activity, view, clicked::add);
		view.performClick();
		assertEquals(AnimationUtils.loadAnimation(activity, R.anim.shake).getDuration(),
				view.getAnimation().getDuration());
		// Right after the click the listener has not run yet; its call waits behind the animation.
		assertEquals(0, clicked.size());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(1, clicked.size());
		assertSame(view, clicked.get(0));
	}
}
