package fr.norvodor.sdk.utils.ui;

import android.os.Handler;
import android.os.Looper;

/**
 * Handler of the UI thread.
 */
public class UiHandler extends Handler {

    public UiHandler() {
        // Bound to the main looper, whichever thread builds the handler.
        super(Looper.getMainLooper());
    }

    /**
     * Runs the action on the UI thread: at once when called from it, posted otherwise.
     *
     * @param action The action to run
     */
    public void runOnUiThread(Runnable action) {
        // On the UI thread the action has run before this returns; from another thread it runs
        // later, in posting order.
        if (Looper.myLooper() == getLooper()) {
            action.run();
        } else {
            post(action);
        }
    }
}
