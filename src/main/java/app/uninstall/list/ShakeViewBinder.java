/*
 * SimpleAdapter binder that shows app icons, storage-location images and styled text, and gives
 * icons a looping shake animation unless main.animationsDisabled is set. The context passed at
 * construction loads the animation resource each time a view without an animation is bound.
 * Returning true means the view was handled, and false hands it back to the adapter's default
 * binding.
 */
package app.uninstall.list;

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

import bazinga.uninstaller.R;
import bazinga.uninstaller.main;

public class ShakeViewBinder implements SimpleAdapter.ViewBinder {
    public Context context;

    public ShakeViewBinder(Context context) {
        this.context = context;
    }

    @Override
    public boolean setViewValue(View view, Object data, String textRepresentation) {
        if (data == null) {
            return true;
        } else if ((view instanceof ImageView) && (data instanceof Drawable)) {
            final ImageView iv = (ImageView) view;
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
            // The animation is created only when the view has none, so a recycled row keeps its
            // running animation instead of restarting it.
            if (iv.getAnimation() == null) {
                final Animation anim = AnimationUtils.loadAnimation(context,
                        R.anim.shake);
                // INFINITE repeat keeps the shake going, and fill-after holds the last frame if it
                // ever ends.
                anim.setRepeatCount(Animation.INFINITE);
                anim.setFillAfter(true);
                // With animations disabled nothing is attached, so getAnimation() stays null and
                // this check runs again on every bind.
                if (!main.animationsDisabled)
                    iv.setAnimation(anim);
            }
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
        } else if (view instanceof FrameLayout && (data instanceof Drawable)) {
            FrameLayout fv = (FrameLayout) view;
            final ImageView iv = fv.findViewById(R.id.icon);
            // The FrameLayout must contain both the icon and uninstall children, because each is
            // used without a null check.
            final ImageView ivunss = fv.findViewById(R.id.uninstall);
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
            if (iv.getAnimation() == null) {
                final Animation anim = AnimationUtils.loadAnimation(context,
                        R.anim.shake);
                anim.setRepeatCount(Animation.INFINITE);
                anim.setFillAfter(true);
                if (!main.animationsDisabled) {
                    // One Animation instance drives both children so they shake in step, and the
                    // check above looks only at the icon.
                    iv.setAnimation(anim);
                    ivunss.setAnimation(anim);
                }
            }
            return true;
        } else if (view instanceof LinearLayout && (data instanceof Drawable)) {
            // A Drawable aimed at a LinearLayout is accepted with no change.
            return true;
        } else if (view instanceof TextView && data instanceof SpannableString) {
            Log.d("p", "bind");
            ((TextView) view).setText((SpannableString) data);
            return true;
        }

        return false;
    }

}
