package fr.norvodor.sdk.utils.helpers;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;

/**
 * File helpers
 */
public class CpcFile {

    private CpcFile() {
    }

    /**
     * Deletes a file.
     *
     * @return true if the file existed and was deleted
     */
    public static boolean deleteFile(File file) {
        // Returns false for null, for a missing file, or when delete fails.
        return file != null && file.exists() && file.delete();
    }

    /**
     * Deletes the files behind file Uris (those holding a path).
     */
    public static void deleteFileFromUri(ArrayList<Uri> uris) {
        // The list must not be null; null entries and Uris without a path are skipped.
        for (Uri uri : uris) {
            if (uri != null && uri.getPath() != null) {
                deleteFile(new File(uri.getPath()));
            }
        }
    }

    /**
     * @return The path of the external storage, null when it is not mounted
     */
    public static String tryGettingSdExternalStorage() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * @return The app's folder on the SD card if there is one, else on the external storage,
     * null when none is mounted
     */
    public static String tryGettingSdExternalStorage(Context context) {
        File found = null;
        // Entries can be null for volumes that are not available. The loop stops at the first
        // mounted removable volume; if none is removable, the last mounted one is kept.
        for (File dir : context.getExternalFilesDirs(null)) {
            if (dir != null && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState(dir))) {
                found = dir;
                if (Environment.isExternalStorageRemovable(dir)) {
                    break;
                }
            }
        }
        return found == null ? null : found.getAbsolutePath();
    }

    /**
     * Joins a folder and a file name; an empty folder gives the name alone.
     */
    public static String combinePath(String dir, String name) {
        // A null or empty folder returns the name unchanged, so "" and "a.jpg" give "a.jpg".
        if (dir == null || dir.isEmpty()) {
            return name;
        }
        // No doubled separator: "dir/" and "a.jpg" give "dir/a.jpg", as do "dir" and "a.jpg".
        if (dir.endsWith(File.separator)) {
            return dir + name;
        }
        return dir + File.separator + name;
    }

    /**
     * Creates the folders that lead to the given file path.
     *
     * @return true if the folders exist
     */
    public static boolean mkdirs(String filePath) {
        // The path is made absolute so a bare name has a parent, the working folder. A null
        // parent, such as the root, counts as success.
        File parent = new File(filePath).getAbsoluteFile().getParentFile();
        return parent == null || parent.isDirectory() || parent.mkdirs();
    }

    /**
     * @return The extension of the name with its dot (".jpg"), "" when it has none
     */
    public static String getExtension(String path) {
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        // Because dot must be above 0, ".nomedia" has no extension. "a.tar.gz" gives ".gz".
        return dot > 0 ? name.substring(dot) : "";
    }

    /**
     * @return The file name of the path, without its folders and its extension
     */
    public static String getFileNameFromPath(String path) {
        String name = new File(path).getName();
        // "dir/photo.jpg" gives "photo"; ".nomedia" stays ".nomedia".
        return name.substring(0, name.length() - getExtension(name).length());
    }

    /**
     * @return The app's external cache folder when it can be written, else its internal one
     */
    public static File getWritableCacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        // Falls back to the internal cache when the external cache is missing or its volume is not
        // mounted.
        if (dir != null && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState(dir))) {
            return dir;
        }
        return context.getCacheDir();
    }
}
