/*
 * Binds row values to views by type like the other binders, and also attaches a shake to each app
 * icon it sets, both on a bare ImageView and on a FrameLayout's icon together with its
 * crosspromotion_appNew badge. A Boolean picks one of two toggle images, a SpannableString becomes
 * styled text, and unmatched pairs return false so SimpleAdapter binds them itself.
 */
package bazinga.uninstaller;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

/**
 * Binds like the batch binder, but icons also get an endlessly repeating shake animation unless
 * main.animationsDisabled is set.
 */
public class MyViewBinder_SINGLE implements SimpleAdapter.ViewBinder {

	Context context;

	public MyViewBinder_SINGLE(Context context) {
		this.context = context;
	}

	@Override
	public boolean setViewValue(View view, Object data,
			String textRepresentation) {
		// Null data counts as handled and leaves the view unchanged.
		if (data == null)
			return true;
		if(view instanceof ImageView && data instanceof Drawable) {
			ImageView imv = (ImageView)view;
			Drawable d = (Drawable)data;
			if(d instanceof BitmapDrawable)
				((BitmapDrawable)d).setAntiAlias(true);
			if(d instanceof BitmapDrawable)
				((BitmapDrawable)d).setDither(true);
			if(d instanceof BitmapDrawable)
				((BitmapDrawable)d).setFilterBitmap(true);
			imv.setImageDrawable(d);
			// A view reused by the adapter keeps its attached animation, so a new shake is built
			// only when none is present; with animations disabled nothing is attached, and each
			// bind loads the animation again and drops it.
			if (imv.getAnimation() == null) {
				Animation shake = AnimationUtils.loadAnimation(context, R.anim.shake);
				shake.setRepeatCount(Animation.INFINITE);
				shake.setFillAfter(true);
				if (!main.animationsDisabled)
					imv.setAnimation(shake);
			}
			return true;
		}else if(view instanceof ImageView && data instanceof Boolean) {
			ImageView sw = (ImageView)view;
			if (data.equals(Boolean.TRUE)) {
				sw.setImageResource(R.drawable.btn_toggle_new_needupdate);
			} else {
				sw.setImageResource(R.drawable.btn_toggle_new);
			}
			return true;
		}else if(view instanceof FrameLayout
				&& data instanceof Drawable) {
			FrameLayout frame = (FrameLayout)view;

			// crosspromotion_appIcon must be in the frame; crosspromotion_appNew is only touched
			// when the shake is attached.
			ImageView imageView = frame.findViewById(R.id.crosspromotion_appIcon);
			ImageView newImageView = frame.findViewById(R.id.crosspromotion_appNew);
			Drawable d = (Drawable)data;
			if(d instanceof BitmapDrawable)
				((BitmapDrawable)d).setAntiAlias(true);
			if(d instanceof BitmapDrawable)
				((BitmapDrawable)d).setDither(true);
			if(d instanceof BitmapDrawable)
				((BitmapDrawable)d).setFilterBitmap(true);
			imageView.setImageDrawable(d);
			if (imageView.getAnimation() == null) {
				Animation shake = AnimationUtils.loadAnimation(context, R.anim.shake);
				shake.setRepeatCount(Animation.INFINITE);
				shake.setFillAfter(true);
				if (!main.animationsDisabled) {
					imageView.setAnimation(shake);
					// The icon and the badge share one Animation object, so they move in step.
					newImageView.setAnimation(shake);
				}
			}
			return true;
		} else if (view instanceof LinearLayout && data instanceof Drawable)
			return true;
		else if(view instanceof TextView
				&& data instanceof SpannableString) {
			Log.d("p","bind");
			TextView textView = (TextView)view;
			textView.setText((SpannableString)data);
			return true;
		}
		return false;
	}
}
