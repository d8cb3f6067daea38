package fr.norvodor.sdk.utils.helpers;

import android.os.Looper;

public class CpcApp {

    private CpcApp() {
    }

    /**
     * @return true when called from the UI (main) thread
     */
    public static boolean isUiThread() {
        // A thread without a Looper gets null here, so it counts as not the UI thread.
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
