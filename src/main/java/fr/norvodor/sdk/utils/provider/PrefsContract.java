/*
 * Defines the names that a content provider and its clients share for three tables. It fixes one
 * authority and, for each table, the table and column names, the MIME types for row sets and
 * single rows, a default sort order and the content URIs. Each nested class implements
 * BaseColumns, so it also carries the _ID and _COUNT column names. Every member is a static
 * constant and every class has a private constructor, so none is ever instantiated.
 */
package fr.norvodor.sdk.utils.provider;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Database contract for the preferences provider.
 */

public final class PrefsContract {
    /**
     * All three tables' URIs use this one authority, so a table is told apart only by its path
     * segment.
     */
    public static final String AUTHORITY = "fr.norvodor.provider.prefs";
    private static final String SCHEME = "content://";

    private PrefsContract() {
    }

    public static final class Prefs implements BaseColumns {
        public static final String TABLE_NAME = "prefs";
        public static final String COLUMN_NAME_KEY = "key";
        public static final String COLUMN_NAME_VALUE = "value";
        /**
         * Built from the authority, this gives
         * vnd.android.cursor.dir/vnd.fr.norvodor.provider.prefs; the other tables build the same
         * prefix from a literal plus their table name.
         */
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd" + "." + AUTHORITY;
        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd" + "." +
                AUTHORITY;
        /**
         * This is an SQL ORDER BY fragment that sorts rows by key text in ascending order.
         */
        public static final String DEFAULT_SORT_ORDER = COLUMN_NAME_KEY + " ASC";
        private static final String PATH_PREFS = "/" + TABLE_NAME;
        private static final String PATH_PREFS_ID = "/" + TABLE_NAME + "/";
        public static final Uri CONTENT_URI = Uri.parse(SCHEME + AUTHORITY + PATH_PREFS);
        public static final Uri CONTENT_ID_URI_BASE = Uri.parse(SCHEME + AUTHORITY +
                PATH_PREFS_ID);

        private Prefs() {
        }
    }

    public static final class PowerState implements BaseColumns {
        public static final String TABLE_NAME = "powerstate";
        public static final String COLUMN_NAME_INTERFACE = "interface";
        public static final String COLUMN_NAME_PIN = "pin";
        public static final String COLUMN_NAME_STATE = "state";
        /**
         * With TABLE_NAME "powerstate" this reads
         * vnd.android.cursor.dir/vnd.fr.norvodor.provider.powerstate.
         */
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd" + "." +
                "fr.norvodor.provider." + TABLE_NAME;
        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd" + "." +
                "fr.norvodor.provider." + TABLE_NAME;
        public static final String DEFAULT_SORT_ORDER = COLUMN_NAME_INTERFACE + " ASC";
        private static final String PATH_POWERSTATE = "/" + TABLE_NAME;
        private static final String PATH_POWERSTATE_ID = "/" + TABLE_NAME + "/";
        public static final Uri CONTENT_URI = Uri.parse(SCHEME + AUTHORITY + PATH_POWERSTATE);
        public static final Uri CONTENT_ID_URI_BASE = Uri.parse(SCHEME + AUTHORITY +
                PATH_POWERSTATE_ID);

        private PowerState() {
        }
    }

    public static final class WedgeApps implements BaseColumns {
        public static final String TABLE_NAME = "wedgeapps";
        public static final String COLUMN_NAME_WEDGEAPP = "wedgeapp";
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd" + "." +
                "fr.norvodor.provider." + TABLE_NAME;
        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd" + "." +
                "fr.norvodor.provider." + TABLE_NAME;
        public static final String DEFAULT_SORT_ORDER = COLUMN_NAME_WEDGEAPP + " ASC";
        private static final String PATH_WEDGEAPPS = "/" + TABLE_NAME;
        private static final String PATH_WEDGEAPPS_ID = "/" + TABLE_NAME + "/";
        public static final Uri CONTENT_URI = Uri.parse(SCHEME + AUTHORITY + PATH_WEDGEAPPS);
        public static final Uri CONTENT_ID_URI_BASE = Uri.parse(SCHEME + AUTHORITY +
                PATH_WEDGEAPPS_ID);

        private WedgeApps() {
        }
    }
}
