/*
 * Binds SimpleAdapter row values to views by matching the view's class against the data's type. A
 * CheckState or Boolean picks one of two fixed images, a Drawable becomes an ImageView's image or
 * a FrameLayout's inner icon, and a SpannableString becomes styled TextView text. True means
 * handled here; false hands the view to SimpleAdapter's own binding.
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

import app.uninstall.list.CheckState;

public class MyViewBinder_BATCH implements SimpleAdapter.ViewBinder {
	Context context;

	public MyViewBinder_BATCH(Context context) {
		this.context = context;
	}

	@Override
	public boolean setViewValue(View view, Object data,
			String textRepresentation) {
		// A null value counts as handled, so the view keeps whatever it showed before, which on a
		// recycled row may be another row's content.
		if (data == null)
			return true;
		// Only the checked flag chooses the image here.
		if (view instanceof ImageView && data instanceof CheckState) {
			CheckState s = (CheckState) data;
			boolean checked = s.checked;
			if (checked)
				((ImageView) view).setImageResource(R.drawable.button_alert_select);
			else
				((ImageView) view).setImageResource(R.drawable.button_alert_unselect);
			view.invalidate();
			return true;
		}else if(view instanceof ImageView && data instanceof Boolean) {
			ImageView sw = (ImageView)view;
			if (data.equals(Boolean.TRUE)) {
				sw.setImageResource(R.drawable.btn_toggle_new_needupdate);
			} else {
				sw.setImageResource(R.drawable.btn_toggle_new);
			}
			return true;
		}else if(view instanceof ImageView && data instanceof Drawable) {
			ImageView imv = (ImageView)view;
			Drawable d = (Drawable)data;
			// Smoothing flags are set only on BitmapDrawable; other drawables are shown as they
			// come.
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

			// The frame must contain crosspromotion_appIcon; the drawable goes there, not on the
			// frame itself.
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
		// Any other pair, such as a plain String on a TextView, falls to SimpleAdapter's default
		// binding.
		return false;
	}
}
