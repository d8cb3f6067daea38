/*
 * A process-wide registry of Files and content Uris to remove later. Callers queue entries with
 * deleteOnDispose and can take them back with removeFileFromList. The static dispose deletes the
 * listed Files that still exist, passes the Uris to CpcFile.deleteFileFromUri, empties both lists,
 * and then swaps in a fresh empty pool. Any FilePool reference obtained before dispose therefore
 * points to the old, emptied instance.
 */
package fr.norvodor.sdk.utils.io;

import android.content.Context;
import android.net.Uri;

import fr.norvodor.sdk.utils.helpers.CpcFile;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * @brief: Keep track of the files to delete on dispose
 */
public class FilePool {
    private final ArrayList<File> listOfFileToDelete = new ArrayList<>();
    private final ArrayList<Uri> listOfUriToDelete = new ArrayList<>();

    private FilePool() {
    }

    public static FilePool get() {
        return Holder.instance;
    }

    public static void dispose() {
        Holder.instance.onDispose();
        Holder.instance = new FilePool();
    }

    private void onDispose() {
        deleteFiles();
    }

    /**
     * Null is ignored. The list allows duplicates, so adding the same file twice keeps two
     * entries.
     */
    public void deleteOnDispose(File file) {
        if (file != null)
            listOfFileToDelete.add(file);
    }

    public void deleteOnDispose(Uri uri) {
        if (uri != null)
            listOfUriToDelete.add(uri);
    }

    /**
     * ArrayList.remove drops only the first equal entry, so a file added twice stays listed once.
     */
    public void removeFileFromList(File file) {
        if (file != null)
            listOfFileToDelete.remove(file);
    }

    public void removeFileFromList(Uri uri) {
        if (uri != null)
            listOfUriToDelete.remove(uri);
    }

    /**
     * The base name and the extension are both taken from the Uri's last path segment.
     */
    public File getTempFileFromUri(Context context, Uri fromUri) {
        String ext = CpcFile.getExtension(fromUri.getLastPathSegment());
        return getTempFile(context, CpcFile.getFileNameFromPath(fromUri.getLastPathSegment()), ext);
    }

    /**
     * The created file is not queued for deletion; pass it to deleteOnDispose to have dispose
     * remove it.
     */
    public File getTempFile(Context context, String fileName, String ext) {
        File extCacheDir = CpcFile.getWritableCacheDir(context);
        File tempFile = null;
        try {
            // Returns null on IOException, or when the prefix is shorter than three
            // characters.
            tempFile = File.createTempFile(fileName, ext, extCacheDir);
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
        }

        return tempFile;
    }

    private void deleteFiles() {
        for (File f : listOfFileToDelete) {
            if (f != null && f.exists()) {
                // The result of delete is ignored, and the list is cleared afterwards either way.
                f.delete();
            }
        }
        listOfFileToDelete.clear();

        CpcFile.deleteFileFromUri(listOfUriToDelete);
        listOfUriToDelete.clear();
    }

    private static class Holder {
        /**
         * Not final, so dispose can replace it. The holder class is loaded on the first get or
         * dispose call.
         */
        static FilePool instance = new FilePool();
    }

}
