package fr.norvodor.sdk.utils.debug;

import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;

/**
 * Profiling of named sections: begin starts the clock of a section, end logs its duration.
 */
public class CpcProf {
    private static final String TAG = "CpcProf";
    /**
     * One shared map keyed by section name. A section begun twice before its end keeps only the
     * latest start.
     */
    private static final HashMap<String, Long> mStarts = new HashMap<>();

    private CpcProf() {
    }

    /**
     * Starts timing a section.
     *
     * @param enabled Profiles only when true
     * @param section Name of the section
     */
    public static synchronized void begin(boolean enabled, String section) {
        if (enabled) {
            // elapsedRealtime is monotonic, so changing the wall clock does not skew durations.
            mStarts.put(section, SystemClock.elapsedRealtime());
        }
    }

    /**
     * Logs the time spent since the section began.
     *
     * @param enabled Profiles only when true
     * @param section Name of the section
     */
    public static synchronized void end(boolean enabled, String section) {
        if (enabled) {
            Long start = mStarts.remove(section);
            // An end without a begin, or a second end, logs nothing because remove returns null.
            if (start != null) {
                Log.d(TAG, section + " : " + (SystemClock.elapsedRealtime() - start) + " ms");
            }
        }
    }
}
