/*
 * Runs a foreground service that asks for GPS updates and copies each fix into the static session
 * values in SessionUserUtils: latitude, longitude, speed and accuracy. onStartCommand first checks
 * for a stop action. It then posts the ongoing notification, then registers for location updates
 * unless that has already been done. onDestroy unregisters and removes the notification. The
 * service is its own listener and receives updates on the main looper, so the session values are
 * written on the main thread.
 */
package com.brirelin.mobile.ecobm.controllers;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;

import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.utils.SessionUserUtils;

/**
 * Service de géolocalisation au premier plan (Utils.startGeoloc / stopGeoloc) : tant qu'il tourne,
 * chaque position reçue devient la position courante de la session (SessionUserUtils), celle que
 * les logs enregistrent.
 */
public class EcobenneGPSService extends Service implements LocationListener {

    private static final String CHANNEL_ID = "ecobm_gps";
    /**
     * startForeground needs a notification id that is not zero; the same id is reused on every
     * start, so the notification is replaced rather than duplicated.
     */
    private static final int NOTIFICATION_ID = 1;

    // Mêmes seuils que le suivi de position d'ActivityBase : 20 s entre deux positions
    private static final long TEMPS_MINIMUM_CHANGEMENT_MILLIS = 1000 * 20;
    /**
     * Passed as minTime and minDistance: updates come at least 20 000 ms apart, and only after a
     * move of at least 10 metres.
     */
    private static final float DISTANCE_MINIMUM_CHANGEMENT_METRE = 10;

    /**
     * Stays null until updates are registered, so it also marks registration as done; later calls
     * to onStartCommand then skip registering again.
     */
    private LocationManager locationManager;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With START_STICKY, the system may restart the service with a null intent, so the action
        // is read only when an intent is present.
        String action = intent != null ? intent.getAction() : null;
        if ("ACTION_STOP_FOREGROUND_SERVICE".equals(action)) {
            // The stop path returns before the notification and location code; onDestroy then
            // releases whatever an earlier start set up.
            stopSelf();
            return START_NOT_STICKY;
        }

        // Démarré par startForegroundService : startForeground doit suivre sans attendre
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
        startForeground(NOTIFICATION_ID, new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle(getString(R.string.app_name))
                .setSmallIcon(android.R.drawable.ic_menu_mylocation)
                .setOngoing(true)
                .build());

        // Registers only once per service instance, even if startForegroundService is called
        // repeatedly.
        if (locationManager == null) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                Log.e("GPS", "EcobenneGPSService - no permissions !");
                // Without either location permission, the service stays in the foreground with its
                // notification but receives no fixes. locationManager stays null, so a later start
                // checks the permissions again.
                return START_STICKY;
            }
            locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                    TEMPS_MINIMUM_CHANGEMENT_MILLIS, DISTANCE_MINIMUM_CHANGEMENT_METRE, this, Looper.getMainLooper());
        }
        return START_STICKY;
    }

    @Override
    public void onLocationChanged(Location location) {
        // Each fix overwrites all four session values; nothing is kept from earlier fixes.
        SessionUserUtils.setCurrentLatitude(location.getLatitude());
        SessionUserUtils.setCurrentLongitude(location.getLongitude());
        SessionUserUtils.setCurrentVitesse(location.getSpeed());
        SessionUserUtils.setCurrentPrecision(location.getAccuracy());
        Log.e("Ecobm", "EcobenneGPSService - position = " + location.getLatitude() + " " + location.getLongitude());
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
        Log.e("GPS", provider + " activé !");
    }

    @Override
    public void onProviderDisabled(String provider) {
        Log.e("GPS", provider + " désactivé !");
    }

    @Override
    public void onDestroy() {
        // stopService (Utils.stopGeoloc) : fin du suivi et de la notification
        if (locationManager != null) {
            // Checked for null because the stop action or a missing permission can end the service
            // before anything was registered.
            locationManager.removeUpdates(this);
        }
        // Passing true removes the notification as well as the foreground state.
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Only started, never bound, so there is no binder to return.
        return null;
    }
}
