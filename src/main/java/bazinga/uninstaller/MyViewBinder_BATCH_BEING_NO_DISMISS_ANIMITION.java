/*
 * Maps each row value onto its view by type for a SimpleAdapter; a true result means the view was
 * handled here and the adapter skips it, while false hands it to the adapter's default binding.
 * Drawables get smoothing when they are bitmaps, and a SpannableString keeps its styling on a
 * TextView.
 */
package bazinga.uninstaller;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

/**
 * Binds like MyViewBinder_BATCH, except that a Boolean on an ImageView toggles its visibility
 * instead of swapping its image, and there is no CheckState branch.
 */
public class MyViewBinder_BATCH_BEING_NO_DISMISS_ANIMITION implements SimpleAdapter.ViewBinder {
	Context context;

	public MyViewBinder_BATCH_BEING_NO_DISMISS_ANIMITION(Context context) {
		this.context = context;
	}

	@Override
	public boolean setViewValue(View view, Object data,
			String textRepresentation) {
		// Null data is reported as handled, so the view keeps its previous state, which on a
		// recycled row may be another row's content.
		if (data == null)
			return true;
		if (view instanceof ImageView && data instanceof Boolean) {
			if (data.equals(Boolean.TRUE)) {
				view.setVisibility(View.VISIBLE);
			} else {
				// INVISIBLE, not GONE, so the hidden image still takes its space and the row
				// layout does not shift.
				view.setVisibility(View.INVISIBLE);
			}
			return true;
		}else if(view instanceof ImageView && data instanceof Drawable) {
			ImageView imv = (ImageView)view;
			Drawable d = (Drawable)data;
			if(d instanceof BitmapDrawable)
				((BitmapDrawable)d).setAntiAlias(true);
			if(d instanceof BitmapDrawable)
				((BitmapDrawable)d).setDither(true);
			if(d instanceof BitmapDrawable)
				((BitmapDrawable)d).setFilterBitmap(true);
			imv.setImageDrawable(d);
			return true;
		}else if(view instanceof FrameLayout
				&& data instanceof Drawable) {
			FrameLayout frame = (FrameLayout)view;

			// Relies on the frame holding crosspromotion_appIcon; without it the lookup yields
			// null and setting the drawable throws.
			ImageView imageView = frame.findViewById(R.id.crosspromotion_appIcon);
			Drawable d = (Drawable)data;
			if(d instanceof BitmapDrawable)
				((BitmapDrawable)d).setAntiAlias(true);
			if(d instanceof BitmapDrawable)
				((BitmapDrawable)d).setDither(true);
			if(d instanceof BitmapDrawable)
				((BitmapDrawable)d).setFilterBitmap(true);
			imageView.setImageDrawable(d);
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
		// Unmatched pairs go to SimpleAdapter's default binding.
		return false;
	}
}
