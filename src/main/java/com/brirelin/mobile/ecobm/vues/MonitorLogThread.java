package com.brirelin.mobile.ecobm.vues;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.brirelin.mobile.ecobm.controllers.ECOBMApplication;
import com.brirelin.mobile.ecobm.utils.Utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Recopie le log de l'application (commande logcat) dans le dossier de l'application
 * (getExternalFilesDir) :
 *  - sans argument : fichiers Ecobm-<version>-LogCat-<android id>-<date>.txt, que LoadingTask
 *    envoie un par un (Utils.sendLogFile) puis supprime ;
 *  - log complet : EcoBM_LogComplet.txt (Utils.saveContentLogToFile), envoyé par
 *    Utils.sendLogFileToTomcatLog.
 */
public class MonitorLogThread extends Thread {

    private final Context context;
    private final boolean logComplet;

    public MonitorLogThread() {
        // No activity is available here, so the application context is used.
        this.context = ECOBMApplication.getInstance();
        this.logComplet = false;
    }

    public MonitorLogThread(Activity activity, boolean logComplet) {
        this.context = activity;
        this.logComplet = logComplet;
    }

    @Override
    public void run() {
        File dir = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when that storage is unavailable. Nothing is logged in
        // that case.
        if (dir == null) {
            return;
        }
        String rootDir = dir.getAbsolutePath();
        Process process = null;
        FileWriter writer = null;
        try {
            // Sans -d, logcat continue de lire le log tant que l'application tourne
            process = Runtime.getRuntime().exec(new String[]{"logcat", "-v", "time"});
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            File fileLog = null;
            String line;
            // readLine blocks until logcat writes. The loop ends only when logcat stops or its
            // output closes.
            while ((line = reader.readLine()) != null) {
                if (logComplet) {
                    Utils.saveContentLogToFile(line + "\n", rootDir);
                } else {
                    // Un fichier envoyé puis supprimé par LoadingTask est remplacé par un nouveau
                    if (fileLog == null || !fileLog.exists()) {
                        if (writer != null) {
                            writer.close();
                        }
                        fileLog = new File(rootDir, getLogFileName());
                        // Append mode: names have one-second resolution, so a file created within
                        // the same second as a previous one with that name appends to it.
                        writer = new FileWriter(fileLog, true);
                    }
                    writer.write(line + "\n");
                    // Each line is flushed so the file on disk is complete when it is sent and
                    // deleted.
                    writer.flush();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (writer != null) {
                    writer.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (process != null) {
                // The logcat process is stopped in finally, so it does not outlive the loop after
                // a read error.
                process.destroy();
            }
        }
    }

    /**
     * Nom reconnu par LoadingTask : "Ecobm-" + version + "-LogCat-" + android id + "-" ... ".txt"
     */
    private String getLogFileName() {
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // yyyyMMdd-HHmmss gives one file name per second at most.
        String date = new SimpleDateFormat("yyyyMMdd-HHmmss").format(new Date());
        return "Ecobm-" + versionName + "-LogCat-" + android_id + "-" + date + ".txt";
    }
}
