/*
 * Holds the colours, drawables and view ids for styling a screen in one of two variants, built
 * once in the static initializer as the shared lightTheme and darkTheme instances. The variants
 * target different views, the dark one using the ids ending in 2. Fields are package-private and
 * mutable, so a change to a shared instance is seen by every user.
 */
package bazinga.uninstaller;

import android.graphics.Color;
import android.view.View;

public class Theme{
    static Theme lightTheme;
    static Theme darkTheme;
    int backgroundResId;
    int borderColor;
    int buttonColor;
    int iconResId;
    int backgroundColor;
    int textColor;
    int accentColor;
    int dividerVisibility;
    int cplineResId;
    public boolean cplineVisible;
    int subtitleViewId;
    int titleViewId;
    int iconViewId;
    int cardViewId;
    int shadowColor;
    int hintColor;


    public Theme() {
    }
    private static Theme makeLightTheme() {
        Theme tb = new Theme();
        tb.textColor = Color.BLACK;
        tb.backgroundResId = R.drawable.main_bkg;
        tb.borderColor = Color.BLACK;
        tb.titleViewId = R.id.app_info_title;
        tb.subtitleViewId = R.id.app_info_description;


        tb.cardViewId=R.id.display_card;
        tb.iconViewId=R.id.display_icon;


        tb.backgroundColor = Color.WHITE;
        // In the light theme cplineResId and iconResId reuse the background drawable.
        tb.cplineResId = R.drawable.main_bkg;
        tb.iconResId = R.drawable.main_bkg;
        tb.buttonColor = Color.rgb(251,250,248);
        tb.accentColor = Color.rgb(251,250,248);
        tb.cplineVisible = true;
        tb.shadowColor = Color.BLACK;
        // hintColor equals backgroundColor here, and likewise in the dark theme.
        tb.hintColor = Color.WHITE;
        tb.dividerVisibility  = View.GONE;
        return tb;
    }

    private static Theme makeDarkTheme() {
        Theme tb =  new Theme();
        tb.textColor = Color.WHITE;
        tb.backgroundResId = R.drawable.canvas;
        tb.borderColor = Color.BLACK;
        tb.titleViewId = R.id.app_info_title2;
        tb.subtitleViewId = R.id.app_info_description2;


        tb.cardViewId=R.id.display_card2;
        tb.iconViewId=R.id.display_icon2;






        tb.backgroundColor = Color.rgb(0x5F, 0x60, 0x60);
        tb.cplineResId = R.drawable.primarydk_material_light;
        tb.iconResId = R.drawable.canvas;
        tb.buttonColor = Color.rgb(0x38, 0x38, 0x39);
        tb.accentColor = Color.rgb(0x38, 0x38, 0x39);
        tb.shadowColor = Color.BLACK;
        tb.hintColor = Color.rgb(0x5F, 0x60, 0x60);
        // cplineVisible is not set here, so the dark theme keeps Java's default false while the
        // light theme sets it true.
        tb.dividerVisibility  = View.VISIBLE;
        return tb;
    }

    static {
        lightTheme = makeLightTheme();
        darkTheme = makeDarkTheme();
    }


}
