package fr.norvodor.sdk.utils.helpers;

import android.os.Build;

public class CpcOs {

    private CpcOs() {
    }

    /**
     * @return true when the code runs in Robolectric instead of a device
     */
    public static boolean isRobolectric() {
        // Robolectric reports this fingerprint; a device build reports its own.
        return "robolectric".equals(Build.FINGERPRINT);
    }
}
