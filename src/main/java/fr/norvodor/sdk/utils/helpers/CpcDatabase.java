/*
 * Logs every row of an Android Cursor at info level for debugging, one log line per row.
 * printCursor rewinds the cursor and walks it row by row, handing each position to printSingleRow,
 * which reads only the current row; the cursor is left past its last row.
 */
package fr.norvodor.sdk.utils.helpers;

import android.database.Cursor;
import android.util.Log;

public class CpcDatabase {

    private static final String TAG = "CpcDatabase";

    private CpcDatabase(){
        // Do nothing
    }

    /**
     * Print all cursor content
     * @param cursor cursor to print, may be null
     */
    public static void printCursor(Cursor cursor) {

        if (cursor == null) {
            Log.i(TAG, "Cursor is null");
            return;
        }

        // moveToFirst returns false on an empty cursor, which leads to the "No rows" branch; it
        // also rewinds, so rows before the caller's position are printed too.
        if (cursor.moveToFirst()) {
            do {
                // Catching per row lets one unreadable row be logged as an error while the loop
                // still goes on to the next row.
                try {
                    printSingleRow(cursor);
                } catch (Exception e) {

                    Log.e(TAG, e.toString());
                    e.printStackTrace();
                }

            } while (cursor.moveToNext());

        } else {
            Log.i(TAG, "No rows");
        }
    }

    private static void printSingleRow(Cursor cursor) {
        StringBuilder row = new StringBuilder();
        for (int i = 0; i < cursor.getColumnCount(); i++) {

            row.append(cursor.getColumnName(i)).append(" : ");
            // The stored type picks the getter; null and blob columns are only labelled, never
            // read.
            switch (cursor.getType(i)) {
                case Cursor.FIELD_TYPE_NULL:
                    row.append("is null");
                    break;
                case Cursor.FIELD_TYPE_INTEGER:
                    row.append(cursor.getInt(i));
                    break;
                case Cursor.FIELD_TYPE_FLOAT:
                    row.append(cursor.getFloat(i));
                    break;
                case Cursor.FIELD_TYPE_STRING:
                    row.append(cursor.getString(i));
                    break;
                case Cursor.FIELD_TYPE_BLOB:
                    row.append("is blob");
                    break;
                default:
                    row.append("Type not found");
                    break;
            }

            // Every column, the last included, ends with a separator, e.g. "id : 3, name : Ann, ".
            row.append(", ");
        }
        Log.i(TAG, row.toString());
    }
}
