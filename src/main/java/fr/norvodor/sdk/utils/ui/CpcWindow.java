package fr.norvodor.sdk.utils.ui;

import android.app.Activity;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import java.security.InvalidParameterException;

/**
 * CpcWindow class provide static functions to manage screen
 */
public class CpcWindow {
    /**
     * The minimum screen brightness.
     */
    public final static float BRIGHTNESS_MIN = 0.0f;
    /**
     * The maximum screen brightness.
     */
    public final static float BRIGHTNESS_MAX = 1.0f;
    private static final String TAG = "CpcWindow";

    private CpcWindow() {

    }

    /**
     * Keep the screen on
     *
     * @param activity The activity to apply
     * @param keepOn   True to keep on condition
     */
    public static void keepScreenOn(Activity activity, boolean keepOn) {
        // Any failure, including a null activity, is only logged, so the caller is never told the
        // flag did not change.
        try {
            if (keepOn) {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }

    /**
     * Set screen brightness
     *
     * @param activity   The activity to apply
     * @param brightness The brightness to apply [{@value #BRIGHTNESS_MIN};{@value #BRIGHTNESS_MAX}]
     */
    public static void setBrightness(Activity activity, float brightness) {
        // NaN fails both tests and passes the check, and the bounds are inclusive, so 0 and 1 are
        // accepted.
        if (brightness < BRIGHTNESS_MIN || brightness > BRIGHTNESS_MAX) {
            throw new InvalidParameterException("Brightness must be between 0 and 1");
        }
        Window w = activity.getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.screenBrightness = brightness;
        // The attributes must be set back on the window for the change to apply; editing lp alone
        // has no effect.
        w.setAttributes(lp);
    }
}
