/*
 * Installs as a thread's uncaught-exception handler: on a crash it prints the stack trace, opens
 * SendLogActivity in a new task, then ends the process with System.exit(1). The previous handler
 * is called from the finally block of uncaughtException.
 */
package com.brirelin.mobile.ecobm.utils;

import android.content.Context;
import android.content.Intent;

import com.brirelin.mobile.ecobm.vues.SendLogActivity;

public class MyCustomCrashHandler implements Thread.UncaughtExceptionHandler {

    private final Context mContext;

    private final Thread.UncaughtExceptionHandler defaultHandler;

    /**
     * defaultHandler may be null; then nothing else is chained after this handler.
     */
    public MyCustomCrashHandler(Thread.UncaughtExceptionHandler defaultHandler,
                                Context mContext) {

        this.defaultHandler = defaultHandler;

        this.mContext = mContext;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {

        try {
            handleUncaughtException(e);

        } catch (Exception e1) {
            e1.printStackTrace();
        } finally {
            // The finally block still reaches the previous handler when handleUncaughtException
            // throws before exiting.
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(t, e);
            }
        }
    }

    public void handleUncaughtException(Throwable e) {

        e.printStackTrace();

        Intent intent2 = new Intent(mContext, SendLogActivity.class);
        // NEW_TASK is needed because mContext may be an application context rather than an
        // Activity, and starting an activity from such a context requires this flag.
        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent2);

        System.exit(1); // kill off the crashed app
    }

}
