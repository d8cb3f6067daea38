/*
 * Check box whose label uses a bundled font chosen by FontOverride, from an explicit style number
 * or from the layout's android:textStyle; colours are left to the theme and layout.
 */
package com.brirelin.mobile.ecobm.customView;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

public class CustomFontCheckBox extends AppCompatCheckBox {
    public static final String ANDROID_SCHEMA = "http://schemas.android.com/apk/res/android";

    public CustomFontCheckBox(Context context) {
        super(context);
        Typeface typeface = FontOverride.applyCustomFont(context, Typeface.NORMAL);
        setTypeface(typeface);
    }

    /**
     * Skips the AttributeSet, so only the style passed in decides between regular, bold, light and
     * medium fonts.
     */
    public CustomFontCheckBox(Context context, int monStyle) {
        super(context);
        Typeface typeface = FontOverride.applyCustomFont(context, monStyle);
        setTypeface(typeface);
    }

    /**
     * Reads android:textStyle after the superclass has inflated the attributes; with no textStyle
     * the regular font is used.
     */
    public CustomFontCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        Typeface typeface = FontOverride.applyCustomFont(context, attrs);
        setTypeface(typeface);
    }

    public CustomFontCheckBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Typeface typeface = FontOverride.applyCustomFont(context, attrs);
        setTypeface(typeface);
    }
}
