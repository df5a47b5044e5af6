/*
 * Binds list row data for a SimpleAdapter and picks the image or text to show from the runtime
 * types of the view and the value. Returning true tells the adapter the view is handled, and false
 * leaves the default binding to the adapter. batchMode decides which pair of images stands for a
 * CheckState, and it can be changed after construction through the public field.
 */
package app.uninstall.list;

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

import bazinga.uninstaller.R;

public class ItemViewBinder implements SimpleAdapter.ViewBinder {
    public boolean batchMode;

    public ItemViewBinder(Context context, boolean batchMode) {
        this.batchMode = batchMode;
    }

    @Override
    public boolean setViewValue(View view, Object data, String textRepresentation) {
        // A null value is reported as handled, so the view keeps whatever it showed before.
        if (data == null) {
            return true;
        } else if ((view instanceof ImageView) && (data instanceof CheckState)) {
            CheckState state = (CheckState) data;
            boolean checked = state.checked;
            // Only checked is read here; selected does not change the image.
            if (checked) {
                ((ImageView) view).setImageResource(
                        batchMode ? R.drawable.checkon : R.drawable.uninstall_batch4);
            } else {
                ((ImageView) view).setImageResource(
                        batchMode ? R.drawable.checkoff : R.drawable.uninstall_batch3);
            }
            view.invalidate();
            return true;
        } else if ((view instanceof ImageView) && (data instanceof Boolean)) {
            final ImageView iv = (ImageView) view;
            // True shows R.drawable.sd, and any other Boolean shows R.drawable.phon.
            if (data.equals(Boolean.TRUE)) {
                iv.setImageResource(R.drawable.sd);
            } else {
                iv.setImageResource(R.drawable.phon);
            }
            return true;
        } else if ((view instanceof ImageView) && (data instanceof Drawable)) {
            final ImageView iv = (ImageView) view;
            Drawable bmp = (Drawable) data;
            // The smoothing flags apply only to a BitmapDrawable; other drawables are shown
            // unchanged.
            if (bmp instanceof BitmapDrawable) {
                ((BitmapDrawable) bmp).setAntiAlias(true);
            }
            if (bmp instanceof BitmapDrawable) {
                ((BitmapDrawable) bmp).setDither(true);
            }
            if (bmp instanceof BitmapDrawable) {
                ((BitmapDrawable) bmp).setFilterBitmap(true);
            }
            iv.setImageDrawable(bmp);
            return true;
        } else if (view instanceof FrameLayout && (data instanceof Drawable)) {
            FrameLayout fv = (FrameLayout) view;
            // For a FrameLayout the drawable goes to its child with id icon, which must exist or
            // setImageDrawable throws a NullPointerException.
            final ImageView iv = fv.findViewById(R.id.icon);
            Drawable bmp = (Drawable) data;
            if (bmp instanceof BitmapDrawable) {
                ((BitmapDrawable) bmp).setAntiAlias(true);
            }
            if (bmp instanceof BitmapDrawable) {
                ((BitmapDrawable) bmp).setDither(true);
            }
            if (bmp instanceof BitmapDrawable) {
                ((BitmapDrawable) bmp).setFilterBitmap(true);
            }
            iv.setImageDrawable(bmp);

            return true;
        } else if (view instanceof LinearLayout && (data instanceof Drawable)) {
            // A Drawable aimed at a LinearLayout is consumed without changing the view.
            return true;
        } else if (view instanceof TextView && data instanceof SpannableString) {
            Log.d("p", "bind");
            ((TextView) view).setText((SpannableString) data);
            return true;
        }

        // Any other pairing, such as a TextView with a plain String, falls back to the adapter's
        // own binding.
        return false;
    }

}
