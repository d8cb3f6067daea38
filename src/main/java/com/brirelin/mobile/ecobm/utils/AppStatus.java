/*
 * Decides whether the device is online and whether given server URLs answer. isOnline combines
 * three checks: the active network's state, a POST probe of each URL through isURLAccessible, and
 * isConnectedFast. The singleton keeps the connectivity manager, the per-type network info and the
 * last connected flag in fields that later calls reuse. isInternetOn reads the context saved by
 * getInstance, so getInstance must have been called first with a usable context.
 */
package com.brirelin.mobile.ecobm.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

/**
 * Classe permettant de determiner si on a une connexion réseau ou non et ainsi voir si le déroulement de l'activité
 * et donc la connexion avec le serveur est possible ou pas.
 */

public class AppStatus {
    /**
     * Created eagerly, so every caller of getInstance shares this one object and its fields.
     */
    private static AppStatus instance = new AppStatus();
    /**
     * Static, so each getInstance call replaces the context that every later isInternetOn call
     * will use.
     */
    static Context context;
    /**
     * Set by isOnline and reused by isURLAccessible when already present, so the two methods share
     * one manager.
     */
    ConnectivityManager connectivityManager;
    NetworkInfo wifiInfo, mobileInfo;
    boolean connected = false;

    /**
     * Returns the same instance whatever context is passed; the context is only stored.
     */
    public static AppStatus getInstance(Context ctx) {
        context = ctx;
        return instance;
    }

    /**
     * Returns true only when all of these hold: the active network is available and connected or
     * connecting, urlHttp is non-blank, each non-blank URL answers 200 or 403, and the link is
     * judged fast. When urlHttp is null or blank, the result is false without any probe.
     */
    public boolean isOnline(Context c, final String urlHttp, final String urlHttps, boolean https) {

        boolean ret = false;
        try {
            connectivityManager = (ConnectivityManager) c
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            wifiInfo = connectivityManager
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            mobileInfo = connectivityManager
                    .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            if (wifiInfo.isConnected()) {
                Log.i("Etats ", "Etats WIFI");
            }

            final NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.isAvailable()
                    && activeNetwork.isConnectedOrConnecting()) {
                connected = true;
            } else {
                connected = false;
            }

            // A blank urlHttp skips both branches, so a blank urlHttp with a valid urlHttps still
            // yields false.
            if (urlHttp != null && !urlHttp.trim().equals("")) {
                if (urlHttps != null && !urlHttps.trim().equals("")) {
                    // Short-circuits from left to right, so a failed network test or failed first
                    // probe means no further requests are sent. The same https flag is used for
                    // both URLs.
                    ret = connected && isURLAccessible(c, urlHttp, https)
                                    && isURLAccessible(c, urlHttps, https)&&
                                    isConnectedFast(c);
                } else {
                    ret = connected && isURLAccessible(c, urlHttp, https)&&
                                    isConnectedFast(c);
                }
            }

        } catch (final Exception ex) {
            // Any exception thrown during the checks is printed here, and the result stays false.
            ex.printStackTrace();
        }
        // Logs the HTTP URL on success and the text "Hors ligne" otherwise.
        if (ret == true) {
            Log.e("Status Connexion::", urlHttp);
        } else {
            Log.e("Status Connexion::", "Hors ligne");
        }
        return ret;
    }

    /**
     * Sends a POST with no body to urlStr and treats 200 or 403 as reachable, since a 403 still
     * shows that the server answered. It opens the connection on the calling thread, so under
     * Android's default policy it must run off the main thread.
     */
    public boolean isURLAccessible(Context c, String urlStr, boolean https) {
        Log.e("AppStatus", "isURLAccessible = " + urlStr);
        // Lazily fetches the manager when isOnline has not run yet on this instance.
        if (connectivityManager == null) {
            connectivityManager = (ConnectivityManager) c
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
        }

        boolean ret = false;
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // Probes only when the active network reports connected, so a network that is still
        // connecting makes the result false here.
        if (networkInfo != null && networkInfo.isConnected()
                && !urlStr.equals("")) {
            try {
                URL url = new URL(urlStr);
                // Tags this thread's socket traffic so that TrafficStats can attribute it.
                TrafficStats.setThreadStatsTag(1000);
                if (https) {
                    // The https flag must match the URL scheme, because the connection is cast to
                    // HttpsURLConnection. This branch sets no connect timeout, unlike the HTTP
                    // branch below.
                    HttpsURLConnection urlc = (HttpsURLConnection) url
                            .openConnection();
                    urlc.setRequestMethod("POST");
                    urlc.setDoInput(true);
                    urlc.setDoOutput(true);
                    urlc.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    urlc.connect();
                    // Any other status, such as 404 or 500, counts as unreachable.
                    if(urlc.getResponseCode() == HttpsURLConnection.HTTP_OK ||
                            urlc.getResponseCode() == HttpsURLConnection.HTTP_FORBIDDEN){
                        ret = true;
                        Log.e("AppStatus", "isURLAccessible - response = " + urlc.getResponseCode());
                    }else{
                        ret = false;
                    }
                    urlc.disconnect();
                } else {
                    HttpURLConnection urlc = (HttpURLConnection) url
                            .openConnection();
                    // Gives up connecting after 3000 ms; the resulting IOException is caught below
                    // and leaves the result false.
                    urlc.setConnectTimeout(3000);
                    urlc.setRequestMethod("POST");
                    urlc.setDoInput(true);
                    urlc.setDoOutput(true);
                    urlc.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    urlc.connect();
                    if(urlc.getResponseCode() == HttpURLConnection.HTTP_OK ||
                            urlc.getResponseCode() == HttpsURLConnection.HTTP_FORBIDDEN){
                        ret = true;
                        Log.e("AppStatus", "isURLAccessible - response = " + urlc.getResponseCode());
                    }else{
                        ret = false;
                    }
                    urlc.disconnect();
                }
            } catch (final MalformedURLException e1) {
                e1.printStackTrace();
            } catch (final IOException e) {
                e.printStackTrace();
            }
        }
        Log.e("AppStatus", "isURLAccessible - Fin retour = " + ret);
        return ret;
    }

    /**
     * Relies on the context stored by getInstance; the manager and each per-type NetworkInfo are
     * checked for null.
     */
    public final boolean isInternetOn() {

        // get Connectivity Manager object to check connection
        ConnectivityManager connec = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo mobile = connec != null ? connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) : null;
        NetworkInfo wifi = connec != null ? connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI) : null;

        // Check for network connections
        if (connec != null
                && ((mobile != null && (mobile.getState() == NetworkInfo.State.CONNECTED
                || mobile.getState() == NetworkInfo.State.CONNECTING))
                || (wifi != null && (wifi.getState() == NetworkInfo.State.CONNECTING
                || wifi.getState() == NetworkInfo.State.CONNECTED)))) {
            return true;

        } else if (connec != null
                && ((mobile != null && mobile.getState() == NetworkInfo.State.DISCONNECTED)
                || (wifi != null && wifi.getState() == NetworkInfo.State.DISCONNECTED))) {

            return false;
        }
        return false;
    }

    /**
     * Static and independent of the singleton's state. It uses only the context passed in.
     */
    public static boolean isConnectedFast(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo network = cm.getActiveNetworkInfo();
        if(network != null && network.isConnected())
        {
            // Passes the active network's type and subtype to Connectivity.isConnectionFast and
            // returns its verdict as it stands.
            return Connectivity.isConnectionFast(network.getType(),network.getSubtype());
        }
        else
        {
            return false;
        }
    }
}
