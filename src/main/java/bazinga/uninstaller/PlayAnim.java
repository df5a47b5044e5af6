/*
 * Static helpers that load an animation resource and run it on a view. The click-binding variants
 * replace a view's click listener with one that plays the animation before handing over to the
 * given listener, so the action waits for the animation's full duration.
 */
package bazinga.uninstaller;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public class PlayAnim {
	public static void playAnim(Context context, int anim, View v) {
		Animation loadAnimation = AnimationUtils.loadAnimation(context, anim);
		v.startAnimation(loadAnimation);
	}

	public static void bindViewWithAnimationClick(final Context context,
			View v, final int anim,
			final View.OnClickListener listener) {
		v.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Here v is the clicked view, the same one the listener was set on, so the
				// animation plays on it.
				playAnim(context, anim, v, listener);

			}
		});

	}

	public static void bindViewWithShakeAnimationClick(final Context context,
			View v, final View.OnClickListener listener) {
		bindViewWithAnimationClick(context, v, R.anim.shake, listener);
	}

	public static void playAnim(Context context, int anim, final View v,
			final View.OnClickListener listener) {
		Animation loadAnimation = AnimationUtils.loadAnimation(context, anim);
		loadAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			// the click is delivered once the animation has finished
			@Override
			public void onAnimationEnd(Animation animation) {
				// The listener must be non-null; it receives the animated view.
				listener.onClick(v);
			}
		});
		v.startAnimation(loadAnimation);
	}

	public static void shakeView(Context context, View v) {
		playAnim(context, R.anim.shake, v);
	}
}
