package com.brirelin.mobile.ecobm.utils;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.brirelin.mobile.ecobm.R;

import java.util.List;

/**
 * Gère la geolocalisation
 */
public final class GPSTracker implements LocationListener, Parameters {

    // Références au context
    private final Context mContext;

    // Présence du GPS
    private boolean isGPSEnabled = false;

    // Localisation GPS
    private boolean canGetLocation = false;

    private Location location; // Localisation
    private double latitude;   // Latitude
    private double longitude;  // Longitude
    private double vitesse;    // Vitesse
    private double accuracy;   // Precision

    // Distance minimum entre les mises à jour de localisation en mètres
    private static final long DISTANCE_MINIMUM_CHANGEMENT_METRE = 10;

    // Durée minimum entre les mises à jour de localisation en millisecondes
    private static final long TEMPS_MINIMUM_CHANGEMENT_MILLIS = 1000 * 1;

    // Le gestionnaire de localisation
    protected LocationManager locationManager;

    /**
     * Starts a location request right away, so building the tracker already subscribes this object
     * to GPS updates on the main looper; call stopUsingGPS when it is no longer needed.
     */
    public GPSTracker(Context context) {
        this.mContext = context;
        getLocation();
    }

    public boolean isCanGetLocation() {
        Log.e("Test Location", "OK");
        return this.canGetLocation;
    }

    /**
     * Test si le GPS est disponible :
     *  - au moins un fournisseur de localisation est actif.
     *
     * @return boolean - true ou false
     */
    private boolean gpsCheck()
    {
        // Récupère le gestionnaire de service de localisation
        LocationManager locationManager = (LocationManager)
                mContext.getSystemService(Context.LOCATION_SERVICE);

        // Passing true lists only the enabled providers, so an empty list means no location source
        // is on at all.
        List<String> locationProviders = locationManager.getProviders(true);

        return (locationProviders != null && locationProviders.size() > 0);
    }

    /**
     * Récupère la localisation du téléphone
     *
     * @return info GPS
     */
    public Location getLocation() {

        Log.e("Ecobm","GPSTracker.getLocation - Debut");

        // Any exception in this block is only printed, and the method then returns whatever
        // location was already held, which may be null.
        try {
            // Vérifie les permissions
            if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                Log.e("Ecobm","GPSTracker.getLocation - Erreur de permission ");
                // Returns before the location manager is set, so stopUsingGPS does nothing after
                // this path and canGetLocation stays false.
                return null;
            }

            // Stored in the field so that stopUsingGPS can later remove this listener from the
            // same manager.
            locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);

            // Récupère le statut du GPS
            isGPSEnabled = gpsCheck() && locationManager.isProviderEnabled
                    (LocationManager.GPS_PROVIDER);

            // Enabled means at least one provider is on and the GPS provider itself is on; a
            // network-only setup counts as disabled here.
            Log.e("Ecobm","GPSTracker.getLocation - GPS Active : "+isGPSEnabled);

            // Si le GPS n'a pas été activé
            // lance l'alerte avec le message ad hoc
            if (! isGPSEnabled ) Toast.makeText(mContext,R.string.txt_erreur_gps_wifi,
                    Toast.LENGTH_LONG).show();

            // The session flag is rewritten on every call, even when a location was already held.
            SessionUserUtils.setLocationEnabled(isGPSEnabled);

            // Abonnement aux mises à jour du GPS puis lecture des dernières positions connues
            if (this.location == null) {
                // Set before the request, so it reads true even if the request below throws and no
                // position is ever found.
                this.canGetLocation = true;

                // Updates come at most every 1000 ms and only after a move of 10 metres or more;
                // the callbacks run on the main thread.
                locationManager.requestLocationUpdates(
                        LocationManager.GPS_PROVIDER,
                        TEMPS_MINIMUM_CHANGEMENT_MILLIS,
                        DISTANCE_MINIMUM_CHANGEMENT_METRE,
                        this,
                        Looper.getMainLooper());

                Log.e("Ecobm","GPSTracker.getLocation - locationManager test != null = "+(locationManager!=null));

                if (locationManager != null) {

                    List<String> locationProviders = locationManager.getProviders(true);
                    // Each non-null last known position overwrites the previous one, so the last
                    // enabled provider in list order wins, whatever its age or accuracy.
                    for(String provider : locationProviders){
                        Location l = locationManager.getLastKnownLocation(provider);
                        if (l == null) continue;
                        location = l;
                    }



                    // On vérifie la position
                    Log.e("Ecobm","GPSTracker.getLocation - location test != null = "+ (location != null));
                    // With no cached fix from any provider, the fields and session values keep
                    // their earlier values, zero at first.
                    if (location != null) {

                        latitude = location.getLatitude();
                        longitude = location.getLongitude();
                        vitesse = location.getSpeed();
                        accuracy = location.getAccuracy();

                        SessionUserUtils.setCurrentLatitude(latitude);
                        SessionUserUtils.setCurrentLongitude(longitude);
                        SessionUserUtils.setCurrentVitesse(vitesse);
                        SessionUserUtils.setCurrentPrecision(accuracy);

                        Log.e("Ecobm", "GPSTracker - latitude = " + latitude);
                        Log.e("Ecobm", "GPSTracker - longitude = " + longitude);
                        Log.e("Ecobm", "GPSTracker - vitesse = " + vitesse);
                        Log.e("Ecobm", "GPSTracker - accuracy = " + accuracy);

                    }

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.e("Ecobm","GPSTracker.getLocation - Fin");

        return this.location;
    }

    /**
     * Arrête d'utiliser l'application GPS.
     * Appelez cette fonction pour arrêter d'utiliser GPS dans votre application.
     * */
    public void stopUsingGPS(){
        if(locationManager != null){
            locationManager.removeUpdates(GPSTracker.this);
        }
    }

    /**
     * Retourne la latitude
     *
     * @return double - latitude
     * */
    public double getLatitude(){
        // Reads from the held Location, which onLocationChanged replaces, so the value is the
        // latest GPS update.
        if(location != null){
            latitude = location.getLatitude();
        }
        return latitude;
    }

    /**
     * Retourne la longitude
     *
     * @return double - longitude
     * */
    public double getLongitude(){
        if(location != null){
            longitude = location.getLongitude();
        }
        return longitude;
    }

    /**
     * Retourne la vitesse
     *
     * @return double - vitesse
     * */
    public double getVitesse() {
        if(location != null){
            vitesse = location.getSpeed();
        }
        return vitesse;
    }

    /**
     * Retourne la precision
     *
     * @return double - accuracy
     * */
    public double getAccuracy() {
        // onLocationChanged does not store the accuracy, unlike latitude, longitude and speed; it
        // is read here from the held Location.
        if(location != null){
            accuracy = location.getAccuracy();
        }
        return accuracy;
    }

    /**
     * Indique si la localisation peut être récupérée
     *
     * @return boolean
     */
    public boolean canGetLocation() {
        return this.canGetLocation;
    }

    /**
     * Fonction pour afficher le parametre GPS
     *
     * */
    public void showSettingsAlert(){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);

        // Title de la boite de dialogue
        alertDialog.setTitle("Configuration GPS");

        // Message
        alertDialog.setMessage("GPS n'est pas activé. Vous voulez l'activer maintenant?");

        // On click listener
        alertDialog.setPositiveButton("Configurer", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                mContext.startActivity(intent);
            }
        });

        // on pressing cancel button
        alertDialog.setNegativeButton("Annuler", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        // Montre l'alerte
        alertDialog.show();
    }

    /**
     * Updates the location field, the other fields and the session, so getLatitude and the other
     * getters return the latest fix.
     */
    @Override
    public void onLocationChanged(Location location) {
        // Quand le service récupère une nouvelle localisation par le GPS

        this.location = location;
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        vitesse = location.getSpeed();

        // récupère les données dans l'objet SessionUtils
        SessionUserUtils.setCurrentLatitude(latitude);
        SessionUserUtils.setCurrentLongitude(longitude);
        SessionUserUtils.setCurrentVitesse(vitesse);
    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    /**
     * Teste si le téléphone a une puce GPS
     *
     * @return boolean
     */
    public boolean isGPSPresent()
    {
        // Tells whether the hardware exists, not whether the user has switched it on; gpsCheck
        // covers the latter.
        PackageManager pm = mContext.getPackageManager();

        return pm.hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS);


    }

}
