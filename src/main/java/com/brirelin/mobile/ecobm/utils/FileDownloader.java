/*
 * Copies the body of a URL into a local file and reports success as a boolean. It opens an
 * HttpURLConnection, streams the response in 1 MiB chunks into a FileOutputStream, and returns
 * true only after the whole stream has been written and the file closed.
 */
package com.brirelin.mobile.ecobm.utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Classe qui permet de télécharger un fichier
 */
public class FileDownloader {

    private static final int  MEGABYTE = 1024 * 1024;

    /**
     * HttpURLConnection sends a GET by default here. For an error status, getInputStream throws,
     * for example a FileNotFoundException on 404, and the method returns false.
     */
    public static boolean downloadFile(String fileURL, File destination) {
        boolean isDownloaded = false;
        try {
            URL url = new URL(fileURL);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.connect();
            InputStream inputStream = urlConnection.getInputStream();
            // Truncates any existing file at destination before writing.
            FileOutputStream fileOutputStream = new FileOutputStream(destination);
            int bytesRead = -1;
            byte[] buffer = new byte[MEGABYTE];
            // read returns -1 at the end of the stream, which ends the loop; only the bytes
            // actually read go into each write.
            while ((bytesRead = inputStream.read(buffer)) > 0) {
                fileOutputStream.write(buffer, 0, bytesRead);
            }

            fileOutputStream.close();

            isDownloaded = true;

        } catch (FileNotFoundException e){
            e.printStackTrace();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // False for every caught failure: a bad URL, a connection or read error, or a destination
        // that cannot be opened.
        return isDownloaded;
    }
}
