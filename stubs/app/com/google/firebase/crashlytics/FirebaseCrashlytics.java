/*
 * Stand-in (stubs/app) for the crash-reporting service's FirebaseCrashlytics, which can't be had
 * here: it has only the members the app calls, and writes each recorded exception to the log
 * instead of sending it.
 */
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    /**
     * This never throws, unlike the real getInstance, which throws IllegalStateException when
     * Firebase has not been initialized.
     */
    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        Log.e("FirebaseCrashlytics", "recordException", throwable);
    }
}
