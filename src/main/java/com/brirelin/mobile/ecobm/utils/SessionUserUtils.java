/*
 * Keeps the app's session state as static fields with getters and setters: user and driver
 * identity, the current bon, truck, GPS fix, log buffers, version flags, weighing-ticket values
 * and working lists. It also has a few helpers: checking an IPv4 string or an integer string,
 * building a base URL, writing or reading a text file in the app's external files folder,
 * formatting the clock time, and loading connection settings from the default SharedPreferences.
 * getParametreUser builds a map with the same keys that isParamValid reads, so the usual order is
 * to load the settings and then check them. Collection getters create their collection on first
 * read and never return null.
 */
package com.brirelin.mobile.ecobm.utils;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.PowerManager;
import android.preference.PreferenceManager;

import com.brirelin.mobile.ecobm.customView.TourVehiculeAdapter;
import com.brirelin.mobile.ecobm.dao.BenneData;
import com.brirelin.mobile.ecobm.dao.Exutoire;
import com.brirelin.mobile.ecobm.dao.MotifPause;
import com.brirelin.mobile.ecobm.dao.ParamEcobm;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Every field is static, so one copy of each value is shared by all activities and services in the
 * process and lasts only until the process ends. Nothing is written out unless a caller passes it
 * to saveSessionToFile.
 */
public class SessionUserUtils implements Parameters {
    /**
     * The String fields with an initializer start as "", so their getters return an empty string
     * before any setter runs. Fields without one, such as infosMiseAJour and the ticket values,
     * stay null until set.
     */
    private static String typeUser = "";
    private static String clefMouvementEnCours = "";
    private static int clefChauffeur;
    private static String infosChauffeurCourant = "";
     private static String androidDeviceID = "";
    private static int networkType;
    /**
     * These collections start null. Their getters create an empty collection on first read and
     * keep it, so code that reads a list and adds to it changes the shared copy that every other
     * caller sees.
     */
    private static List<Long> listClefBon;
    private static List<ParamEcobm> listParamEcobm;
    private static List<MotifPause> listMotifPause;
    private static Map<String, String> mpListinterne;
    /**
     * The wake lock, keyguard lock and keyguard manager are only stored and returned here. This
     * class never acquires, disables or releases them, so the code that sets one keeps charge of
     * its state.
     */
    private static PowerManager.WakeLock currentWL;
    private static KeyguardManager.KeyguardLock currentKL;
    private static KeyguardManager currentKM;
    private static String infosMiseAJour;

    //ticket pesee
    private static String poidsNetTicketPesee;
    /**
     * The weighing-ticket values have no initializer, so each getter returns null until the
     * matching setter has run.
     */
    private static String numTicketTicketPesee;
    private static String kmTicketPesee;
    private static Exutoire exutoireTicketPesee;

    private static long currentClefImageTourVehicule;


    //gestion apercu
    private static boolean afficherMouvEnCours;
    private static boolean isOnSearchAutoComplete;

    public static boolean isItemNeedToRefresh() {
        return itemNeedToRefresh;
    }

    private static int currentIdEditTextNFC =0;

    public static int getCurrentIdEditTextNFC() {
        return currentIdEditTextNFC;

    }

    public static void setCurrentIdEditTextNFC(int currentIdEditTextNFC) {
        SessionUserUtils.currentIdEditTextNFC = currentIdEditTextNFC;
    }

    public static void setItemNeedToRefresh(boolean itemNeedToRefresh) {
        SessionUserUtils.itemNeedToRefresh = itemNeedToRefresh;
    }

    /**
     * This field is declared after the accessors that use it, which Java allows for static fields
     * read inside methods. It starts false.
     */
    private static boolean itemNeedToRefresh;

    public static boolean isAfficherMouvEnCours() {
        return afficherMouvEnCours;
    }

    public static void setAfficherMouvEnCours(boolean afficherMouvEnCours) {
        SessionUserUtils.afficherMouvEnCours = afficherMouvEnCours;
    }

    private static boolean paramConfirmValidation;
    private static int indexPourcentageSelectionne;

    //cb
    private static int currentIndexCB;
    /**
     * This list is created when the class loads, but its getter still checks for null.
     * setListClefClientContenant may store null, and the next read then replaces it with a new
     * empty list.
     */
    private static List<Long> listClefClientContenant = new ArrayList<>();

    public static int getCurrentIndexCB() {
        return currentIndexCB;
    }

    public static void setCurrentIndexCB(int currentIndexCB) {
        SessionUserUtils.currentIndexCB = currentIndexCB;
    }

    public static List<Long> getListClefClientContenant() {

        if (listClefClientContenant == null)
            listClefClientContenant = new ArrayList<>();

        return listClefClientContenant;
    }

    public static void setListClefClientContenant(List<Long> listClefClientContenant) {
        SessionUserUtils.listClefClientContenant = listClefClientContenant;
    }

    public static boolean isMissingUrlOrPort() {
        return missingUrlOrPort;
    }

    public static void setMissingUrlOrPort(boolean missingUrlOrPort) {
        SessionUserUtils.missingUrlOrPort = missingUrlOrPort;
    }

    /**
     * missingUrlOrPort and userSessionDeconnect start false and change only through their setters.
     */
    private static boolean missingUrlOrPort = false;

    public static boolean isUserSessionDeconnect() {
        return userSessionDeconnect;
    }

    public static void setUserSessionDeconnect(boolean userSessionDeconnect) {
        SessionUserUtils.userSessionDeconnect = userSessionDeconnect;
    }

    private static boolean userSessionDeconnect = false;

    public static boolean isParamConfirmValidation() {
        return paramConfirmValidation;
    }

    public static void setParamConfirmValidation(boolean paramConfirmValidation) {
        SessionUserUtils.paramConfirmValidation = paramConfirmValidation;
    }


    public static String getInfosMiseAJour() {
        return infosMiseAJour;
    }

    public static void setInfosMiseAJour(String infosMiseAJour) {
        SessionUserUtils.infosMiseAJour = infosMiseAJour;
    }


    //debut
    private static int posDebut = -1;

    public static int getPosDebut() {
        return posDebut;
    }

    public static void setPosDebut(int posDebut) {
        SessionUserUtils.posDebut = posDebut;
    }

    //lock
    public static PowerManager.WakeLock getCurrentWL() {
        return currentWL;
    }

    public static void setCurrentWL(PowerManager.WakeLock wl) {
        currentWL = wl;
    }

    public static KeyguardManager.KeyguardLock getCurrentKL() {
        return currentKL;
    }

    public static KeyguardManager getCurrentKM() {
        return currentKM;
    }

    public static void setCurrentKL(KeyguardManager.KeyguardLock kl) {
        currentKL = kl;
    }

    public static void setCurrentKM(KeyguardManager km) {
        currentKM = km;
    }

    //donnees remplies
    private static boolean isInfosFicheArticleRemplit;
    private static boolean isInfosFichePrestationRemplit;

    //quitter l'application
    private static boolean isCommandQuit;

    public static boolean isInfosFicheArticleRemplit() {
        return isInfosFicheArticleRemplit;
    }

    public static boolean isInfosFichePrestationRemplit() {
        return isInfosFichePrestationRemplit;
    }

    public static void setInfosFicheArticleRemplit(boolean isInfosFicheArticleRemplit) {
        SessionUserUtils.isInfosFicheArticleRemplit = isInfosFicheArticleRemplit;
    }

    public static void setInfosFichePrestationRemplit(boolean isInfosFichePrestationRemplit) {
        SessionUserUtils.isInfosFichePrestationRemplit = isInfosFichePrestationRemplit;
    }

    //commandQuitApp


    public static void setCommandQuit(boolean isCommandQuit, Activity activityCaller) {
        SessionUserUtils.isCommandQuit = isCommandQuit;
        if (!SessionUserUtils.isCommandQuit) {
            Activity act = activityCaller;
            // finish() only asks the system to close the caller. The same Activity object can
            // still build the intent and call startActivity on the next lines.
            act.finish();
            Intent intent = new Intent(act, act.getClass());
            // Setting the flags to 0 leaves the new intent with no launch flags. The activity's
            // declared launch mode alone decides how the new instance is placed in the task.
            intent.setFlags(0);
            act.startActivity(intent);
        }

    }

    public static boolean isCommandQuit() {
        return isCommandQuit;
    }

    public static List<ParamEcobm> getListParamEcobm() {

        // This is the same lazy pattern as the other list getters. A null left by
        // setListParamEcobm(null) is replaced with an empty list that is then kept and shared.
        if (listParamEcobm == null)
            listParamEcobm = new ArrayList<>();


        return listParamEcobm;
    }

    public static void setListParamEcobm(List<ParamEcobm> listParamEcobm) {
        SessionUserUtils.listParamEcobm = listParamEcobm;
    }

    public static List<MotifPause> getListMotifPause() {

        if (listMotifPause == null)
            listMotifPause = new ArrayList<>();


        return listMotifPause;
    }

    public static void setListMotifPause(List<MotifPause> listMotifPause) {
        SessionUserUtils.listMotifPause = listMotifPause;
    }

    public static Map<String, String> getMpListinterne() {
        // setMpListinterne stores the caller's own map object, so later changes the caller makes
        // to that map are seen by every later getMpListinterne call.
        if (mpListinterne == null) mpListinterne = new HashMap<>();

        return mpListinterne;
    }

    public static void setMpListinterne(Map<String, String> listCombo) {
        mpListinterne = listCombo;
    }

    private static boolean isSaveBitmap;

    public static boolean isSaveBitmap() {
        return isSaveBitmap;
    }

    public static void setSaveBitmap(boolean saveBitmap) {
        isSaveBitmap = saveBitmap;
    }

    //camion
    private static int clefCamion;

    public static void setClefCamion(int clefCamion) {
        SessionUserUtils.clefCamion = clefCamion;
    }

    public static int getClefCamion() {
        return clefCamion;
    }

    private static boolean isLocationEnabled;

    public static void setLocationEnabled(boolean isLocationEnabled) {
        SessionUserUtils.isLocationEnabled = isLocationEnabled;
    }

    public static boolean isLocationEnabled() {
        return isLocationEnabled;
    }

    private static boolean isMissingParameter;

    public static void setMissingParameter(boolean isMissingParameter) {
        SessionUserUtils.isMissingParameter = isMissingParameter;
    }

    public static boolean isMissingParameter() {
        return isMissingParameter;
    }


    /**
     * isConnected starts false and changes only through setConnected. This class never tests the
     * network itself.
     */
    private static boolean isConnected;

    public static void setConnected(boolean isConnected) {
        SessionUserUtils.isConnected = isConnected;
    }

    public static boolean isConnected() {
        return isConnected;
    }

    private static int currentClefBon;
    private static String currentNumBon = "";

    public static int getCurrentClefBon() {
        return currentClefBon;
    }

    public static void setCurrentClefBon(int currentClefBon) {
        SessionUserUtils.currentClefBon = currentClefBon;
    }

    public static String getCurrentNumBon() {
        return currentNumBon;
    }

    public static void setCurrentNumBon(String currentNumBon) {
        SessionUserUtils.currentNumBon = currentNumBon;
    }

    private static boolean isRefreshStart;

    public static boolean isRefreshStart() {
        return isRefreshStart;
    }

    public static void setRefreshStart(boolean isRefreshStart) {
        SessionUserUtils.isRefreshStart = isRefreshStart;
    }


    private static boolean isRefreshAutoStart;

    public static boolean isRefreshAutoStart() {
        return isRefreshAutoStart;
    }

    public static void setRefreshAutoStart(boolean isRefreshAutoStart) {
        SessionUserUtils.isRefreshAutoStart = isRefreshAutoStart;
    }

    private static boolean isLogStarting = false;

    public static void setLogStarting(boolean logStarting) {
        isLogStarting = logStarting;
    }

    public static boolean isLogStarting() {
        return isLogStarting;
    }

    private static boolean isLogCompletStarting;

    public static boolean isIsLogCompletStarting() {
        return isLogCompletStarting;
    }

    public static void setIsLogCompletStarting(boolean isLogCompletStarting) {
        SessionUserUtils.isLogCompletStarting = isLogCompletStarting;
    }

    //position
    private static double currentLatitude;
    private static double currentLongitude;
    private static double currentVitesse;
    private static double currentPrecision;

    public static double getCurrentLatitude() {
        return currentLatitude;
    }

    public static double getCurrentLongitude() {
        return currentLongitude;
    }

    public static void setCurrentLatitude(double currentLatitude) {
        SessionUserUtils.currentLatitude = currentLatitude;
    }

    public static void setCurrentLongitude(double currentLongitude) {
        SessionUserUtils.currentLongitude = currentLongitude;
    }

    public static double getCurrentVitesse() {
        return currentVitesse;
    }

    public static void setCurrentVitesse(double currentVitesse) {
        SessionUserUtils.currentVitesse = currentVitesse;
    }

    public static double getCurrentPrecision() {
        return currentPrecision;
    }

    public static void setCurrentPrecision(double currentPrecision) {
        SessionUserUtils.currentPrecision = currentPrecision;
    }

    private static Date dtLastRefresh;

    /**
     * If nothing has been stored, the first read records the current time and returns it. The
     * value is never null, and a check made before any refresh measures from that first read.
     */
    public static Date getDtlastrefresh() {

        if (dtLastRefresh == null)
            dtLastRefresh = new Date();

        return dtLastRefresh;
    }

    public static void setDtLastRefresh(Date dtLastRefresh) {
        SessionUserUtils.dtLastRefresh = dtLastRefresh;
    }


    //http
    private final static String IPV4_REGEX =
            "(([0-1]?[0-9]{1,2}\\.)|(2[0-4][0-9]\\.)|(25[0-5]\\.)){3}(([0-1]?[0-9]{1,2})|(2[0-4][0-9])|(25[0-5]))";
    private static Pattern IPV4_PATTERN = Pattern.compile(IPV4_REGEX);

    public static boolean isValidIPV4(String ip) {
        return IPV4_PATTERN.matcher(ip).matches();
    }

    /**
     * Returns true only when the whole string parses as a Java int. "42", "-7" and "+5" pass. "",
     * "1.5", " 3" and "3000000000" (above Integer.MAX_VALUE) fail, and so does null, because
     * parseInt throws NumberFormatException for it. The parsed value is thrown away.
     */
    public static boolean isNumeric(String str) {
        boolean isOk;
        try {
            int d = Integer.parseInt(str);
            isOk = true;
        } catch (NumberFormatException nfe) {
            isOk = false;
        }
        return isOk;
    }


    public static String createURLWithPortAndIP(boolean pIsHttps, String valIPPort) {
        String addressBase;


        if (pIsHttps)
            addressBase = "https://";
        else
            addressBase = "http://";

        addressBase = addressBase + valIPPort + "/";


        return addressBase;
    }

    private static String logContent = "";
    private static String logContentToSend = "";
    private static String dateLogSave;

    public static String getLogContent() {
        return logContent;
    }

    public static void setLogContent(String logContent) {
        SessionUserUtils.logContent = logContent;
    }

    public static String getLogContentToSend() {
        return logContentToSend;
    }

    public static void setLogContentToSend(String logContentToSend) {
        SessionUserUtils.logContentToSend = logContentToSend;
    }

    /**
     * A null date is turned into "" and stored, so callers can compare the result without checking
     * for null.
     */
    public static String getDateLogSave() {
        if (dateLogSave == null) dateLogSave = "";
        return dateLogSave;
    }

    public static void setDateLogSave(String dateLogSave) {
        SessionUserUtils.dateLogSave = dateLogSave;
    }

    public static List<Long> getListClefBon() {
        // Returns the same list on every call, creating it only when the field is null, so bon
        // keys added by one screen are visible to the others.
        if (listClefBon == null) listClefBon = new ArrayList<>();

        return listClefBon;
    }

    public static void setListClefBon(List<Long> listClefBon) {
        SessionUserUtils.listClefBon = listClefBon;
    }

    public static String getAndroidDeviceID() {
        return androidDeviceID;
    }

    public static void setAndroidDeviceID(String androidDeviceID) {
        SessionUserUtils.androidDeviceID = androidDeviceID;
    }

    public static int getNetworkType() {
        return networkType;
    }

    public static void setNetworkType(int networkType) {
        SessionUserUtils.networkType = networkType;
    }

    public static int getClefChauffeur() {
        return clefChauffeur;
    }

    public static String getTypeUser() {
        return typeUser;
    }

    public static void setClefChauffeur(int clefChauffeur) {
        SessionUserUtils.clefChauffeur = clefChauffeur;
    }

    public static void setTypeUser(String typeUser) {
        SessionUserUtils.typeUser = typeUser;
    }

    public static String getClefMouvementEnCours() {
        return clefMouvementEnCours;
    }

    public static void setClefMouvementEnCours(String clefMouvementEnCours) {
        SessionUserUtils.clefMouvementEnCours = clefMouvementEnCours;
    }

    public static String getInfosChauffeurCourant() {
        return infosChauffeurCourant;
    }

    public static void setInfosChauffeurCourant(String infosChauffeurCourant) {
        SessionUserUtils.infosChauffeurCourant = infosChauffeurCourant;
    }

    /**
     * One method both writes and reads, chosen by isSave. The file sits directly in the
     * app-specific folder from getExternalFilesDir(null), and if that folder is not available the
     * method returns "" without doing anything. A write returns "" and a read returns the file
     * text. Any exception in either branch is caught and also gives "", so an empty result does
     * not tell a failure from an empty file or a finished write.
     */
    public static String saveSessionToFile(Activity activity, String sBody, String nameFile, boolean isSave) throws PackageManager.NameNotFoundException {
        String str = "";
        File root = activity.getExternalFilesDir(null);
        if (root == null) return "";

        String path = root.getAbsolutePath();

        // nameFile is added after a slash. A name with subfolders such as "logs/a.txt" needs those
        // folders to exist already; otherwise createNewFile throws IOException and the catch
        // returns "".
        File file = new File(path + "/" + nameFile);

        try {
            if (isSave) {
                //write
                file.createNewFile();
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                OutputStreamWriter myOutWriter =
                        new OutputStreamWriter(fileOutputStream);
                myOutWriter.append(sBody);

                // Closing the writer flushes its buffered text into the stream before the stream
                // itself is closed. Reversing these two closes could lose the written body.
                myOutWriter.close();

                fileOutputStream.close();

            } else {
                // read

                if (file.exists()) {

                    FileInputStream fIn = new FileInputStream(file);
                    BufferedReader myReader = new BufferedReader(
                            new InputStreamReader(fIn));
                    String aDataRow = "";
                    String aBuffer = "";
                    // readLine drops the line breaks, and the rows are joined with nothing between
                    // them, so a file holding "ab", a newline and "cd" comes back as "abcd". Saved
                    // content must not rely on its newlines.
                    while ((aDataRow = myReader.readLine()) != null) {
                        aBuffer += aDataRow;
                    }

                    myReader.close();
                    return aBuffer;
                }


            }
        } catch (Exception ex) {
            return str;
        }
        return str;
    }


    /**
     * Formats the current moment as 24-hour "HH:mm:ss" in the default time zone, for example
     * 14:05:09. No date part is included.
     */
    public static String getCurrentTime() {

        Date currentTime = Calendar.getInstance().getTime();

        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
        return dateFormat.format(currentTime);
    }

    public static int getIndexPourcentageSelectionne() {
        return indexPourcentageSelectionne;
    }

    public static void setIndexPourcentageSelectionne(int indexPourcentageSelectionne) {
        SessionUserUtils.indexPourcentageSelectionne = indexPourcentageSelectionne;
    }

    /**
     * @param values
     * @return regarde si c'est vide
     */
    public static boolean isParamValid(HashMap<String, String> values){
        String valIP = "",
                valPort = "",
                valLogin = "",
                valPass = "";

        if (!values.isEmpty()) {
            valIP = values.get("prefIpEcorec");
            valPort = values.get("prefPortIpEcorec");
            valLogin = values.get("prefLoginEcorec");
            valPass = values.get("prefPasswordEcorec");
        }
        return !valIP.equals("") && !valLogin.equals("") && !valPass.equals("");
    }

    private static boolean enCours;

    public static boolean isEnCours() {
        return enCours;
    }

    public static void setEnCours(boolean enCours) {
        SessionUserUtils.enCours = enCours;
    }

    private static boolean incompatibleVersion;

    public static boolean isIncompatibleVersion() {
        return incompatibleVersion;
    }

    public static void setIncompatibleVersion(boolean incompatibleVersion) {
        SessionUserUtils.incompatibleVersion = incompatibleVersion;
    }

    /**
     * The two version strings start as "" and incompatibleVersion starts false. This class only
     * stores them and never compares them.
     */
    private static String ecorecVersion = "";
    private static String ecobmVersion = "";

    public static String getEcorecVersion() {
        return ecorecVersion;
    }

    public static void setEcorecVersion(String ecorecVersion) {
        SessionUserUtils.ecorecVersion = ecorecVersion;
    }

    public static String getEcobmVersion() {
        return ecobmVersion;
    }

    public static void setEcobmVersion(String ecobmVersion) {
        SessionUserUtils.ecobmVersion = ecobmVersion;
    }


    private static double currentTimeLocation;

    public static double getCurrentTimeLocation() {
        return currentTimeLocation;
    }

    public static void setCurrentTimeLocation(double currentTimeLocation) {
        SessionUserUtils.currentTimeLocation = currentTimeLocation;
    }

    private static long currentLogId;

    public static long getCurrentLogId() {
        return currentLogId;
    }

    public static void setCurrentLogId(long currentLogId) {
        SessionUserUtils.currentLogId = currentLogId;
    }

    private static HashMap<String, String> parametreUser = new HashMap<>();

    /**
     * Rebuilds the one shared map from the default SharedPreferences on every call, overwriting
     * the nine keys in place. Every caller holds the same HashMap, so a later call changes what
     * earlier callers see. A missing setting becomes "" for the text values and "0" for the two
     * user ids. Any other keys that callers put into the map are kept.
     */
    public static HashMap<String, String> getParametreUser(Context context) {

        if (parametreUser == null) parametreUser = new HashMap<>();


        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        //ecorec
        String ipEcobm = sharedPref.getString("prefIpEcorec", "");
        String portEcobm = sharedPref.getString("prefPortIpEcorec", "");
        String urlServeurEcobm = sharedPref.getString("prefUrlServeurEcorec", "");
        String loginEcobm = sharedPref.getString("prefLoginEcorec", "");
        String passwordEcobm = sharedPref.getString("prefPasswordEcorec", "");
        String idUserEcobm = sharedPref.getString("prefUserId", "0");
        String idUserEcobmAncien = sharedPref.getString("ancienPrefUserId", "0");
        boolean isHttps = sharedPref.getBoolean("isHttps", false);
        int valPrefClefCamionChoix = sharedPref.getInt("prefClefCamionChoix", 0);


        parametreUser.put("prefIpEcorec", ipEcobm);
        parametreUser.put("prefPortIpEcorec", portEcobm);
        parametreUser.put("prefUrlServeurEcorec", urlServeurEcobm);
        parametreUser.put("prefLoginEcorec", loginEcobm);
        parametreUser.put("prefPasswordEcorec", passwordEcobm);
        parametreUser.put("prefUserId", idUserEcobm);
        parametreUser.put("ancienPrefUserId", idUserEcobmAncien);
        // The boolean and the int are turned into text with String.valueOf, for example "false"
        // and "0", so the map holds only strings. Readers must parse them back, for example with
        // Boolean.parseBoolean or Integer.parseInt.
        parametreUser.put("isHttps", String.valueOf(isHttps));
        parametreUser.put("prefClefCamionChoix", String.valueOf(valPrefClefCamionChoix));


        return parametreUser;
    }

    private static boolean installationLecteurOk;

    public static boolean isInstallationLecteurOk() {
        return installationLecteurOk;
    }

    public static void setInstallationLecteurOk(boolean installationLecteurOk) {
        SessionUserUtils.installationLecteurOk = installationLecteurOk;
    }

    /**
     * Starts as "" rather than null, so it can be compared with a day string before any connection
     * has set it.
     */
    private static String lastJourConnected="";

    public static String getLastJourConnected() {
        return lastJourConnected;
    }

    public static void setLastJourConnected(String lastJourConnected) {
        SessionUserUtils.lastJourConnected = lastJourConnected;
    }

    private static boolean isInCreationPrestation;
    private static boolean isFirstConnexion;

    public static boolean isIsInCreationPrestation() {
        return isInCreationPrestation;
    }

    public static void setIsInCreationPrestation(boolean isInCreationPrestation) {
        SessionUserUtils.isInCreationPrestation = isInCreationPrestation;
    }

    public static boolean isIsFirstConnexion() {
        return isFirstConnexion;
    }

    public static void setIsFirstConnexion(boolean isFirstConnexion) {
        SessionUserUtils.isFirstConnexion = isFirstConnexion;
    }


    //creation prestation
    private static List<BenneData> listBenneDataCreationPrestation;

    /**
     * The list is made once and the same one is returned each time. Screens that add BenneData
     * items share it until a setter replaces it; after setting null, the next read starts a new
     * empty list.
     */
    public static List<BenneData> getListBenneDataCreationPrestation() {
        if (listBenneDataCreationPrestation == null)
            listBenneDataCreationPrestation = new ArrayList<>();
        return listBenneDataCreationPrestation;
    }

    public static void setListBenneDataCreationPrestation(List<BenneData> listBenneDataCreationPrestation) {
        SessionUserUtils.listBenneDataCreationPrestation = listBenneDataCreationPrestation;
    }

    private static List<BenneData> listBenneDataAjoutContenant;

    public static List<BenneData> getListBenneDataAjoutContenant() {


        // This is the same lazy creation as the prestation list, but kept in a separate field.
        // Items added here do not appear in getListBenneDataCreationPrestation.
        if (listBenneDataAjoutContenant == null)
            listBenneDataAjoutContenant = new ArrayList<>();


        return listBenneDataAjoutContenant;
    }

    public static void setListBenneDataAjoutContenant(List<BenneData> listBenneDataAjoutContenant) {
        SessionUserUtils.listBenneDataAjoutContenant = listBenneDataAjoutContenant;
    }

    public static String getPoidsNetTicketPesee() {
        return poidsNetTicketPesee;
    }

    public static void setPoidsNetTicketPesee(String poidsNetTicketPesee) {
        SessionUserUtils.poidsNetTicketPesee = poidsNetTicketPesee;
    }

    public static String getNumTicketTicketPesee() {
        return numTicketTicketPesee;
    }

    public static void setNumTicketTicketPesee(String numTicketTicketPesee) {
        SessionUserUtils.numTicketTicketPesee = numTicketTicketPesee;
    }

    public static String getKmTicketPesee() {
        return kmTicketPesee;
    }

    public static void setKmTicketPesee(String kmTicketPesee) {
        SessionUserUtils.kmTicketPesee = kmTicketPesee;
    }

    public static Exutoire getExutoireTicketPesee() {
        return exutoireTicketPesee;
    }

    public static void setExutoireTicketPesee(Exutoire exutoireTicketPesee) {
        SessionUserUtils.exutoireTicketPesee = exutoireTicketPesee;
    }

    private static HashMap<Integer,TourVehiculeAdapter.DataTourVehicule> listDataTourVehicule;

    /**
     * The map is keyed by Integer and created on first read. Entries put into the returned map go
     * straight into the shared session map.
     */
    public static HashMap<Integer,TourVehiculeAdapter.DataTourVehicule> getListDataTourVehicule() {

        if (listDataTourVehicule == null)
            listDataTourVehicule = new HashMap<>();

        return listDataTourVehicule;
    }

    public static void setListDataTourVehicule(HashMap<Integer,TourVehiculeAdapter.DataTourVehicule> listDataTourVehicule) {
        SessionUserUtils.listDataTourVehicule = listDataTourVehicule;
    }

    public static long getCurrentClefImageTourVehicule() {
        return currentClefImageTourVehicule;
    }

    public static void setCurrentClefImageTourVehicule(long currentClefImageTourVehicule) {
        SessionUserUtils.currentClefImageTourVehicule = currentClefImageTourVehicule;
    }

    /**
     * Starts false and is changed only by its setter. It is the last of the screen flags kept for
     * the whole process.
     */
    public static boolean isIsOnSearchAutoComplete() {
        return isOnSearchAutoComplete;
    }

    public static void setIsOnSearchAutoComplete(boolean isOnSearchAutoComplete) {
        SessionUserUtils.isOnSearchAutoComplete = isOnSearchAutoComplete;
    }

}
