package com.brirelin.mobile.ecobm.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;
import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.controllers.ECOBMApplication;
import com.brirelin.mobile.ecobm.customView.CustomFontCheckBox;
import com.brirelin.mobile.ecobm.customView.CustomFontSpinnerAdapter;
import com.brirelin.mobile.ecobm.dao.AssoMouvCourantBenneChantierMobile;
import com.brirelin.mobile.ecobm.dao.AssoMouvCourantBenneChantierMobileDao;
import com.brirelin.mobile.ecobm.dao.InfoSupp;
import com.brirelin.mobile.ecobm.dao.InfoSuppDao;
import com.brirelin.mobile.ecobm.dao.InfosMouvement;
import com.brirelin.mobile.ecobm.dao.InfosMouvementDao;
import com.brirelin.mobile.ecobm.dao.LogEcoMobile;
import com.brirelin.mobile.ecobm.dao.LogPrestation;
import com.brirelin.mobile.ecobm.dao.LogPrestationDao;
import com.brirelin.mobile.ecobm.dao.MouvementCourant;
import com.brirelin.mobile.ecobm.dao.MouvementCourantDao;
import com.brirelin.mobile.ecobm.dao.Parking;
import com.brirelin.mobile.ecobm.dao.ParkingDao;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;

public class Utils implements Parameters {

	/**
	 * Permet de récupérer les clés des benne sur chantiers enfant à partir du champ ClefBenneChantierEnfant
	 * La valeur retournée est celle de la clé enfant si elle existe
	 * 
	 * @param clefBenneChantier, la clé de la benne sur chantier dont on veut récupérer le contenu
	 * @param clefBenneChantierEnfant, la valeur du champ ClefBenneChantierEnfant pour le chantier en cours
	 */
	private static long getClefBenneChantierEnfant(long clefBenneChantier, String clefBenneChantierEnfant){
		long result = clefBenneChantier;
		Log.e("Ecobm", "getClefBenneChantierEnfant - clefBenneChantierEnfant = " + clefBenneChantierEnfant);
		// On regarde si clefBenneChantierEnfant vide => pas de structure
		// On regarde cas une parent-enfant
		// On regarde le cas plusieur parent-enfant en les splittant sur *
		if(!clefBenneChantierEnfant.equals("")){
			String[] array = clefBenneChantierEnfant.split("\\*");
			for(String tmp : array){
				Log.e("Ecobm", "getClefBenneChantierEnfant - tmp = " + tmp);
				String[] table = tmp.split("\\_");
				if(table.length > 1){
					long parent = Long.parseLong(table[0]);
					long enfant = Long.parseLong(table[1]);
					if(parent == clefBenneChantier){
						return enfant;
					}
				}
			}
		}
		return result;
	}

	public static void sendLogFile(Activity activity, final String nameFileToSend) throws IOException {
		String path = "";
		File dir = activity.getExternalFilesDir(null);
		if (dir != null) {
			path += dir.getAbsolutePath();
		} else {
			return;
		}
		final File filenameToSend = new File(path+ "/" + nameFileToSend);
		if (filenameToSend.exists()) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						Log.e("TAG","Debut thread send FTP");
						String server = "203.0.113.10";
						String user = "<FTP_USER>";
						String pass = "<FTP_PASSWORD>";

						FTPClient ftpClient = new FTPClient();
						ftpClient.connect(server);
						if (ftpClient.login(user, pass)) {
							ftpClient.enterLocalPassiveMode();
							ftpClient.setFileType(FTP.ASCII_FILE_TYPE);
							if (filenameToSend.length() > 0) {
								// APPROACH: stores files in the root directory
								FileInputStream inputStream = new FileInputStream(filenameToSend);
								final boolean isSend = ftpClient.storeFile(nameFileToSend, inputStream);
								inputStream.close();
								new Handler(Looper.getMainLooper()).post(new Runnable() {
									@Override
									public void run() {
										try {
											if (isSend) {
												filenameToSend.delete();
											}
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								});
							}
							ftpClient.logout();
							ftpClient.disconnect();
						}
						Log.e("TAG","Fin thread send FTP");
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}).start();
		}
	}

	public static List<String> getListLogFile(Activity activity, final String prefixeName){
		String path = "";
		ArrayList<String> arrayFile = new ArrayList<>();

		File dir = activity.getExternalFilesDir(null);
		if (dir != null) {
			path += dir.getAbsolutePath();
		} else {
			return arrayFile;
		}
		File root = new File(path + "");
		if (!root.exists()) {
			return arrayFile;
		}
		File[] listFiles = root.listFiles(new FileFilter() {
			@Override
			public boolean accept(File pathname) {
				return pathname.getName().endsWith("txt");
			}
		});
		if (listFiles != null) {
			for (File file : listFiles) {
				if (file.getName().startsWith(prefixeName)) {
					arrayFile.add(file.getName());
				}
			}
		}
		return arrayFile;
	}

	public static List<LogPrestation> getLogPrestation(long clefBon, boolean warningAround){
		LogPrestationDao logPrestationDao = ECOBMApplication.getInstance().getDaoSession().getLogPrestationDao();
		SQLiteDatabase db = ECOBMApplication.getInstance().getDb();
		String colonneClefBon = LogPrestationDao.Properties.ClefBon.columnName;
		String colonneClefTypeOperation = LogPrestationDao.Properties.ClefTypeOperation.columnName;
		String where = colonneClefBon + " = " + clefBon;
		if (warningAround) {
			where += " AND " + colonneClefTypeOperation + " = 3";
		}
		Cursor cursor = db.query(logPrestationDao.getTablename(), logPrestationDao.getAllColumns(), where, null, null, null, null);
		List<LogPrestation> logPrestationList = new ArrayList<>();
		if (cursor != null && cursor.moveToFirst()) {
			do {
				logPrestationList.add(logPrestationDao.load(cursor.getLong(0)));
			} while (cursor.moveToNext());
		}
		cursor.close();
		return logPrestationList;
	}

	/**
	 * Permet d'insérer un paramètre le log en bdd + l'info mouvement si nécessaire
	 */
	public static long insertLog(Activity activity, long clefLog, long clefBon, int clefBenneChantier, int clefTypeOperation, boolean logPrestation){
		return insertLog(activity, clefLog, clefBon, clefBenneChantier, clefTypeOperation, logPrestation, 0l, "", "", 0, "");
	}
	/**
	 * Permet d'insérer un paramètre le log en bdd + l'info mouvement si nécessaire
	 */
	public static long insertLog(Activity activity, long clefLog, long clefBon, int clefBenneChantier, int clefTypeOperation, boolean logPrestation, int clefTournee){
		return insertLog(activity, clefLog, clefBon, clefBenneChantier, clefTypeOperation, logPrestation, 0l, "", "", 0, "", clefTournee);
	}
	/**
	 * Permet d'insérer un paramètre le log en bdd + l'info mouvement si nécessaire
	 * @param clefLog : utiliser 0 si création ; id du log si update.
	 */
	public static long insertLog(Activity activity, long clefLog, long clefBon, int clefBenneChantier, int clefTypeOperation, int clefTypeHorodatage, String heureLog, boolean logPrestation){
		return insertLog(activity, clefLog, clefBon, clefBenneChantier, clefTypeOperation, logPrestation, 0l, "", "", clefTypeHorodatage, heureLog);
	}

	/**
	 * Permet d'insérer le log en bdd + l'info mouvement avec la clef du mouvement courant
	 *
	 */
	public static long insertLog(Activity activity, long clefLog, long clefBon, int clefBenneChantier, int clefTypeOperation, boolean logPrestation, long clefMouvCourant, String numBon, String nameImage){
		return insertLog(activity, clefLog, clefBon, clefBenneChantier, clefTypeOperation, logPrestation, clefMouvCourant, numBon, nameImage, 0, "");
	}
	public static long insertLog(Activity activity, long clefLog, long clefBon, int clefBenneChantier, int clefTypeOperation, boolean logPrestation, long clefMouvCourant, String numBon, String nameImage, int clefTypeHorodatage, String heureMvmt){
		return insertLog(activity, clefLog, clefBon, clefBenneChantier, clefTypeOperation, logPrestation, clefMouvCourant, numBon, nameImage, clefTypeHorodatage, heureMvmt, 0);
	}

	public static long insertLog(Activity activity, long clefLog, long clefBon, int clefBenneChantier, int clefTypeOperation, boolean logPrestation, long clefMouvCourant, String numBon, String nameImage, int clefTypeHorodatage, String heureMvmt, int clefTournee) {
		Date dTraceDebutInsertLog = new Date();
		Log.e("Ecobm", "insertLog Debut = " + dTraceDebutInsertLog.toString());

		GPSTracker gps = new GPSTracker(activity);
		double coordLat = gps.getLatitude();
		double coordLong = gps.getLongitude();
		double vitesse = gps.getVitesse();
		double precision = gps.getAccuracy();
		gps.stopUsingGPS();

		Date currentTime = new Date();

		// Format de la date
		String heureLog = "";
		if(heureMvmt.equals("")){
			SimpleDateFormat simpleFormatHeure = new SimpleDateFormat("HH:mm:ss");
			heureLog = simpleFormatHeure.format(currentTime);
		}else{
			heureLog = heureMvmt;
		}
		SimpleDateFormat simpleFormatDate = new SimpleDateFormat("yyyy-MM-dd");
		String dateLog = simpleFormatDate.format(currentTime);
		String dateHorodatage = dateLog;

		long result = 0;

		Log.e("Ecobm", "Insertion Log - clefTypeOperation =  " + clefTypeOperation);
		Log.e("Ecobm", "Insertion Log - clefBon =  " + clefBon);
		
		// Insertion du log en BDD
		result = insertLog(activity, clefLog, coordLat, coordLong, clefTypeOperation,
				clefBon, clefBenneChantier, vitesse, precision, dateLog, heureLog, clefTypeHorodatage, logPrestation, clefTournee);
		
		// Pour les opérations 10 et 9 => on insère aussi dans InfoMouv
		if(clefTypeOperation == 10 || clefTypeOperation == 9){
			Log.e("Ecobm", "Insertion InfoMouv ");
			Log.e("Ecobm", "clefBon" + clefBon);
			Log.e("Ecobm", "numBon" + numBon);
			insertInfoMouv(clefBon, clefMouvCourant, numBon, nameImage, dateHorodatage, heureLog, coordLat, coordLong);				
		}
		
		// Pour les opérations 17 et 16 => on supprime dans InfoMouv aussi
		if(clefTypeOperation == 17 || clefTypeOperation == 16){
			Log.e("Ecobm", "Delete InfoMouv ");
			Log.e("Ecobm", "clefBon" + clefBon);
			Log.e("Ecobm", "numBon" + numBon);
			deleteInfoMouv(numBon, nameImage);
		}
		Date dTraceFinInsertLog = new Date();
		Log.e("Ecobm", "insertLog Fin = " + dTraceFinInsertLog.toString());
		Log.e("Ecobm", "insertLog Durée = " + (dTraceFinInsertLog.getTime() - dTraceDebutInsertLog.getTime()));

		return result;
	}

	/**
	 * Permet d'insérer un log en bdd
	 * @param clefLog : utiliser 0 si création ; id du log si update.
	 */
	public static long insertLog(Activity activity, long clefLog, double coordLat, double coordLong, int clefTypeOperation, long clefBon, int clefBenneChantier, double vitesse, double precision, String dateLog, String heureLog, boolean logPrestation){
		return insertLog(activity, clefLog, coordLat, coordLong, clefTypeOperation, clefBon, clefBenneChantier, vitesse, precision, dateLog, heureLog, 0, logPrestation);
	}

	public static long insertLog(Activity activity, long clefLog, double coordLat, double coordLong, int clefTypeOperation, long clefBon, int clefBenneChantier, double vitesse, double precision, String dateLog, String heureLog, int clefTypeHorodatage, boolean logPrestation){
		return insertLog(activity, clefLog, coordLat, coordLong, clefTypeOperation, clefBon, clefBenneChantier, vitesse, precision, dateLog, heureLog, clefTypeHorodatage, logPrestation, 0);
	}

	public static long insertLog(Activity activity, long clefLog, double coordLat, double coordLong, int clefTypeOperation, long clefBon, int clefBenneChantier, double vitesse, double precision, String dateLog, String heureLog, int clefTypeHorodatage, boolean logPrestation, int clefTournee){
		// Récupération du device ID
		String deviceID = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);

		// Récupération du type user + de la clef chauffeur
		String typeUser = SessionUserUtils.getTypeUser();
		int clefChauffeur = SessionUserUtils.getClefChauffeur();

		PackageManager manager = activity.getPackageManager();
		String versionName = "";
		try {
			PackageInfo info = manager.getPackageInfo(activity.getPackageName(), 0);
			versionName = info.versionName;
			Log.e("Ecobm", "Versionname" + versionName);
		}catch(PackageManager.NameNotFoundException e){
		}

		// Version android
		String versionAndroid = Build.VERSION.SDK_INT + " / " + Build.VERSION.RELEASE;

		long result = 0;
		// si on est en prestation
		if (logPrestation){
			LogPrestation laLigne = new LogPrestation();
			laLigne.setDateLogString(dateLog);
			laLigne.setHeureLog(heureLog);
			laLigne.setCoordGPSLat(coordLat);
			laLigne.setCoordGPSLong(coordLong);
			laLigne.setClefTypeOperation(clefTypeOperation);
			laLigne.setClefBon(clefBon);
			laLigne.setClefBenneChantiers(clefBenneChantier);
			laLigne.setVitesse(vitesse);
			laLigne.setPrecision(precision);
			laLigne.setDeviceID(deviceID);
			laLigne.setTypeUser(typeUser);
			laLigne.setClefChauffeur(clefChauffeur);
			laLigne.setVersion(versionName);
			laLigne.setClefTypeHorodatage(clefTypeHorodatage);
			laLigne.setVersionAndroid(versionAndroid);
			laLigne.setClefTournee(clefTournee);
			if (clefLog > 0) {
				laLigne.setId(clefLog);
			}
			result = ECOBMApplication.getInstance().getDaoSession().getLogPrestationDao().insertOrReplace(laLigne);
		}
		else {
			LogEcoMobile laLigne = new LogEcoMobile();
			laLigne.setClefBon(clefBon);
			laLigne.setCoordGPSLat(coordLat);
			laLigne.setCoordGPSLong(coordLong);
			laLigne.setVitesse(vitesse);
			laLigne.setPrecision(precision);
			laLigne.setDateLogString(dateLog);
			laLigne.setHeureLog(heureLog);
			laLigne.setIsTransfertServeur(false);
			laLigne.setClefTypeOperation(clefTypeOperation);
			laLigne.setClefBenneChantiers(clefBenneChantier);
			laLigne.setVitesse(vitesse);
			laLigne.setPrecision(precision);
			laLigne.setDeviceID(deviceID);
			laLigne.setTypeUser(typeUser);
			laLigne.setClefChauffeur(clefChauffeur);
			laLigne.setVersion(versionName);
			laLigne.setClefTypeHorodatage(clefTypeHorodatage);
			laLigne.setVersionAndroid(versionAndroid);
			laLigne.setClefTournee(clefTournee);
			if (clefLog > 0) {
				laLigne.setId(clefLog);
			}
			result = ECOBMApplication.getInstance().getDaoSession().getLogEcoMobileDao().insertOrReplace(laLigne);
		}
		return result;
	}


	/**
	 * Récupère les associations mouvement courant / benne sur chantier pour un bon et une benne sur chantier
	 */
	public static List<AssoMouvCourantBenneChantierMobile> getAllBenneChantierToSend(long clefBon, long clefBenneChantierMobile){
		SQLiteDatabase db = ECOBMApplication.getInstance().getDb();
		AssoMouvCourantBenneChantierMobileDao assoDao = ECOBMApplication.getInstance().getDaoSession().getAssoMouvCourantBenneChantierMobileDao();
		String where = AssoMouvCourantBenneChantierMobileDao.Properties.ClefBon.columnName + " = " + clefBon + " AND "+AssoMouvCourantBenneChantierMobileDao.Properties.ClefBenneChantiers.columnName + " = " + clefBenneChantierMobile; 
		Cursor cursor = db.query(assoDao.getTablename(), assoDao.getAllColumns(), where, null, null, null, null);
		List<AssoMouvCourantBenneChantierMobile> assoList = new ArrayList<>();
		if(cursor != null && cursor.moveToFirst()){
			do{
				AssoMouvCourantBenneChantierMobile asso = assoDao.load(cursor.getLong(0));
				assoList.add(asso);
			}while(cursor.moveToNext());
		}		
		cursor.close();
		return assoList;
	}


	/**
	 * Permet d'insérer les infosMouvement dans la bdd
	 */
	public static void insertInfoMouv(long clefBon, long clefMouvCourant, String numBon, String nameImage, String dateMvmt, String heureMvmt, double coordLat, double coordLong){
		// Instance du dao
		InfosMouvementDao infosDao = ECOBMApplication.getInstance().getDaoSession().getInfosMouvementDao();

		// Création de l'objet à inserer dans la base
		InfosMouvement infos = new InfosMouvement();
		infos.setClefBon(clefBon);
		infos.setClefMouvCourant(clefMouvCourant);
		infos.setNumBon(numBon);
		infos.setNameImage(nameImage);
		infos.setDateHorodatage(dateMvmt);
		infos.setHeureHorodatage(heureMvmt);
		infos.setXHorodatage(coordLat);
		infos.setYHorodatage(coordLong);
		infos.setIsTransfertServeur(false);
		infosDao.insert(infos);
		
	}
	
	/**
	 * Permet de supprimer les infos mouvements dans la bdd
	 */
	public static void deleteInfoMouv(String numBon, String nameImage){
		// Instance du dao
		InfosMouvementDao infosDao = ECOBMApplication.getInstance().getDaoSession().getInfosMouvementDao();
		
		String where = InfosMouvementDao.Properties.NumBon.columnName + " = ? AND " + InfosMouvementDao.Properties.NameImage.columnName + " = ?";
		String[] whereArgs = new String[]{String.valueOf(numBon), String.valueOf(nameImage)};
		Cursor cursor = ECOBMApplication.getInstance().getDb().query(infosDao.getTablename(), infosDao.getAllColumns(), where, whereArgs, null, null, null);
		if(cursor != null && cursor.moveToFirst()){
			do{
				InfosMouvement infos = infosDao.load(cursor.getLong(0));
				infosDao.delete(infos);
			}while(cursor.moveToNext());
		}		
		cursor.close();
	}

	public static void initialiseViewEditParking(final Activity caller,final LinearLayout mLayout,final MouvementCourant mouvCourant, float textSize) {
		// On regarde si la liste des parkings en BDD est vide
		final ParkingDao mParkingDao = ECOBMApplication.getInstance().getDaoSession().getParkingDao();
		final MouvementCourantDao mMouvCourantDao = ECOBMApplication.getInstance().getDaoSession().getMouvementCourantDao();
		if(mParkingDao.loadAll().size() >  0) {
			// Liste des parkings existe alors on affiche le bouton parking
			// On cree la grille qui contient la case et la liste
			GridLayout grid = new GridLayout(caller);
			grid.setOrientation(LinearLayout.HORIZONTAL);
			grid.setPadding(0, 5, 0, 5);
			grid.setColumnCount(1);

			final CustomFontCheckBox chkboxParking = new CustomFontCheckBox(caller);
			chkboxParking.setTextSize(textSize);
			chkboxParking.setGravity(Gravity.BOTTOM);
			chkboxParking.setText(caller.getString(R.string.txt_parking));
			chkboxParking.setTextColor(caller.getResources().getColor(R.color.txt_color));
			chkboxParking.setButtonDrawable(caller.getResources().getDrawable(R.drawable.checkbox_selector));
			grid.addView(chkboxParking);

			// On cree la liste des parkings
			final Spinner spinnerParking = (Spinner) ((LayoutInflater) caller.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.inflate_spinner, null);
			CustomFontSpinnerAdapter<Parking> adapterSpinner = new CustomFontSpinnerAdapter<Parking>(caller, mParkingDao.loadAll());
			spinnerParking.setAdapter(adapterSpinner);
			spinnerParking.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				public void onItemSelected(AdapterView<?> parent, android.view.View v, int position, long id) {
					// On enregistre le parking sélectionné
					Parking leParking = (Parking) spinnerParking.getSelectedItem();
					mouvCourant.setClefParkingMobile((int) leParking.getClefParkingMobile()) ;
					mMouvCourantDao.insertOrReplace(mouvCourant);

				}
				public void onNothingSelected(AdapterView<?> arg0) {
				}
			});
			grid.addView(spinnerParking);
			mLayout.addView(grid);
			chkboxParking.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(chkboxParking.isChecked()){
						// On rend visible la liste
						spinnerParking.setVisibility(View.VISIBLE);
						mouvCourant.setClefParkingMobile((int) mParkingDao.loadAll().get(0).getClefParkingMobile());
						mMouvCourantDao.insertOrReplace(mouvCourant);

					}else{
						// On cache la liste
						spinnerParking.setVisibility(View.GONE);
						mouvCourant.setClefParkingMobile(0);
						mMouvCourantDao.insertOrReplace(mouvCourant);
					}
				}
			});

			if(mouvCourant.getClefParkingMobile() > 0){
				// Le parking est défini, on active le champ
				chkboxParking.setChecked(true);
				spinnerParking.setSelection(getIndexSpinnerParkingSelected(mParkingDao.loadAll(), mouvCourant.getClefParkingMobile()));
				spinnerParking.setVisibility(View.VISIBLE);
			}else{
				// Le parking n'est pas défini, on le cache
				spinnerParking.setVisibility(View.GONE);
			}
		}else{
			// Liste des parkings est vide alors on affiche un message
			Toast.makeText(caller, caller.getString(R.string.txt_erreur_liste_parking), Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Retourne l'index du Spinner à activer suivant la liste des parkings et selon la clef d'un parking
	 */
	private static int getIndexSpinnerParkingSelected(List<Parking> listParking, int ClefParkingPrecedemment){
		int index = 0;
		int i = 0;
		for(Parking parking : listParking){
			if(parking.getClefParkingMobile() == ClefParkingPrecedemment){
				index = i;
				break;
			}
			i++;
		}
		return index;
	}
	
	/**
	 * Retourne la dernier info supp du chauffeur qui n'a pas encore été envoyé au serveur
	 * @param clefChauffeur, l'identification du chauffeur
	 */
	public static InfoSupp getInfoSuppNotSend(int clefChauffeur){
		InfoSupp result = null;
		InfoSuppDao infoSuppDao = ECOBMApplication.getInstance().getDaoSession().getInfoSuppDao();
		SQLiteDatabase db = ECOBMApplication.getInstance().getDb();
		String colonneIsSend = InfoSuppDao.Properties.IsTransfertServeur.columnName;
		String colonneClefChauffeur = InfoSuppDao.Properties.ClefChauffeur.columnName;
		String colonneId = InfoSuppDao.Properties.Id.columnName;
		String where = colonneClefChauffeur+"="+clefChauffeur+" AND "+colonneIsSend+" <> 1";
		String orderBy = colonneId+" DESC LIMIT 1";
		Cursor cursor = db.query(infoSuppDao.getTablename(), infoSuppDao.getAllColumns(), where, null, null, null, orderBy);
		if(cursor != null && cursor.moveToFirst()){
			do{
				result = infoSuppDao.load(cursor.getLong(0));
			}while (cursor.moveToNext());			
		}
		cursor.close();
		return result;		
	}
	
	/**
	 * Permet de modifier la clef camion pour la première info supp non envoyée et sans clef camion trouvée dans la BDD
	 * @param clefCamion, la nouvelle clef camion à enregistrer
	 */
	public static InfoSupp updateClefCamionInfoSupp(long clefCamion){
		InfoSuppDao infoSuppDao = ECOBMApplication.getInstance().getDaoSession().getInfoSuppDao();
		SQLiteDatabase db = ECOBMApplication.getInstance().getDb();
		String colonneIsSend = InfoSuppDao.Properties.IsTransfertServeur.columnName;
		String colonneClefCamion = InfoSuppDao.Properties.ClefCamion.columnName;
		String where = colonneIsSend+" <> 1 AND "+colonneClefCamion+" = 0 ";
		Cursor cursor = db.query(infoSuppDao.getTablename(), infoSuppDao.getAllColumns(), where, null, null, null, null);
		InfoSupp laDernierInfoSupp = null;
		if(cursor != null && cursor.moveToFirst()){
			laDernierInfoSupp = infoSuppDao.load(cursor.getLong(0));
			laDernierInfoSupp.setClefCamion(clefCamion);
			infoSuppDao.insertOrReplace(laDernierInfoSupp);
		}
		cursor.close();
		Log.e("Ecobm", "miampy test null");
		if(laDernierInfoSupp!=null && laDernierInfoSupp.getClefCamion() > 0 && laDernierInfoSupp.getKmDebut() > 0 && laDernierInfoSupp.getLitrage() > 0 && laDernierInfoSupp.getKmFin() > 0){
			// Si on a toutes les infos de remplissage, on crée une nouvelle ligne ne possédant pas la clef camion
			InfoSupp lInfoSupp = new InfoSupp();
			lInfoSupp.setLitrage(laDernierInfoSupp.getLitrage());
			lInfoSupp.setKmDebut(laDernierInfoSupp.getKmDebut());
			lInfoSupp.setKmFin(laDernierInfoSupp.getKmFin());
			lInfoSupp.setClefChauffeur(laDernierInfoSupp.getClefChauffeur());
			lInfoSupp.setClefCamion(0L);
			lInfoSupp.setIsTransfertServeur(false);
			// INsertion en base
			infoSuppDao.insertOrReplace(lInfoSupp);
		}
		return laDernierInfoSupp;
	}
}
