package fr.norvodor.sdk.utils.debug;

import android.util.Log;

/**
 * Debug log switched on or off by the caller's flag.
 */
public class L {

    private L() {
    }

    /**
     * Logs a debug message in logcat.
     *
     * @param tag     The log tag
     * @param enabled Logs only when true
     * @param msg     The message
     */
    public static void m(String tag, boolean enabled, String msg) {
        // When disabled, msg is still built by the caller; only the logcat write is skipped.
        if (enabled) {
            Log.d(tag, msg);
        }
    }
}
