package fr.norvodor.sdk.utils.io;

import java.io.Closeable;
import java.io.IOException;

public class Closeables {

    /**
     * Closes the closeable, if any; a failure to close is printed and swallowed.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            // A close failure does not propagate, so this can be called from a finally block
            // without replacing the first exception.
            e.printStackTrace();
        }
    }
}
