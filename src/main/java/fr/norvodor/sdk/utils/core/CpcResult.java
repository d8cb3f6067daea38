package fr.norvodor.sdk.utils.core;

/**
 * Results returned by the SDK helpers.
 */
public class CpcResult {

    /**
     * Outcome of a helper call; callers compare against these three values.
     */
    public enum RESULT {
        /** The operation succeeded */
        OK,
        /** The awaited device is not connected */
        NOT_CONNECTED,
        /** The operation did not end before its timeout */
        TIMEOUT
    }
}
