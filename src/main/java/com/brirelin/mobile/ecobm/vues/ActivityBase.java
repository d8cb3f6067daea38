/*
 * Acts as the common base screen of the app. It builds the shared toolbar, navigation drawer and
 * top buttons, keeps the screen awake with the keyguard off, records GPS fixes as logs, and picks
 * the next screen from the session state. onCreate reads the stored driver, the parameter rows and
 * the user preferences into fields. Those fields later drive the drawer menu, the fuel button, the
 * driving alert and the routing in startApp and refreshActivity. When LoadingTask finishes a
 * synchronisation it calls onTaskFinished, which leads through startApp(false) to refreshActivity
 * or to a dedicated screen.
 */
package com.brirelin.mobile.ecobm.vues;

import android.app.Activity;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.hardware.Camera;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.PowerManager;
import android.os.StrictMode;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.controllers.ECOBMApplication;
import com.brirelin.mobile.ecobm.controllers.LoadingTask;
import com.brirelin.mobile.ecobm.customView.CustomFontButton;
import com.brirelin.mobile.ecobm.customView.CustomFontPopupDialog;
import com.brirelin.mobile.ecobm.customView.CustomFontTextView;
import com.brirelin.mobile.ecobm.dao.ChampsTourVehicule;
import com.brirelin.mobile.ecobm.dao.ChampsTourVehiculeDao;
import com.brirelin.mobile.ecobm.dao.Chauffeurs;
import com.brirelin.mobile.ecobm.dao.ChauffeursDao;
import com.brirelin.mobile.ecobm.dao.DaoSession;
import com.brirelin.mobile.ecobm.dao.FicheArticleDao;
import com.brirelin.mobile.ecobm.dao.FichePrestationDao;
import com.brirelin.mobile.ecobm.dao.Heures;
import com.brirelin.mobile.ecobm.dao.HeuresDao;
import com.brirelin.mobile.ecobm.dao.LogEcoMobileDao;
import com.brirelin.mobile.ecobm.dao.MouvementCourant;
import com.brirelin.mobile.ecobm.dao.MouvementCourantDao;
import com.brirelin.mobile.ecobm.dao.ParamEcobm;
import com.brirelin.mobile.ecobm.dao.ParamEcobmDao;
import com.brirelin.mobile.ecobm.utils.Parameters;
import com.brirelin.mobile.ecobm.utils.SessionUserUtils;
import com.brirelin.mobile.ecobm.utils.Utils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Implements the LoadingTask finish callback and the drawer item listener, so both the end of a
 * load and drawer clicks come back to methods of this class.
 */
public class ActivityBase extends AppCompatActivity implements LoadingTask.LoadingTaskFinishedListener, Parameters, LayoutInflater.Factory, NavigationView.OnNavigationItemSelectedListener {
    /**
     * Raw database handle used by the cursor lookups further down; it and daoSession are taken
     * from ECOBMApplication's instance in onCreate.
     */
    protected SQLiteDatabase db;
    protected DaoSession daoSession;
    protected ChauffeursDao chauffeurDao;
    protected ImageView imgv_ecobmlogo;
    protected SharedPreferences.Editor editor;
    protected CustomFontTextView txtv_titre_activity;
    protected CustomFontButton btnimg_refresh, btnimg_hour, btnimg_zoomPlus, btnimg_zoomMoin, btnimg_quit, btnimg_saisieCarburant;
    protected KeyguardManager km;
    protected KeyguardManager.KeyguardLock kl;
    protected PowerManager pm;
    protected PowerManager.WakeLock wl;
    protected DrawerLayout drawerLayout;
    protected NavigationView navigationView;
    protected Toolbar toolbar;
    protected FrameLayout mFrameLayout;
    /**
     * Holds the last row of the Chauffeurs table as loaded in onCreate and startApp. It stays null
     * when the table is empty, which skips the locale change and the truck choice.
     */
    protected Chauffeurs chauffeursConnectee;
    /**
     * Created once in initialiserLocalisation; the null check there limits provider selection to
     * the first call on an instance.
     */
    LocationManager locationManager = null;
    /**
     * Provider name chosen from the criteria; null when no enabled provider fits, and then no
     * updates are requested.
     */
    private String fournisseur;
    private ParamEcobmDao paramEcobmDao;
    private HeuresDao heuresDao;
    private LogEcoMobileDao logEcomobileDao;
    /**
     * Switched on from active ParamEcobm rows in onCreate; isChoixCamion and
     * isQuestionTourVehicule are read again through Utils.getParamEcoBM in startApp.
     */
    private boolean isDesactiverPositionGPS = false, isDesactiveVerifVitesse = false, isDeconnexionAuto = false, isSaisieCarburant = false, isLogComplet = false, isChoixCamion = false, isQuestionTourVehicule = false;
    private Vibrator vibe;
    /**
     * Map returned by SessionUserUtils.getParametreUser; onCreate reads the keys prefIpEcorec,
     * prefPortIpEcorec, prefLoginEcorec, prefPasswordEcorec, isHttps and prefClefCamionChoix from
     * it.
     */
    protected HashMap<String, String> parametresUserEncours;
    protected String prefIPEcorec = "", prefPortIPEcorec = "", prefLoginEcorec = "", prefPasswordEcorec = "";
    protected boolean isHttps = false;
    /**
     * Truck key from preferences, where zero means none. When the driver row also holds zero,
     * startApp sends the user to ChoixCamionActivity.
     */
    protected int clefCamionChoix = 0;
    /**
     * messageAlerteConduite is built once in onCreate and shown again each time.
     * dialogQuestionTourVehicule is kept so that onDestroy can dismiss it.
     */
    private Dialog messageAlerteConduite, dialogQuestionTourVehicule;
    private FicheArticleDao ficheArticleDao;
    private FichePrestationDao fichePrestationDao;
    private MouvementCourantDao mouvCourantDao;
    /**
     * Speed of the last fix in metres per second, as given by Location.getSpeed. It is reset to
     * zero when the provider is disabled or out of service, and the drawer compares it with 5.
     */
    private double vitesse;
    /**
     * Fix time in milliseconds from Location.getTime, stored as a double and compared against the
     * time kept in SessionUserUtils.
     */
    private double locTimeLDM;
    private double precision, longitude, latitude;
    /**
     * Smallest accuracy radius seen in the current window. It starts at 0, so no fix can beat it
     * until the first window reset sets it to INVALID_ACCURACY.
     */
    private float mLastAccuracy;
    /**
     * Set when a fix beats mLastAccuracy, which makes the listener write a log even inside the 20
     * s window.
     */
    private boolean mOverrideLocation;
    /**
     * Larger than any real accuracy radius, so after a reset the first fix that carries a non-zero
     * accuracy always counts as better.
     */
    private static final float INVALID_ACCURACY = 999999.0f;
    /**
     * Minimum gap of 20000 ms between logged fixes, measured on the fixes' own times.
     */
    private double mTimeBetweenLocationEventsLDM = 1000 * 20;

    // Suivi de position : enregistre un log à chaque nouvelle position ou meilleure précision
    LocationListener ecouteurGPS = new LocationListener() {
        // Each fix updates the position, speed and accuracy fields, then decides from the time
        // window and the accuracy whether to write a log through Utils.insertLog.
        @Override
        public void onLocationChanged(Location location) {
            // Log row id carried between fixes through SessionUserUtils. insertLog receives the
            // current id and returns the id to keep; after a window reset it receives 0.
            long refGetLogId;
            if (location != null) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                vitesse = location.getSpeed();
                precision = location.getAccuracy();

                locTimeLDM = location.getTime();

                // Date and time strings come from the device clock when the fix is handled, not
                // from the fix time. Both patterns use the default locale.
                Date loginId_date_heure = new Date();
                String heure_format = new SimpleDateFormat("HH:mm:ss").format(loginId_date_heure);
                String Date_format = new SimpleDateFormat("yyyy-MM-dd").format(loginId_date_heure);
                Log.e("onLocationChanged", "" + Date_format + " " + heure_format + " " + precision + " " + SessionUserUtils.getCurrentLogId() + " " + SessionUserUtils.getCurrentTimeLocation());
                // With the 20000 ms gap, a fix at 100000 after a stored time of 75000 gives 80000
                // ≥ 75000: accuracy tracking restarts and the log id becomes 0. A fix at 90000
                // gives 70000 < 75000 and stays in the same window.
                if ((locTimeLDM - mTimeBetweenLocationEventsLDM) >= (SessionUserUtils.getCurrentTimeLocation())) {
                    mLastAccuracy = INVALID_ACCURACY;
                    SessionUserUtils.setCurrentLogId(0);
                }

                // A reported accuracy of zero is skipped, so only positive radii can lower
                // mLastAccuracy. A lower value is a better fix, for example 8 m replaces 15 m.
                if (location.hasAccuracy()) {
                    float locAccuracy = location.getAccuracy();

                    if (locAccuracy != 0.0) {
                        if (locAccuracy < mLastAccuracy) {
                            mOverrideLocation = true;
                            mLastAccuracy = locAccuracy;
                        }
                    }
                }
                // Repeats the window test after the accuracy step. The stored time is updated
                // before the driver check, so the window also restarts when no driver key is set
                // and nothing is written.
                if (((locTimeLDM) - mTimeBetweenLocationEventsLDM) >= (SessionUserUtils.getCurrentTimeLocation())
                        || mOverrideLocation) {
                    SessionUserUtils.setCurrentTimeLocation(locTimeLDM);
                    if (SessionUserUtils.getClefChauffeur() > 0) {
                        refGetLogId = SessionUserUtils.getCurrentLogId();
                        // Passes the current position, speed, accuracy, the current bon key and
                        // the formatted date and time. The returned id is stored and handed back
                        // to insertLog on the next fix in the window.
                        refGetLogId = Utils.insertLog(ActivityBase.this, refGetLogId, latitude, longitude, 11, SessionUserUtils.getCurrentClefBon(), 0, vitesse, precision, Date_format, heure_format, false);
                        SessionUserUtils.setCurrentLogId(refGetLogId);
                    }
                }
            }

            Log.e("onLocationChanged", " vitesse = " + vitesse);
        }

        @Override
        public void onProviderDisabled(String provider) {
            Log.e("GPS", provider + " désactivé !");
            vitesse = 0;
        }

        @Override
        public void onProviderEnabled(String provider) {
            Log.e("GPS", provider + " activé !");
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            // Only OUT_OF_SERVICE clears the speed. TEMPORARILY_UNAVAILABLE keeps the last value,
            // so the drawer check still uses it.
            switch (status) {
                case LocationProvider.AVAILABLE:
                    Log.e("GPS", provider + " etat disponible !");
                    break;
                case LocationProvider.OUT_OF_SERVICE:
                    Log.e("GPS", provider + " etat indisponible !");
                    vitesse = 0;
                    break;
                case LocationProvider.TEMPORARILY_UNAVAILABLE:
                    Log.e("GPS", provider + " etat temporairement indisponible !");
                    break;
                default: {
                    Log.e("GPS", provider + " etat: !" + status);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SharedPreferences preferences;
        // All setup runs inside one try block. An exception is printed, and the activity continues
        // with only the fields set before it.
        try {
            super.onCreate(savedInstanceState);

            // Applies the fade in and fade out animations to the transition into this screen.
            overridePendingTransition(R.anim.fadein, R.anim.fadeout);

            setContentView(R.layout.activity_base);

            // Locks the screen to portrait, following the sensor between normal and reverse
            // portrait.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

            vibe = (Vibrator) getApplicationContext().getSystemService(VIBRATOR_SERVICE);

            // The VM policy logs every detectable VM violation. The thread policy permitAll lets
            // disk and network calls on the main thread pass without StrictMode penalties, which
            // covers the synchronous queries made here.
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                    .detectAll()
                    .penaltyLog()
                    .build());
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);

            db = ECOBMApplication.getInstance().getDb();
            daoSession = ECOBMApplication.getInstance().getDaoSession();
            chauffeurDao = daoSession.getChauffeursDao();
            ficheArticleDao = daoSession.getFicheArticleDao();
            fichePrestationDao = daoSession.getFichePrestationDao();
            logEcomobileDao = daoSession.getLogEcoMobileDao();
            mouvCourantDao = daoSession.getMouvementCourantDao();
            paramEcobmDao = daoSession.getParamEcobmDao();

            // The loop keeps the last row. With several driver rows, the final one in load order
            // becomes chauffeursConnectee and sets the session driver key. An empty table leaves
            // both unchanged.
            List<Chauffeurs> listChauffeurs = chauffeurDao.loadAll();
            for (Chauffeurs chauffeur : listChauffeurs) {
                chauffeursConnectee = chauffeur;
                SessionUserUtils.setClefChauffeur(chauffeur.getClefChauffeur());
            }

            // Caches every parameter row in SessionUserUtils. The loop below loads the same rows
            // again for its own flags.
            SessionUserUtils.setListParamEcobm(paramEcobmDao.loadAll());

            // The driver's country code, for example "fr", becomes the default locale and the
            // resource configuration, so later getString calls use that language. A blank code
            // keeps the device language.
            if (chauffeursConnectee != null && !chauffeursConnectee.getCodePays().trim().equals("")) {
                Log.e("Ecobm", "Langue = " + chauffeursConnectee.getCodePays().trim());
                Locale myLocale = new Locale(chauffeursConnectee.getCodePays().trim());
                Locale.setDefault(myLocale);
                Configuration config = new Configuration();
                config.locale = myLocale;
                getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
            }

            preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

            editor = preferences.edit();
            parametresUserEncours = SessionUserUtils.getParametreUser(getApplicationContext());
            // An empty map keeps the defaults: empty strings, isHttps false and clefCamionChoix 0.
            // Boolean.valueOf gives false for anything other than "true" in any case, including
            // null.
            if (!parametresUserEncours.isEmpty()) {
                prefIPEcorec = parametresUserEncours.get("prefIpEcorec");
                prefPortIPEcorec = parametresUserEncours.get("prefPortIpEcorec");
                prefLoginEcorec = parametresUserEncours.get("prefLoginEcorec");
                prefPasswordEcorec = parametresUserEncours.get("prefPasswordEcorec");
                isHttps = Boolean.valueOf(parametresUserEncours.get("isHttps"));
                clefCamionChoix = Integer.valueOf(parametresUserEncours.get("prefClefCamionChoix"));
            }

            Log.e("Ecobm", "clefCamionChoix act base = " + clefCamionChoix);

            // Names are compared trimmed and ignoring case, and a row can only switch its flag on.
            // With duplicate rows, any active one wins; for example "logcomplet " marked active
            // sets isLogComplet.
            List<ParamEcobm> listParam = paramEcobmDao.loadAll();
            for (ParamEcobm paramEcobm : listParam) {

                if (paramEcobm.getParam().trim().equalsIgnoreCase("DESACTIVERPOSITIONGPS")) {
                    if (paramEcobm.getActif()) {
                        isDesactiverPositionGPS = true;
                    }
                    continue;
                }

                if (paramEcobm.getParam().trim().equalsIgnoreCase("DECONNEXIONAUTO")) {
                    if (paramEcobm.getActif()) {
                        isDeconnexionAuto = true;
                    }
                    continue;
                }

                if (paramEcobm.getParam().trim().equalsIgnoreCase("SAISIECARBURANT")) {
                    if (paramEcobm.getActif()) {
                        isSaisieCarburant = true;
                    }
                    continue;
                }

                if (paramEcobm.getParam().trim().equalsIgnoreCase("LOGCOMPLET")) {
                    if (paramEcobm.getActif()) {
                        isLogComplet = true;
                    }
                    continue;
                }

                if (paramEcobm.getParam().trim().equalsIgnoreCase("DESACTIVEVERIFVITESSE")) {
                    if (paramEcobm.getActif()) {
                        isDesactiveVerifVitesse = true;
                    }
                    continue;
                }

                if (paramEcobm.getParam().trim().equalsIgnoreCase("CHOIXCAMION")) {
                    if (paramEcobm.getActif()) {
                        isChoixCamion = true;
                    }
                }
            }

            // turnGPSOn has an empty body in this class. initialiserLocalisation runs whatever
            // DESACTIVERPOSITIONGPS says.
            if (!isDesactiverPositionGPS)
                turnGPSOn();

            initialiserLocalisation();

            // The keyguard manager, keyguard lock and wake lock live in SessionUserUtils so that
            // each screen reuses the same objects. If any one of them is missing, all three are
            // created again and stored.
            km = SessionUserUtils.getCurrentKM();
            kl = SessionUserUtils.getCurrentKL();
            wl = SessionUserUtils.getCurrentWL();
            if (km == null || kl == null || wl == null) {
                pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
                km = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
                kl = km.newKeyguardLock("INFO");
                // FULL_WAKE_LOCK keeps the screen bright, ACQUIRE_CAUSES_WAKEUP turns the screen
                // on when acquired, and ON_AFTER_RELEASE keeps it on briefly after release.
                wl = pm.newWakeLock(
                        PowerManager.FULL_WAKE_LOCK
                                | PowerManager.ACQUIRE_CAUSES_WAKEUP
                                | PowerManager.ON_AFTER_RELEASE, "INFO");
                wl.setReferenceCounted(false);

                SessionUserUtils.setCurrentKM(km);
                SessionUserUtils.setCurrentKL(kl);
                SessionUserUtils.setCurrentWL(wl);
            }

            // The wake lock is not reference-counted: the acquires here and in onResume and
            // onRestart hold it once, and the release in onPause lets it go.
            wl.acquire();
            // Turns off the lock screen while this app is in front.
            kl.disableKeyguard();

            heuresDao = daoSession.getHeuresDao();

            mFrameLayout = (FrameLayout) findViewById(R.id.activity_main_frame_layout);
            configureToolBar();
            configureDrawerLayout();
            configureNavigationView();


            /** Bouton **/
            imgv_ecobmlogo = (ImageView) findViewById(R.id.imgv_ecobmlogo);
            txtv_titre_activity = (CustomFontTextView) findViewById(R.id.txtv_titre_activity);
            btnimg_refresh = (CustomFontButton) findViewById(R.id.imgbtn_refresh);
            btnimg_hour = (CustomFontButton) findViewById(R.id.imgbtn_hour);
            btnimg_zoomPlus = (CustomFontButton) findViewById(R.id.imgbtn_zoomplus);
            btnimg_zoomMoin = (CustomFontButton) findViewById(R.id.imgbtn_zoommoin);
            btnimg_quit = (CustomFontButton) findViewById(R.id.imgbtn_quit);
            btnimg_saisieCarburant = (CustomFontButton) findViewById(R.id.imgbtn_saisieCarburant);
            // Vibrates, then calls getParametreUser without keeping its return value, then starts
            // a manual refresh that animates the button.
            btnimg_refresh.setOnClickListener(v -> {
                vibrate();
                SessionUserUtils.getParametreUser(ActivityBase.this);
                refreshData(false);
            });
            // Only asks for confirmation; the OK button in confirmAction carries out the quit.
            btnimg_quit.setOnClickListener(v -> {
                vibrate();
                confirmAction(getString(R.string.txt_titre_confirm_quit), getString(R.string.txt_msg_confirm_quit));
            });
            btnimg_hour.setOnClickListener(v -> {
                vibrate();
                // Opens the hours screen with "0" as TAG_MOUV_EN_COURS.
                displayHours("0");
            });

            btnimg_saisieCarburant.setOnClickListener(v -> {
                vibrate();
                Intent i = new Intent(this, CarburantActivity.class);
                startActivity(i);
            });

            // The fuel button is made visible only when SAISIECARBURANT is active; otherwise the
            // layout's visibility stays.
            if (isSaisieCarburant) {
                btnimg_saisieCarburant.setVisibility(View.VISIBLE);
            }


            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);

            // A flag in SessionUserUtils means the log monitor thread starts once even when
            // several screens are created.
            if (!SessionUserUtils.isLogStarting()) {
                final Thread dbConfigThread = new MonitorLogThread();
                dbConfigThread.start();
                SessionUserUtils.setLogStarting(true);
            }

            // The full-log thread is gated by Utils.getParamEcoBM("logComplet") and by its own
            // session flag, and is built with this activity and true.
            if (Utils.getParamEcoBM("logComplet")) {
                if (!SessionUserUtils.isIsLogCompletStarting()) {
                    final Thread LogCompletThread = new MonitorLogThread(ActivityBase.this, true);
                    LogCompletThread.start();
                    SessionUserUtils.setIsLogCompletStarting(true);
                }
            }

            // Built in advance so that the drawer listener only has to show it.
            initializePopupAlerteConduite();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    protected void onDestroy() {
        // Stops location updates and dismisses a pending question dialog, so the dialog is not
        // left attached to a destroyed activity.
        super.onDestroy();

        arreterLocalisation();

        if (dialogQuestionTourVehicule != null) {
            dialogQuestionTourVehicule.dismiss();
            dialogQuestionTourVehicule = null;
        }
    }

    @Override
    protected void onPause() {
        // The lock is not reference-counted, so this one release frees it however many acquires
        // came before.
        wl.release();
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Acquires the wake lock again on return. A pending quit flag is cleared, so the app is no
        // longer treated as quitting, and then turnGPSOn is called.
        wl.acquire();
        super.onResume();
        if (SessionUserUtils.isCommandQuit())
            SessionUserUtils.setCommandQuit(false, ActivityBase.this);
        turnGPSOn();
    }

    @Override
    protected void onRestart() {
        wl.acquire();
        super.onRestart();
    }

    /**
     * Sets up location tracking: it chooses a provider once, pushes the best cached fix through
     * ecouteurGPS, and registers for updates when a driver row exists.
     */
    private void initialiserLocalisation() {
        if (locationManager == null) {
            locationManager =
                    (LocationManager) getApplicationContext()
                            .getSystemService(Context.LOCATION_SERVICE);
            // Asks for fine accuracy, altitude, bearing, speed, allowed cost and high power.
            // getBestProvider with enabledOnly true returns null when no enabled provider fits.
            Criteria criteres = new Criteria();
            //la précision  : (ACCURACY_FINE pour une haute précision ou ACCURACY_COARSE pour une moins bonne précision)
            criteres.setAccuracy(Criteria.ACCURACY_FINE);
            //l'altitude
            criteres.setAltitudeRequired(true);
            //la direction
            criteres.setBearingRequired(true);
            //la vitesse
            criteres.setSpeedRequired(true);
            criteres.setCostAllowed(true);
            //la consommation d'énergie demandée
            criteres.setPowerRequirement(Criteria.POWER_HIGH);
            fournisseur = locationManager.getBestProvider(criteres, true);
            Log.e("GPS", "fournisseur : " + fournisseur);
        }
        if (fournisseur != null) {
            // Either the fine or the coarse location permission is enough to go on. With neither,
            // no cached position is read and no updates are requested.
            if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                Log.e("GPS", "no permissions !");
                //si aucune permission activé, on s'arrête là
                return;
            }
            Location localisation = null;
            // The loop variable hides the field and covers every enabled provider, not just the
            // chosen one. The fix with the lowest getAccuracy wins, for example GPS at 12 m over
            // network at 40 m.
            for (String fournisseur : locationManager.getProviders(true)) {
                Location l = locationManager.getLastKnownLocation(fournisseur);
                if (l != null) {
                    if (localisation == null ||
                            l.getAccuracy() < localisation.getAccuracy()) {
                        // Une position de meilleur précision a été trouve
                        localisation = l;
                    }
                }
            }

            Log.e("GPS", "(localisation  != null) = " + (localisation != null) + "");
            if (localisation != null) {
                Log.e("GPS", "localisation.onLocationChanged");
                // Sending the cached fix through the listener updates speed and position, and may
                // write a log, before the first live update arrives.
                ecouteurGPS.onLocationChanged(localisation);
            }

            // Updates are requested only when a driver row exists. The loop runs at least once, so
            // the last row's parsed value always replaces the 100 default. A non-numeric value
            // throws NumberFormatException, which onCreate's try block catches.
            List<Chauffeurs> listChauffeurs = chauffeurDao.loadAll();
            if (listChauffeurs.size() > 0) {
                int distance = 100;
                for (Chauffeurs chauffeur : listChauffeurs) {
                    distance = Integer.parseInt(chauffeur.getDistanceGeoloc());//distance minimale entre deux notifications
                }

                if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    //si aucune permission activé, on s'arrête là
                    return;
                }
                // Minimum interval of 20000 ms and minimum distance in metres between updates,
                // delivered to ecouteurGPS.
                locationManager.requestLocationUpdates(fournisseur, 20000, distance, ecouteurGPS);
            }
        }

    }

    /**
     * Clearing the listener reference makes a second call, for example in onDestroy after
     * confirmAction, do nothing.
     */
    private void arreterLocalisation() {
        if (locationManager != null)
            if (ecouteurGPS != null) {
                locationManager.removeUpdates(ecouteurGPS);
                ecouteurGPS = null;
            }
    }

    //Executé a la fin d'un chargement
    @Override
    public void onTaskFinished() {
        // Passes false so that the tour-vehicle question can still be shown.
        startApp(false);
    }

    //cache le keybord et sort du champs
    protected static void hideKeyboard(Activity activity) {
        // Get the input method manager and the view that has the focus
        InputMethodManager inputMethodManager = (InputMethodManager)
                activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // If no view has focus, the keyboard is left as it is.
        View focusView = activity.getWindow().getCurrentFocus();
        if (focusView != null) {
            // Hide the keyboard.
            inputMethodManager.hideSoftInputFromWindow(
                    focusView.getWindowToken(), 0);
        }
    }

    //par defaut, on se deconnecte
    protected void displayQRCode() {
        // This helper and the next two all finish the screen first and then choose a target from
        // the last driver row's key. A positive key opens the target; a zero key or an empty table
        // opens ConnexionActivity.
        finish();
        int clef_chauffeur = 0;
        List<Chauffeurs> listChauffeurs = chauffeurDao.loadAll();
        for (Chauffeurs chauffeur : listChauffeurs) {
            clef_chauffeur = chauffeur.getClefChauffeur();
        }
        Intent intent = (clef_chauffeur > 0) ? new Intent(this, DeconnexionActivity.class) : new Intent(this, ConnexionActivity.class);
        this.startActivity(intent);
    }

    //choix camion
    protected void display_camion() {
        finish();
        int clef_chauffeur = 0;
        List<Chauffeurs> listChauffeurs = chauffeurDao.loadAll();
        for (Chauffeurs chauffeur : listChauffeurs) {
            clef_chauffeur = chauffeur.getClefChauffeur();
        }
        Intent intent = (clef_chauffeur > 0) ? new Intent(this, ChoixCamionActivity.class) : new Intent(this, ConnexionActivity.class);
        this.startActivity(intent);
    }

    //affiche les tables de la base
    protected void display_bd() {
        finish();
        int clef_chauffeur = 0;
        List<Chauffeurs> listChauffeurs = chauffeurDao.loadAll();
        for (Chauffeurs chauffeur : listChauffeurs) {
            clef_chauffeur = chauffeur.getClefChauffeur();
        }
        Intent intent = (clef_chauffeur > 0) ? new Intent(this, ViewListTable.class) : new Intent(this, ConnexionActivity.class);
        this.startActivity(intent);
    }

    //par defaut, on met à jour
    protected void refreshData() {
        // Runs a load with the same arguments as refreshData(false), without animating the refresh
        // button.
        new LoadingTask(null, this, ActivityBase.this, false, false).execute();
    }

    private void getLog() {
        Intent intent = new Intent(this, ViewListLog.class);
        startActivity(intent);
    }

    //par défaut, on quitte l'appli
    protected void confirmAction(String titre, String message) {
        // Builds a two-button popup. Cancel only closes it; OK runs the quit sequence below.
        CustomFontPopupDialog.Builder alertDialog = new CustomFontPopupDialog.Builder(this);
        alertDialog.setTitle(titre)
                .setMessage(message)
                .setPositiveButton(getString(R.string.txt_ok), (dialog, i) -> {
                    dialog.dismiss();
                    // Sets the quit flag, sends the task to the back, stops location updates,
                    // calls turnGPSOff (empty in this class) and opens the home screen.
                    SessionUserUtils.setCommandQuit(true, ActivityBase.this);
                    moveTaskToBack(true);
                    arreterLocalisation();
                    turnGPSOff();
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_HOME);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                })
                .setNegativeButton(getString(R.string.txt_annuler), (dialog, i) ->
                        dialog.cancel());

        CustomFontPopupDialog alert = alertDialog.create();
        alert.show();
    }

    public void turnGPSOn() {
    }

    public void turnGPSOff() {
    }


    //cache la vue passée en parametre
    protected void hideButton(View view) {
        // GONE removes the view from layout, and zeroing the minimum sizes keeps it from reserving
        // space.
        view.setVisibility(View.GONE);
        view.setMinimumWidth(0);
        view.setMinimumHeight(0);
    }

    //permet de lancer l'animation du bouton passé en parametre
    protected void animateButton(CustomFontButton btn) {
        // Posting to the main looper lets this run from worker threads, such as the auto-refresh
        // runnable, whose logout branch calls refreshData(false).
        Animation animRotate = AnimationUtils.loadAnimation(this, R.anim.rotate_button);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                btn.startAnimation(animRotate);
            }
        });
    }

    /**
     * Routes the user after a load. A version mismatch opens the version screen. Otherwise, a
     * connected driver with tour-vehicle fields but no entry yet is sent into the tour-vehicle
     * flow. Every other case goes through the truck choice or refreshActivity. A true argument,
     * passed after a "NON" answer, skips the tour-vehicle branch so that the question is not asked
     * again.
     */
    private void startApp(boolean fromQuestionTourVehicule) {
        String msgRemplirParametre;

        // Clears the refresh-in-progress flag, so the next manual refreshData animates the button
        // again.
        SessionUserUtils.setRefreshStart(false);
        isChoixCamion = Utils.getParamEcoBM("choixCamion");
        isQuestionTourVehicule = Utils.getParamEcoBM("questionTourVehicule");

        List<Chauffeurs> listChauffeurs = chauffeurDao.loadAll();
        for (Chauffeurs chauffeur : listChauffeurs) {
            chauffeursConnectee = chauffeur;
            SessionUserUtils.setClefChauffeur(chauffeur.getClefChauffeur());
        }

        parametresUserEncours = SessionUserUtils.getParametreUser(getApplicationContext());
        Log.e("Ecobm", "parametresUserEncours = " + (parametresUserEncours != null ? parametresUserEncours.keySet() : null));
        // Reads the truck key from preferences again, so a choice made on another screen is taken
        // into account.
        if (!parametresUserEncours.isEmpty())
            clefCamionChoix = Integer.valueOf(parametresUserEncours.get("prefClefCamionChoix"));

        Log.e("Ecobm", "isChoixCamion = " + isChoixCamion);
        Log.e("Ecobm", "clefCamionChoix  = " + clefCamionChoix);
        ChampsTourVehiculeDao champsTourVehiculeDao = ECOBMApplication.getInstance().getDaoSession().getChampsTourVehiculeDao();
        List<ChampsTourVehicule> champsTourVehiculeList = champsTourVehiculeDao.loadAll();
        Log.e("Ecobm", "champsTourVehiculeList  = " + champsTourVehiculeList.size());
        Log.e("Ecobm", "clefCamionChoix  = " + clefCamionChoix);

        // Unlike startApp(), this branch opens the version screen without finishing this activity.
        if (SessionUserUtils.isIncompatibleVersion()) {
            msgRemplirParametre = (SessionUserUtils.getEcobmVersion() + " " + getResources().getString(R.string.txt_erreur_version) + " " + SessionUserUtils.getEcorecVersion());
            Intent intent = new Intent(ActivityBase.this, ViewIncompatibleVersion.class);
            intent.putExtra("ERROR_MSG", msgRemplirParametre);
            startActivity(intent);
            Log.e("startApp", "intentVersion");
        } else if (chauffeursConnectee != null
                && !Utils.verifTourVehiculeSaisie()
                && champsTourVehiculeList.size() > 0 && !fromQuestionTourVehicule) {

            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.HOUR, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            Date todayDate = cal.getTime();
            // Without the question parameter, the driver goes straight to TourVehiculeActivity.
            // With it, the question appears only when Utils.isQuestionTourVehiculeExist finds no
            // stored answer for the date.
            if (!isQuestionTourVehicule) {
                Intent intent = new Intent(ActivityBase.this, TourVehiculeActivity.class);
                startActivity(intent);
            } else {
                if (!Utils.isQuestionTourVehiculeExist(todayDate)) {
                    showPopupQuestionTourVehicule(todayDate);
                } else {
                    if (chauffeursConnectee != null && isChoixCamion) {
                        // A truck must be chosen only when both the driver row and the preferences
                        // hold 0. Otherwise a non-zero preference wins over the driver's value:
                        // for example driver 0 and preference 7 saves the driver with 7, then
                        // refreshActivity runs.
                        if (((chauffeursConnectee.getClefChoixCamion() == 0)) && (clefCamionChoix == 0)) {
                            Intent intent = new Intent(ActivityBase.this, ChoixCamionActivity.class);
                            startActivity(intent);
                        } else {
                            chauffeursConnectee.setClefChoixCamion(clefCamionChoix == 0 ? chauffeursConnectee.getClefChoixCamion() : clefCamionChoix);
                            chauffeurDao.insertOrReplace(chauffeursConnectee);
                            refreshActivity();
                        }
                    } else {
                        refreshActivity();
                    }
                }
            }
        } else {
            if (chauffeursConnectee != null && isChoixCamion) {
                if (((chauffeursConnectee.getClefChoixCamion() == 0)) && (clefCamionChoix == 0)) {
                    Intent intent = new Intent(ActivityBase.this, ChoixCamionActivity.class);
                    startActivity(intent);
                } else {
                    chauffeursConnectee.setClefChoixCamion(clefCamionChoix == 0 ? chauffeursConnectee.getClefChoixCamion() : clefCamionChoix);
                    chauffeurDao.insertOrReplace(chauffeursConnectee);
                    refreshActivity();
                }
            } else {
                refreshActivity();
            }
        }
    }

    /**
     * Chooses the screen after a refresh. A positive driver key opens the movement list. Otherwise
     * it builds a status message and opens the connection screen or the no-movement screen, both
     * after finishing this one.
     */
    public void refreshActivity() {
        String msgRemplirParametre = getString(R.string.txt_msg_remplir_param);
        String msgAucunePrestation = getString(R.string.txt_msg_aucune_prestation);

        // Any positive session driver key is enough to open the movement list, whatever the other
        // session flags say.
        if (SessionUserUtils.getClefChauffeur() > 0) {
            finish();
            Intent intent = new Intent(ActivityBase.this, ListMouvementsCourantsActivity.class);
            startActivity(intent);
        } else {
            String msg;
            // The checks run in this order: a missing parameter, then no connection, then no
            // prestation as the remaining case.
            if (SessionUserUtils.isMissingParameter()) {
                msg = getString(R.string.txt_msg_remplir_param);
            } else if (!SessionUserUtils.isConnected()) {
                msg = getString(R.string.txt_msg_connexion_impossible);
            } else {
                msg = getString(R.string.txt_msg_aucune_prestation);
            }

            // Inside this branch the driver key is already at most zero, so this test passes
            // whenever the URL and port are present, and the connection screen opens.
            if (!SessionUserUtils.isMissingUrlOrPort() && (SessionUserUtils.isUserSessionDeconnect() || SessionUserUtils.getClefChauffeur() <= 0)) {
                Log.e("isMissingUrlOrPort", SessionUserUtils.isMissingUrlOrPort() + ", isDeconnect " + SessionUserUtils.isUserSessionDeconnect() + ", clefChauffeur: " + SessionUserUtils.getClefChauffeur());
                finish();
                Intent intent = new Intent(ActivityBase.this, ConnexionActivity.class);
                startActivity(intent);
            } else if (msg.trim().equals(msgRemplirParametre)) {
                finish();
                Intent i = new Intent(ActivityBase.this, ConnexionActivity.class);
                startActivity(i);
            } else if (!msg.trim().equals(msgAucunePrestation) || !SessionUserUtils.isUserSessionDeconnect()) {
                finish();
                Intent intent = new Intent(ActivityBase.this, ViewPasMouvement.class);
                intent.putExtra("ERROR_MSG", msg);
                startActivity(intent);
            }
        }

    }

    /**
     * The button animates only for a manual refresh that is not already running; the auto flag is
     * passed on to LoadingTask.
     */
    protected void refreshData(boolean refreshAuto) {
        if (!SessionUserUtils.isRefreshStart() && !refreshAuto)
            animateButton(btnimg_refresh);
        new LoadingTask(null, this, ActivityBase.this, refreshAuto, false).execute();
    }

    /**
     * A first load always animates the button and passes true as LoadingTask's last argument.
     */
    protected void refreshDataFirstLoad() {
        animateButton(btnimg_refresh);
        new LoadingTask(null, this, ActivityBase.this, false, true).execute();
    }

    /**
     * Picks the supported picture size with the smallest width. For example, widths 1920, 640 and
     * 1280 give the 640 entry, and its width and height are applied.
     */
    protected void setResolution() {
        // Camera.open returns null when there is no back-facing camera. The camera is released
        // once the picture size is set.
        Camera camera = Camera.open();
        Camera.Parameters params = camera.getParameters();
        List<Camera.Size> sizes = params.getSupportedPictureSizes();
        Camera.Size result = (sizes != null && !sizes.isEmpty()) ? sizes.get(0) : null;
        for (Camera.Size size : sizes) {
            if (size.width < result.width) {
                result = size;
            }
        }
        params.setPictureSize(result.width, result.height);
        camera.setParameters(params);
        camera.release();
    }


    /**
     * Only the first parameter named SAISIEHEUREOBLIGATOIRE (trimmed, upper-cased) decides, since
     * the loop breaks after it. When that parameter is absent or inactive, the result is false.
     */
    protected boolean isSaisieHeureObligatoire(int clef_chauffeur, boolean isStartMovement, Heures heureCharge, List<ParamEcobm> paramEcobm) {
        boolean isHeureObligatoire = false;
        for (ParamEcobm param : paramEcobm) {
            if (param.getParam().trim().toUpperCase().equals("SAISIEHEUREOBLIGATOIRE")) {
                if (param.getActif()) {
                    Heures mHeure = Utils.getHeureByClefChauffeur(clef_chauffeur);
                    // Uses the stored hours for the driver, or an empty Heures. heureCharge
                    // overrides the start, the pause flag and the end, but not the pause times or
                    // the id.
                    mHeure = mHeure == null ? new Heures() : mHeure;
                    if (heureCharge != null) {
                        mHeure.setHeureDebut(heureCharge.getHeureDebut());
                        mHeure.setIsPause(heureCharge.getIsPause());
                        mHeure.setHeureFin(heureCharge.getHeureFin());
                    }
                    // Outside a movement start, hours are required when there is no driver key or
                    // no stored hours row, which shows as a null id.
                    if (!isStartMovement) {
                        if (clef_chauffeur <= 0 || mHeure.getId() == null) {
                            //On vérifie que les heures sont bien au préalable saisies
                            isHeureObligatoire = true;
                        } else {
                            isHeureObligatoire = false;
                        }
                    } else {
                        // On contrôle sur les heures de pause seulement s'ils sont renseignées
                        if (mHeure.getId() == null) {
                            isHeureObligatoire = false;
                        } else {
                            // When a pause is declared, both pause times must be non-blank and
                            // different from "00:00:00". For example, a pause from "12:00:00" to
                            // "00:00:00" makes the entry required.
                            if (mHeure.getIsPause()) {
                                if ((mHeure.getHeureDebutPause() == null) || (mHeure.getHeureDebutPause().trim().isEmpty())
                                        || (mHeure.getHeureDebutPause().trim().equals("00:00:00"))
                                        || (mHeure.getHeureFinPause() == null) || (mHeure.getHeureFinPause().trim().isEmpty())
                                        || (mHeure.getHeureFinPause().trim().equals("00:00:00"))) {
                                    isHeureObligatoire = true;
                                    break;
                                } else {
                                    isHeureObligatoire = false;
                                }
                            } else {
                                isHeureObligatoire = false;
                            }
                        }
                    }
                }
                break;
            }
        }
        return isHeureObligatoire;
    }

    //supprime les données utilisateurs
    protected void removeData() {
        SessionUserUtils.setClefChauffeur(0);
        try {
            // Writes an empty session to session_ecobm.log. A NameNotFoundException is ignored and
            // the logout carries on.
            SessionUserUtils.saveSessionToFile(this, "", "session_ecobm.log", true);
        } catch (PackageManager.NameNotFoundException e) {
        }
        editor.putString("prefLoginEcorec", "");
        editor.putString("prefPasswordEcorec", "");
        editor.putString("prefIpEcorec", "");
        editor.putString("prefPortIpEcorec", "");
        editor.putString("prefUserId", "0");
        // commit writes the emptied keys at once. clear afterwards only queues the removal of
        // every key for this editor's next commit.
        editor.commit();
        editor.clear();
        // Reads the map again so that the field reflects the emptied preferences.
        parametresUserEncours = SessionUserUtils.getParametreUser(getApplicationContext());
        Log.e("Ecobm", "parametresUserEncours remove data = " + (parametresUserEncours != null ? parametresUserEncours.keySet() : null));
        // Missing parameter, URL and port not flagged as missing, and disconnected: with the
        // driver key at 0, refreshActivity then opens ConnexionActivity through its first branch.
        SessionUserUtils.setMissingParameter(true);
        SessionUserUtils.setMissingUrlOrPort(false);
        SessionUserUtils.setUserSessionDeconnect(true);
        deleteBsdd();
        deleteDocChantier();
    }

    /**
     * Starts periodic synchronisation. Each call creates a new HandlerThread whose runnable runs
     * first after 600000 ms (10 minutes), then posts itself again every 10 minutes on that thread.
     */
    protected void refreshDataAuto() {
        SessionUserUtils.setRefreshAutoStart(true);

        // define a handler thread
        HandlerThread handlerThread = new HandlerThread("HandlerThread");
        handlerThread.start();

        // initialize the handler
        final Handler handler = new Handler(handlerThread.getLooper());
        handler.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        Date date_jour_infoPoint = new Date();
                        String jourDuMois = new SimpleDateFormat("dd").format(date_jour_infoPoint);
                        // Reduces to auto-logout being on and the last connected day being empty
                        // or different from today's day of the month. For example, a stored "14"
                        // on day "15" logs out, deletes the driver rows and refreshes; a stored
                        // "15" gives a normal auto sync.
                        if (isDeconnexionAuto && (!isDeconnexionAuto || (SessionUserUtils.getLastJourConnected().equals("") || !SessionUserUtils.getLastJourConnected().equals(jourDuMois)))) {
                            removeData();
                            chauffeurDao.deleteAll();
                            SessionUserUtils.setLastJourConnected("");
                            refreshData(false);
                        }
                        else {
                            // Sets the last refresh time to new Date(0), the zero instant.
                            SessionUserUtils.setDtLastRefresh(new Date(0));
                            // Skips the auto sync while the user has quit or is creating a
                            // prestation.
                            if (!SessionUserUtils.isCommandQuit() && !SessionUserUtils.isIsInCreationPrestation()) {
                                Toast.makeText(ActivityBase.this, getString(R.string.txt_msg_synchronisation_auto), Toast.LENGTH_SHORT).show();
                                refreshData(true);
                            }
                        }
                        handler.postDelayed(this,  1000 * 60 * 10);
                    }
                }, 1000 * 60 * 10);


    }

    protected void displayHours(String idMouvEnCours) {
        Intent intent = new Intent(ActivityBase.this, HoursActivity.class);
        intent.putExtra("TAG_MOUV_EN_COURS", idMouvEnCours);
        startActivity(intent);
    }

    /**
     * Builds a raw selection on the ClefBon column with the number concatenated in. The result is
     * true when at least one FicheArticle row matches.
     */
    protected boolean isFicheArticleExist(long clefbon) {
        boolean isFicheArticleExist = false;
        String selectFicheArticle = FicheArticleDao.Properties.ClefBon.columnName + " = " + clefbon;
        Cursor C = db.query(ficheArticleDao.getTablename(), ficheArticleDao.getAllColumns(), selectFicheArticle, null, null, null, null);
        if (C != null && C.moveToFirst()) {
            isFicheArticleExist = true;
        }
        C.close();
        return isFicheArticleExist;
    }

    /**
     * Same check as isFicheArticleExist, run against the FichePrestation table.
     */
    protected boolean isFichePrestationExist(long clefbon) {
        boolean isFichePrestationExist = false;
        String selectFichePrestation = FichePrestationDao.Properties.ClefBon.columnName + " = " + clefbon;
        Cursor C = db.query(fichePrestationDao.getTablename(), fichePrestationDao.getAllColumns(), selectFichePrestation, null, null, null, null);
        if (C != null && C.moveToFirst()) {
            isFichePrestationExist = true;
        }
        C.close();
        return isFichePrestationExist;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Returns a new empty MouvementCourant when no row matches. Otherwise the first selected
     * column is read as the key passed to load.
     */
    protected MouvementCourant getMouvementCourantByClefBon(long clefBon) {
        Cursor C;
        MouvementCourant returnMovement = new MouvementCourant();
        String where = MouvementCourantDao.Properties.ClefBon.columnName + "=" + clefBon;
        C = db.query(mouvCourantDao.getTablename(), mouvCourantDao.getAllColumns(), where, null, null, null, null);
        if (C != null && C.moveToFirst()) {
            Long key = C.getLong(0);
            returnMovement = mouvCourantDao.load(key);
        }
        C.close();

        return returnMovement;
    }


    /**
     * Closes an open drawer, or else runs the default back action. Both paths then release the
     * wake lock and call refreshActivity, which may finish this screen and start another.
     */
    @Override
    public void onBackPressed() {
        // Close navigation drawer if open press back button
        if (this.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            this.drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
        wl.release();
        refreshActivity();
    }

    /**
     * Most items finish this screen before opening the target. The data policy item opens a
     * chooser without finishing, and home reruns startApp(). The drawer is closed afterwards, and
     * returning true marks the item as handled.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        // Handle navigation view item clicks here.
        switch (item.getItemId()) {
            case R.id.menu_apropos:
                finish();
                startActivity(new Intent(ActivityBase.this, ViewAPropos.class));
                break;

            case R.id.menu_log:
                finish();
                getLog();
                break;

            case R.id.menu_perfs:
                finish();
                startActivity(new Intent(ActivityBase.this, ConnexionActivity.class));
                break;

            case R.id.menu_politique:
                startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.app-vendor.example/politique-d-utilisation-des-donnees/")), "Ouvrir avec"));
                break;

            case R.id.menu_accueil:

                startApp();
                break;

            case R.id.menu_connecter_deconnecter:
                displayQRCode();
                break;

            case R.id.menu_camion:
                display_camion();
                break;

            case R.id.menu_bd:
                display_bd();
                break;

            default:
                break;
        }
        this.drawerLayout.closeDrawer(GravityCompat.START);


        return true;
    }

    // 1 - Configuring Toolbar
    private void configureToolBar() {
        this.toolbar = (Toolbar) findViewById(R.id.activity_main_toolbar);
        setSupportActionBar(toolbar);
        // Hides the action bar's default title text.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    // 2 - Configuring Drawer Layout
    private void configureDrawerLayout() {
        this.drawerLayout = (DrawerLayout) findViewById(R.id.activity_main_drawer_layout);
        // The toggle links the toolbar's drawer icon to the drawer, and syncState makes the icon
        // match the drawer's current state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                // Speeds above 5 m/s (18 km/h) close the drawer at once and show the driving
                // alert, unless DESACTIVEVERIFVITESSE is active. At 6 m/s the drawer is blocked;
                // at 4 m/s it opens.
                if (vitesse > 5 && !isDesactiveVerifVitesse) {
                    drawerLayout.closeDrawer(GravityCompat.START);
                    showPopupAlerteConduite();
                }
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    // 3 - Configuring NavigationView
    private void configureNavigationView() {
        this.navigationView = (NavigationView) findViewById(R.id.activity_main_nav_view);
        this.navigationView.setNavigationItemSelectedListener(this);

        // Runs after the parameter loop in onCreate, so the flag is already set. Without
        // CHOIXCAMION the item keeps the menu resource's visibility.
        if (isChoixCamion) {
            navigationView.getMenu().findItem(R.id.menu_camion).setVisible(true);
        }
    }

    private void initializePopupAlerteConduite() {
        // Builds the popup with an empty title and the driving-forbidden message; a tap outside
        // does not close it.
        CustomFontPopupDialog.Builder builder = new CustomFontPopupDialog.Builder(ActivityBase.this);
        builder.setTitle("")
                .setMessage(getResources().getString(R.string.txt_erreur_conduite_interdite));
        messageAlerteConduite = builder.create();
        messageAlerteConduite.setCanceledOnTouchOutside(false);
    }

    public void showPopupAlerteConduite() {
        messageAlerteConduite.show();
        Log.e("Ecobm", "showPopupAlerteConduite appel");
        // Dismisses the alert after 5000 ms if it is still showing; the ticks every 1000 ms only
        // log the remaining seconds.
        new CountDownTimer(5000, 1000) {

            public void onTick(long millisUntilFinished) {
                Log.e("Test", "seconds remaining: " + millisUntilFinished / 1000);
            }

            public void onFinish() {
                if (messageAlerteConduite != null && messageAlerteConduite.isShowing())
                    messageAlerteConduite.dismiss();
            }
        }.start();
    }

    protected void vibrate() {
        // Vibrates for 500 ms. From API 26 it uses a one-shot VibrationEffect at the default
        // amplitude.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibe.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibe.vibrate(500); // deprecated
        }
    }

    /**
     * "OUI" stores the answer with the date, finishes this screen and opens TourVehiculeActivity.
     * "NON" stores the answer and reruns startApp(true), so the truck choice or refreshActivity
     * follows. The dialog cannot be closed by tapping outside it.
     */
    private void showPopupQuestionTourVehicule(Date dateJour) {
        try {
            CustomFontPopupDialog.Builder builder = new CustomFontPopupDialog.Builder(ActivityBase.this);
            builder.setTitle("")
                    .setMessage(getString(R.string.txt_question_tour_vehicule_popup))
                    .setPositiveButton("OUI", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int i) {
                            dialog.dismiss();
                            Utils.insertSaveQuestionTourVehicule(dateJour, "OUI");
                            Intent intent = new Intent(getApplicationContext(), TourVehiculeActivity.class);
                            finish();
                            startActivity(intent);
                        }
                    })
                    .setNegativeButton("NON", (dialog, i) -> {
                        dialog.dismiss();
                        Utils.insertSaveQuestionTourVehicule(dateJour, "NON");
                        startApp(true);
                    });
            dialogQuestionTourVehicule = builder.create();
            dialogQuestionTourVehicule.setCanceledOnTouchOutside(false);
            dialogQuestionTourVehicule.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void deleteBsdd() {
        // getExternalFilesDir returns null when shared storage is not available, and then nothing
        // is deleted.
        File dir = getExternalFilesDir(null);
        if (dir == null)
            return;
        String path = dir.getAbsolutePath() + "/bsdd";

        File directory = new File(path);
        if (directory.length() != 0) {
            // Deletes the entries directly inside bsdd. File.delete does not recurse, so
            // subfolders that are not empty stay.
            for (File f : directory.listFiles()) {
                if (f.exists()) {
                    f.delete();
                }
            }
        }
    }

    /**
     * Same deletion as deleteBsdd, applied to the docChantier folder.
     */
    private void deleteDocChantier() {
        File dir = getExternalFilesDir(null);
        if (dir == null)
            return;
        String path = dir.getAbsolutePath() + "/docChantier";

        File directory = new File(path);
        if (directory.length() != 0) {
            for (File f : directory.listFiles()) {
                if (f.exists()) {
                    f.delete();
                }
            }
        }
    }

    /**
     * Restores the driver key from the session file and routes. Unlike startApp(boolean), it
     * finishes before showing the version screen, has no tour-vehicle or truck steps, and always
     * shows ViewPasMouvement in its last branch.
     */
    private void startApp() {

        String msgRemplirParametre, idUserDebut = "";

        Log.e("Ecobm", "startApp splash activity");
        try {
            idUserDebut = SessionUserUtils.saveSessionToFile(ActivityBase.this, "", "session_ecobm.log", false);
            if (idUserDebut != null && !idUserDebut.trim().equals("")) {
                // A value of two underscore-separated parts without "token" takes the number after
                // the underscore, for example "chauffeur_42" gives 42. Any other value is parsed
                // as JSON and its "id" is read. A parse failure lands in the catch block below.
                SessionUserUtils.setClefChauffeur(idUserDebut.split("_").length == 2 && !idUserDebut.contains("token") ? Integer.parseInt(idUserDebut.split("_")[1]) : new JSONObject(idUserDebut).getInt("id"));
            }

            Log.e("Ecobm", "logUser = " + SessionUserUtils.getClefChauffeur());

            if (SessionUserUtils.isIncompatibleVersion()) {
                msgRemplirParametre = (SessionUserUtils.getEcobmVersion() + " " + getResources().getString(R.string.txt_erreur_version) + " " + SessionUserUtils.getEcorecVersion());
                finish();
                Intent intent = new Intent(ActivityBase.this, ViewIncompatibleVersion.class);
                intent.putExtra("ERROR_MSG", msgRemplirParametre);
                startActivity(intent);
            } else if (SessionUserUtils.getClefChauffeur() > 0 && SessionUserUtils.isParamValid(parametresUserEncours)) {
                finish();
                Intent intent = new Intent(ActivityBase.this, ListMouvementsCourantsActivity.class);
                startActivity(intent);
            } else {
                String msgRemplirParam = getString(R.string.txt_msg_remplir_param);
                String msgAucunePrestation = getString(R.string.txt_msg_aucune_prestation);
                String msg;
                if (SessionUserUtils.isMissingParameter()) {
                    msg = msgRemplirParam;
                } else if (!SessionUserUtils.isConnected()) {
                    msg = getString(R.string.txt_msg_connexion_impossible);
                } else {
                    msg = msgAucunePrestation;
                }

                Log.e("SplashActivity.startApp", "MSG : " + msg);
                if (!SessionUserUtils.isMissingUrlOrPort() && (SessionUserUtils.isUserSessionDeconnect() || SessionUserUtils.getClefChauffeur() <= 0)) {
                    Log.e("isMissingUrlOrPort", SessionUserUtils.isMissingUrlOrPort() + ", isDeconnect " + SessionUserUtils.isUserSessionDeconnect() + ", clefChauffeur: " + SessionUserUtils.getClefChauffeur());
                    finish();
                    Intent intent = new Intent(ActivityBase.this, ConnexionActivity.class);
                    Log.e("Ecobm", "startApp splash activity ConnexionActivity isMissingUrlOrPort");
                    startActivity(intent);
                } else if (msg.trim().equals(msgRemplirParam)) {
                    Log.e("Ecobm", "startApp splash activity ConnexionActivity msgRemplirParametre");
                    finish();
                    Intent i = new Intent(ActivityBase.this, ConnexionActivity.class);
                    startActivity(i);
                } else {
                    finish();
                    Intent intent = new Intent(ActivityBase.this, ViewPasMouvement.class);
                    Log.e("Ecobm", "startApp splash activity intentPasMouv");
                    intent.putExtra("ERROR_MSG", msg);
                    startActivity(intent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
