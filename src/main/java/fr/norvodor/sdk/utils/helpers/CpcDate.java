package fr.norvodor.sdk.utils.helpers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CpcDate {
    /**
     * Default format of {@link #timestampToDate(long)}
     */
    private static final String DEFAULT_FORMAT = "yyyy-MM-dd HH:mm:ss:SSS";

    private CpcDate() {
    }

    /**
     * Formats a timestamp in the device's time zone.
     *
     * @param timestamp Milliseconds since the epoch
     * @param format    {@link SimpleDateFormat} pattern
     * @return The formatted date
     */
    public static String timestampToDate(long timestamp, String format) {
        // A new formatter is made on each call, so no instance is shared between threads.
        // Locale.US keeps the digits ASCII whatever the device locale. For example, 0 in UTC gives
        // "1970-01-01 00:00:00:000".
        return new SimpleDateFormat(format, Locale.US).format(new Date(timestamp));
    }

    /**
     * Formats a timestamp with {@link #DEFAULT_FORMAT}.
     */
    public static String timestampToDate(long timestamp) {
        return timestampToDate(timestamp, DEFAULT_FORMAT);
    }
}
