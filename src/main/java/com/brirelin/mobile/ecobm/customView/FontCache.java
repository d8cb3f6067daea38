/*
 * Loads font files from the app's assets and keeps each Typeface in a static map keyed by asset
 * path, so the custom views create each font once per process instead of once per view.
 */
package com.brirelin.mobile.ecobm.customView;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

public class FontCache {
    /**
     * Static, so entries live as long as the process and are shared by every caller.
     */
    private static HashMap<String, Typeface> fontCache = new HashMap<>();

    public static Typeface getTypeface(String fontName, Context context){
        Typeface typeface = fontCache.get(fontName);
        if(typeface == null){
            try{
                typeface = Typeface.createFromAsset(context.getAssets(), fontName);
            }catch (Exception e){
                // A failed load returns null and is not stored, so the next call tries the asset
                // again.
                return null;
            }

            fontCache.put(fontName, typeface);
        }

        return typeface;
    }
}
