/*
 * Maps a text style to one of four bundled font files and gets it through FontCache. The style
 * comes either from the android:textStyle attribute of an inflated view or from a number passed in
 * by code.
 */
package com.brirelin.mobile.ecobm.customView;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

public class FontOverride {

    public static final String ANDROID_SCHEMA = "http://schemas.android.com/apk/res/android";

    public static Typeface applyCustomFont(Context context, AttributeSet attrs) {
        // Read the textStyle set in the xml; if none is set, 0 is used as default
        int textStyle   = attrs.getAttributeIntValue(ANDROID_SCHEMA, "textStyle", Typeface.NORMAL);
        Typeface customFont = selectTypeface(context, textStyle);
        return customFont;
    }

    /**
     * The int is used as given, with no check, so any value outside the four styles falls to the
     * default branch.
     */
    public static Typeface applyCustomFont(Context context, int monStyle) {
        // Set manually
        int textStyle   = monStyle;
        Typeface customFont = selectTypeface(context, textStyle);
        return customFont;
    }

    /**
     * default shares the NORMAL branch, so an unknown style gets the regular font. ITALIC maps to
     * the light file and BOLD_ITALIC to the medium file; e.g. textStyle="bold|italic" (3) loads
     * neosanspro-medium.otf. A null result from FontCache reaches setTypeface unchanged.
     */
    private static Typeface selectTypeface(Context context, int textStyle) {
        switch (textStyle) {
            default:
            case Typeface.NORMAL: {
                return FontCache.getTypeface("fonts/neosanspro-regular.otf", context);
            }
            case Typeface.BOLD: {
                return FontCache.getTypeface("fonts/neosanspro-bold.otf", context);
            }
            case Typeface.ITALIC: {
                return FontCache.getTypeface("fonts/neosanspro-light.otf", context);
            }
            case Typeface.BOLD_ITALIC: {
                return FontCache.getTypeface("fonts/neosanspro-medium.otf", context);
            }
        }
    }
}
