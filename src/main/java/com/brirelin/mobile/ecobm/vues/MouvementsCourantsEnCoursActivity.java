/*
 * Drives the screen for a single movement in progress, picked by the "clefBon" intent extra, from
 * loading it to finishing, pausing or cancelling it. onCreate reads the ParamEcobm rows into
 * boolean flags, loads the MouvementCourant and its details, builds the dynamic detail layout
 * through refreshContent, and attaches one click handler per action button. Each handler changes
 * mCourant, saves it with insertOrReplace and usually opens another activity. Finishing goes from
 * btnTerminer through an optional asynchronous container-number check (onVerifDataTaskFinished),
 * traitementBtnTerminer, optional collection and confirmation popups, to validation. NFC intents,
 * barcode scans and speech results fill edit texts whose ids are held in SessionUserUtils, which
 * also holds the containers added during the session.
 */
package com.brirelin.mobile.ecobm.vues;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.graphics.Point;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.nfc.tech.NfcV;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.controllers.ECOBMApplication;
import com.brirelin.mobile.ecobm.controllers.NdefReaderTask;
import com.brirelin.mobile.ecobm.controllers.VerifCodeBenneTask;
import com.brirelin.mobile.ecobm.customView.BenneDataAdapter;
import com.brirelin.mobile.ecobm.customView.CustomFontButton;
import com.brirelin.mobile.ecobm.customView.CustomFontEditText;
import com.brirelin.mobile.ecobm.customView.CustomFontPopupDialog;
import com.brirelin.mobile.ecobm.customView.CustomFontSpinnerAdapter;
import com.brirelin.mobile.ecobm.customView.CustomFontTextView;
import com.brirelin.mobile.ecobm.customView.CustomImageSpinnerAdapter;
import com.brirelin.mobile.ecobm.dao.ArticlePrestation;
import com.brirelin.mobile.ecobm.dao.AssoArticlesMouv;
import com.brirelin.mobile.ecobm.dao.AssoArticlesMouvDao;
import com.brirelin.mobile.ecobm.dao.AssoMouvCourantBenneChantierMobile;
import com.brirelin.mobile.ecobm.dao.BenneData;
import com.brirelin.mobile.ecobm.dao.Chauffeurs;
import com.brirelin.mobile.ecobm.dao.ChauffeursDao;
import com.brirelin.mobile.ecobm.dao.DetailsMouvement;
import com.brirelin.mobile.ecobm.dao.DetailsMouvementDao;
import com.brirelin.mobile.ecobm.dao.ExutoireDao;
import com.brirelin.mobile.ecobm.dao.MotifPause;
import com.brirelin.mobile.ecobm.dao.MotifPauseDao;
import com.brirelin.mobile.ecobm.dao.MouvementCourant;
import com.brirelin.mobile.ecobm.dao.MouvementCourantDao;
import com.brirelin.mobile.ecobm.dao.NC;
import com.brirelin.mobile.ecobm.dao.NCDao;
import com.brirelin.mobile.ecobm.dao.OperationPrestation;
import com.brirelin.mobile.ecobm.dao.ParamEcobm;
import com.brirelin.mobile.ecobm.dao.ParamEcobmDao;
import com.brirelin.mobile.ecobm.dao.TypeContenantPrestation;
import com.brirelin.mobile.ecobm.dao.TypeHorodatageDao;
import com.brirelin.mobile.ecobm.ui.imagemanager.ImageManagerActivity;
import com.brirelin.mobile.ecobm.utils.MyJsonObjectRequest;
import com.brirelin.mobile.ecobm.utils.SessionUserUtils;
import com.brirelin.mobile.ecobm.utils.TTSManager;
import com.brirelin.mobile.ecobm.utils.Utils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Implements the VerifCodeBenneTask listener, so the container-number check started by
 * verifCodeBenne reports back through onVerifDataTaskFinished, which either stops on a conflict or
 * continues the finish flow.
 */
public class MouvementsCourantsEnCoursActivity extends ActivityBase implements VerifCodeBenneTask.VerifCodeBenneTaskFinishedListener {

	/**
	 * handleNfcIntent reads an NDEF_DISCOVERED intent only when its MIME type equals this value;
	 * any other type is logged and ignored.
	 */
	private static final String MIME_TEXT_PLAIN = "text/plain";
	private CustomFontEditText cfed_nonconformite;
	private CustomFontButton btnCharger;
	private CustomFontButton btnTerminer;
	private CustomFontButton btnPause;
	private CustomFontButton btnNC;
	private CustomFontButton btnPhotos;
	private CustomFontButton btnSignature;
	private CustomFontButton btnPont;
	private LinearLayout lnDoc;
	private LinearLayout lnHorodatage;
	private CustomFontButton btnAnnulerMouv;
	private CustomFontButton btnHorodatage;
	private CustomFontButton btnDoc;
	private CustomFontButton btnDemandeMaintenance;
	private CustomFontButton btnCreationPrestation;
	private CustomFontButton btnAfficherFicheArticle, btnAfficherFichePrestation;
	/**
	 * Both sizes are read as floats from dimension resources in onCreate and passed to every Utils
	 * view builder in refreshContent; txtSizeCB is the one given for the barcode parts.
	 */
	private float txtSize, txtSizeCB;
	private TypeHorodatageDao typeHorodatageDao;
	private DetailsMouvementDao detailsMouvementDao;
	private MouvementCourantDao mouvCourantDao;
	/**
	 * Loaded once in onCreate from clefBon and then shared by every handler and popup; they change
	 * it in memory and persist it with mouvCourantDao.insertOrReplace, so an unsaved change made
	 * in one popup is saved by whichever handler saves next.
	 */
	private MouvementCourant mCourant;
	private ChauffeursDao daoChauffeur;
	private ParamEcobmDao paramEcobmDao;
	private MotifPauseDao motifPauseDao;
	private NCDao ncDao;
	private LinearLayout lnPause;
	private LinearLayout lnPhoto;
	private LinearLayout lnSignature;
	private LinearLayout lnReleveRemplissage;
	private LinearLayout lnPont;
	private RelativeLayout layoutParent;
	private LinearLayout lnNC;
	private LinearLayout lnMessage;
	private CustomFontTextView txt_clefBon;
	private CustomFontButton btnReleveRemplissage;
	private CustomFontButton btnMessage;
	private String storagePath;
	private CustomFontTextView lblGroupe;
	private CustomFontButton btnAjoutContenant;
	private RecyclerView listBenneDataRecyclerView;
	private BenneDataAdapter mBenneDataMouvEnCourAdapter;
	private CustomFontButton btnSyntheseVocale;
	private TTSManager textToSpeachManager = null;
	/**
	 * Request code for the speech recognizer started from the non-conformity popup;
	 * onActivityResult uses it to tell speech results apart from barcode scan results.
	 */
	protected static final int RESULT_SPEECH = 1024;
	private LinearLayout lnLayoutDynamique;
	/**
	 * Key of the displayed movement, read from the "clefBon" extra with 0 as default; a value of 0
	 * or below makes onCreate open the movement list and stop setting up.
	 */
	private long clefBon = 0;
	/**
	 * Screen width in pixels, taken from the default display in onCreate; it sets the length of
	 * the separation line and is passed to the layout builders.
	 */
	private int widthCursor;
	private AssoArticlesMouvDao assoArticlesMouvDao;
	private ExutoireDao exutoireDao;
	/**
	 * Details to finalise for this movement, loaded in onCreate and read by refreshContent, the
	 * quantity checks, the container-number check and the add-container popup; validation reloads
	 * its own local copy after inserting new rows.
	 */
	private List<DetailsMouvement> listDetailMouv;
	/**
	 * Set to "1" in onCreate before refreshContent and hideOtherButtons run, so the barcode
	 * section is built whenever isCodeBarre is on and the first test in hideOtherButtons passes.
	 */
	private String tagMouvementEnCours;
	private boolean isCollectiveSelective = false;
	/**
	 * A line of dashes about as wide as the screen; text views holding it are left out of speech
	 * reading, and it is passed to the zoom and layout helpers.
	 */
	private String separation;
	protected NfcAdapter nfcAdapter;
	private String valeurNonConf = "";
	// propriété de configuration
	private boolean isSaisieBenneVisible = false;
	/**
	 * Like isSaisieBenneVisible above, every configuration flag starts false and is set true only
	 * by initializeParam when a ParamEcobm row with the matching name is active; no shown code
	 * sets any of them back to false.
	 */
	private boolean isSaisieNumBenneObligatoire = false;
	private boolean isAccesPontBascule = false;
	private boolean isModifQteContenant = false;
	private boolean isModifQteArticle = false;
	private boolean isModifExutoire = false;
	private boolean isCodeBarre = false;
	private boolean isSuiviChargementCamion = false;
	private boolean isAdresseExutoire = false;
	private boolean isNumBenne = false;
	private boolean isSyntheseVocale = false;
	private boolean isZoom = false;
	private boolean isMessageConfirmation = false;
	private boolean isCMR = false;
	private boolean isAfficheMouvRealise = false;
	private boolean isNCEcomobile = false;
	private boolean isDernierChauffeur = false;
	private boolean isDemandeMaintenance = false;
	private boolean isCreationPrestation = false;
	private boolean isGestionParking = false;
	private boolean isSignatureObligatoirePourValider = false;
	private boolean isEtatBenne = false;
	private boolean isEnregistrementPosition = false;
	private boolean isCoordonneesGPS = false;
	private boolean isAffichageCamion = false;
	private boolean isAffichageEquipe = false;
	private boolean isHorodatage = false;
	private boolean isSignatureTrackDechet = false;
	private boolean isReleveRemplissage = false;
	private boolean isModifQteUnitaire = false;
	private boolean isPasDeSignature = false;
	private boolean isSecondeSignature = false;
	private boolean isMessagerie = false;
	private boolean isSynchroAutoParkingCompactage = false;
	private boolean isModificationParking = false;
	private boolean isLecteur125 = false;
	//=== GESTION DE POPUP POUR MODIFIER LE CONTENANT DE LA LIGNE
	private ArticlePrestation mArticlePrestationPopupSelected=null;
	/**
	 * With mArticlePrestationPopupSelected above, these fields hold the current choices of the
	 * add-container popup; positionTauxPrestationPopupSelected stays -1 and the rate stays 0 until
	 * a rate is picked, and initializeViewPopupContenant restores these values.
	 */
	private TypeContenantPrestation mTypeContenantPrestationPopupSelected=null;
	private double tauxPrestationPopupSelected=0;
	private int positionTauxPrestationPopupSelected=-1;
	private String mNumBennePopupSelected;
	/**
	 * Built once by initializePopupMessageNumBenneUtilise with an empty message;
	 * onVerifDataTaskFinished fills in the text before showing it.
	 */
	private CustomFontPopupDialog popupMessageNumBenneUtilise;
	/**
	 * Built in onCreate by initializeMessageConfirmation and shown by validation for eight seconds
	 * when isMessageConfirmation is on.
	 */
	private CustomFontPopupDialog dialogMessageConfirmation;
	/**
	 * Stays null unless the device has an NFC adapter or the lecteurPuce125 parameter is active;
	 * it is passed to the container view builder and to NdefReaderTask, and dismissed once a tag
	 * has been read.
	 */
	private CustomFontPopupDialog popupNFC = null;
	/**
	 * onCreate requests the whole set at once if any single permission is not yet granted.
	 */
	String[] PERMISSIONS = {
			Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.ACCESS_FINE_LOCATION,
			Manifest.permission.ACCESS_COARSE_LOCATION,
			Manifest.permission.READ_PHONE_STATE,
			Manifest.permission.CAMERA,
			Manifest.permission.CALL_PHONE,
			Manifest.permission.READ_CONTACTS };

	/**
	 * Request code handed to ActivityCompat.requestPermissions in onCreate.
	 */
	private int REQUEST_CODE_PERMISSION = 666;

	/**
	 * Rebuilds the whole dynamic layout, not only the container rows, so that a container just
	 * added to the session list appears.
	 */
	public void updateAffichageContenant(){
		refreshContent();
	}
	/**
	 * Called before the add-container popup opens and when it is cancelled, so a choice from an
	 * earlier popup cannot be saved with a new one.
	 */
	public void initializeViewPopupContenant(){
		mArticlePrestationPopupSelected=null;
		mTypeContenantPrestationPopupSelected=null;
		tauxPrestationPopupSelected=0;
		positionTauxPrestationPopupSelected=-1;
		mNumBennePopupSelected="";
	}

	/**
	 * Checks in the background that the server can be reached; if it can, it sends an
	 * authenticated GET for weighing data and opens PeseeActivity with the weight, the counter and
	 * the tare, and otherwise shows a connection error toast.
	 */
	private class HostOnlineChecker extends AsyncTask<Void, Void, Boolean>{
		private boolean mIsCamionRemorque;
		private String mUrlData;

		public HostOnlineChecker(String aUrlData, boolean isCamionRemorque){
			mUrlData = aUrlData;
			mIsCamionRemorque = isCamionRemorque;
		}

		@Override
		protected Boolean doInBackground(Void... arg0) {
			// Runs on the AsyncTask worker thread so the reachability test does not block the UI
			// thread; onPostExecute then runs back on the UI thread.
			return Utils.isHostOnline(MouvementsCourantsEnCoursActivity.this, MouvementsCourantsEnCoursActivity.this.isHttps);
		}

		@Override
		protected void onPostExecute(Boolean isOnline) {
			if(isOnline) {
				// The token comes from the preferences file named after the package plus
				// "_preferences"; if no token is stored, "0" is sent.
				SharedPreferences settings = getSharedPreferences(getPackageName() + "_preferences", Context.MODE_PRIVATE);
				String token = settings.getString("token", "0");
				MyJsonObjectRequest jsObjRequest = new MyJsonObjectRequest(
						token, Method.GET,
						mUrlData,
						null, new Response.Listener<JSONObject>(){
					@Override
					@TargetApi(Build.VERSION_CODES.HONEYCOMB)
					public void onResponse(JSONObject response) {
						// Parsing json
						if(response!=null){
							try {
								// getString and getInt throw if a key is missing or has the wrong
								// type; the catch below only prints the error, so in that case no
								// weighing screen opens.
								String poids = response.getString("poids");
								String drireCpt = response.getString("drireCpt");
								int tare = response.getInt("tare");

								Intent intent = new Intent(MouvementsCourantsEnCoursActivity.this.getApplicationContext(),PeseeActivity.class);
								intent.putExtra("POIDS_PESEE", poids);
								intent.putExtra("DRIRE_PESEE", drireCpt);
								intent.putExtra("TARE_PESEE", tare);
								intent.putExtra("numBon",mCourant.getNumBon());
								intent.putExtra("clefBon",clefBon);
								// Tells PeseeActivity whether the truck or the trailer is weighed;
								// it takes the value given to the constructor.
								intent.putExtra("camionRemorque",mIsCamionRemorque);
								MouvementsCourantsEnCoursActivity.this.startActivity(intent);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}else{
							Toast.makeText(getApplicationContext(), "", Toast.LENGTH_LONG).show();
						}
					}
				}, new Response.ErrorListener(){
					@Override
					public void onErrorResponse(VolleyError error) {
						// Volley errors, including the 10-second timeout set below, are only
						// printed and give the user no message.
						error.printStackTrace();
					}
				});

				// Demande au serveur avec un délai de 10 secondes
				ECOBMApplication.getInstance().addToRequestQueue(jsObjRequest, 10000);
			} else {
				// Shown when the reachability test fails; no request is queued.
				Toast.makeText(MouvementsCourantsEnCoursActivity.this.getApplicationContext(), MouvementsCourantsEnCoursActivity.this.getString(R.string.txt_erreur_connexion_indisponible), Toast.LENGTH_LONG).show();
			}
		}
	}
	/**
	 * The steps of onCreate run in an order that matters: super.onCreate must come first because
	 * the inherited toolbar, frame layout, DAO session and title view are used right after it;
	 * initializeParam must run before the NFC popup and before any visibility decision;
	 * refreshContent needs separation, widthCursor and lnLayoutDynamique already set. Any
	 * exception is caught and logged at the end, which can leave the screen partly built.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		try{
			super.onCreate(savedInstanceState);
			txtv_titre_activity.setText(this.getString(R.string.txt_planning_encour));
			View contentView = getLayoutInflater().inflate(R.layout.layout_mouvements_courant_encour_main, null);
			mFrameLayout.addView(contentView);

			toolbar.setBackgroundColor(  getResources().getColor(R.color.ab_fond_reouge_droite));
			// The permission request is asynchronous; setup continues at once whatever the user
			// answers.
			if (!hasPermissions(this, PERMISSIONS)) {
				ActivityCompat.requestPermissions(this, PERMISSIONS, REQUEST_CODE_PERMISSION);
			}

			// Created before the early returns below, so onVerifDataTaskFinished always finds the
			// popup built.
			initializePopupMessageNumBenneUtilise();
			File externalFilesDir = getExternalFilesDir(null);
			// Without an external files directory storagePath cannot be built, so setup stops here
			// and no buttons get listeners.
			if (externalFilesDir == null)
				return;

			storagePath = externalFilesDir.getAbsolutePath();

			// Reads the dimension resource as a raw float with references resolved; getFloat is
			// only meaningful if the resource is declared as a float value.
			TypedValue v = new TypedValue();
			getResources().getValue(R.dimen.testdim_text_size_global_dynamique, v, true);
			this.txtSize=  v.getFloat();

			TypedValue v1 = new TypedValue();
			getResources().getValue(R.dimen.testdim_text_size_global_dynamique_cb, v1, true);
			this.txtSizeCB=  v1.getFloat();

			// Text-to-speech is set to French and started here; onDestroy shuts it down.
			this.textToSpeachManager = new TTSManager();
			this.textToSpeachManager.setLocale(Locale.FRANCE);
			this.textToSpeachManager.init(this);

			mouvCourantDao = daoSession.getMouvementCourantDao();
			detailsMouvementDao = daoSession.getDetailsMouvementDao();
			daoChauffeur = daoSession.getChauffeursDao();
			paramEcobmDao = daoSession.getParamEcobmDao();
			motifPauseDao = daoSession.getMotifPauseDao();
			assoArticlesMouvDao = daoSession.getAssoArticlesMouvDao();
			ncDao = daoSession.getNCDao();
			exutoireDao = daoSession.getExutoireDao();
			typeHorodatageDao = daoSession.getTypeHorodatageDao();
			nfcAdapter = NfcAdapter.getDefaultAdapter(this);
			// Must precede initiatePopupNFC, which reads isLecteur125, and every later visibility
			// check that reads a flag.
			initializeParam();// init des paramètres de l'appli
			initiatePopupNFC();
			tagMouvementEnCours = "1";

			// The pause reasons are put in the session as well; showPopupMotifPause reloads them
			// from the DAO itself.
			List<MotifPause> listMotifPause = motifPauseDao.loadAll();

			if (listMotifPause != null)
				SessionUserUtils.setListMotifPause(listMotifPause);

			//initialize current clef chauffeur
			List<Chauffeurs> listChauffeur = daoChauffeur.loadAll();
			// Each stored driver overwrites the previous one, so the session keeps the key of the
			// last row loaded; with rows keyed 4 then 9 it ends up holding 9, and with no rows it
			// is left unchanged.
			for (Chauffeurs mChauffeur : listChauffeur)
				SessionUserUtils.setClefChauffeur(mChauffeur.getClefChauffeur());

			// clef bon passée en extra
			clefBon = getIntent().getLongExtra("clefBon", 0);
			// The key defaults to 0 when the extra is missing; the list screen is then started and
			// setup stops, while this activity is not finished.
			if (clefBon <= 0) {
				Intent intent = new Intent(getApplicationContext(), ListMouvementsCourantsActivity.class);
				startActivity(intent);
				return;
			}

			mCourant = getMouvementCourantByClefBon(clefBon);
			// The truck key is stored in the session as an int, so the long value is narrowed by
			// the cast.
			SessionUserUtils.setClefCamion((int) mCourant.getClefCamion());

			this.initializeMessageConfirmation(mCourant);
			isCollectiveSelective = mCourant.getIsCollecteSelective();

			listDetailMouv = Utils.getListDetailsMouvementsAFinaliser(this, clefBon, mCourant.getClefTournee());

			// Mise à jour du BSDD si le fichier signé n'est pas présent
			String fileName = "BSDD_" + mCourant.getNumBon() + ".pdf";

			// The signed document path is storagePath/bsdd/sign/BSDD_<numBon>.pdf; for bon B12
			// that is .../bsdd/sign/BSDD_B12.pdf. The document is regenerated only when the
			// movement has one and that signed file is missing.
			String filesign = storagePath + "/bsdd/sign" + "/" + fileName;
			File fichier = new File(filesign);
			if(mCourant.getIsBsddExist() && !fichier.exists())
			{
				try{
					String qte = "";
					String defaultSignataire = "";
					// The quantity comes from the first detail and is left empty when there are no
					// details; the signatory is left empty when none was saved. A failure is
					// logged and does not stop setup.
					if(listDetailMouv.size() > 0)
					{
						qte = String.valueOf(listDetailMouv.get(0).getQteContenant());
					}
					if(mCourant.getSignePar() != null)
					{
						defaultSignataire = mCourant.getSignePar();
					}
					Utils.updateBsddFile(MouvementsCourantsEnCoursActivity.this, mCourant.getNumBon(), mCourant.getClefBon(), defaultSignataire, qte);
				}catch(Exception e)
				{
					e.printStackTrace();
					Log.e("Ecobm", "Errerur bsdd qte = "+e.getMessage());
				}
			}

			// The session keeps the bon as an int, so the long key is narrowed; other screens read
			// the current bon and its number from here.
			SessionUserUtils.setCurrentClefBon((int) clefBon);
			SessionUserUtils.setCurrentNumBon(mCourant.getNumBon());

			String nomClient = "";

			if (mCourant.getNomClient() != null)
				nomClient = mCourant.getNomClient();

			// The bon number is added only when both parts are non-blank: "Client A" with "B12"
			// gives "Client A / B12", and a blank client name stays blank.
			if (!nomClient.trim().isEmpty() && mCourant.getNumBon() != null && !mCourant.getNumBon().trim().isEmpty())
				nomClient = nomClient + " / " + mCourant.getNumBon();

			txt_clefBon = (CustomFontTextView) findViewById(R.id.clefBon);
			txt_clefBon.setText(String.valueOf(clefBon));

			btnCharger = (CustomFontButton) findViewById(R.id.btnCharger);
			btnTerminer = (CustomFontButton) findViewById(R.id.btnTerminer);
			btnPause = (CustomFontButton) findViewById(R.id.btnPause);
			btnNC = (CustomFontButton) findViewById(R.id.btnNC);
			btnPhotos = (CustomFontButton) findViewById(R.id.btnPhotos);
			btnSignature = (CustomFontButton) findViewById(R.id.btnSignature);
			btnAnnulerMouv = (CustomFontButton) findViewById(R.id.btnAnnulerMouv);
			btnPont = (CustomFontButton) findViewById(R.id.btnPont);
			btnDoc = (CustomFontButton) findViewById(R.id.btnDoc);
			btnHorodatage = (CustomFontButton) findViewById(R.id.btnHorodatage);
			btnReleveRemplissage = (CustomFontButton) findViewById(R.id.btnReleveRemplissage);
			btnSyntheseVocale = (CustomFontButton) findViewById(R.id.btnSyntheseVocale);
			btnAfficherFicheArticle = (CustomFontButton) findViewById(R.id.btnFicheArticle);
			btnAfficherFichePrestation = (CustomFontButton) findViewById(R.id.btnFichePrestation);
			btnDemandeMaintenance = (CustomFontButton) findViewById(R.id.btnDemandeMaintenance);
			btnCreationPrestation = (CustomFontButton) findViewById(R.id.btnCreationPrestation);
			btnMessage = (CustomFontButton) findViewById(R.id.btnMessage);

			lnPause = (LinearLayout) findViewById(R.id.lnPause);
			lnPhoto = (LinearLayout) findViewById(R.id.lnPhoto);
			lnSignature = (LinearLayout) findViewById(R.id.lnSignature);
			lnNC = (LinearLayout) findViewById(R.id.lnNC);
			lnPont = (LinearLayout) findViewById(R.id.lnPont);
			lnDoc = (LinearLayout) findViewById(R.id.lnDoc);
			lnHorodatage = (LinearLayout) findViewById(R.id.lnHorodatage);
			lnReleveRemplissage = (LinearLayout) findViewById(R.id.lnReleveRemplissage);
			lnMessage = (LinearLayout) findViewById(R.id.lnMessage);
			// détermine si le btn demande maintenance est visible ou pas
			if (this.isDemandeMaintenance) {
    	    	// The button is only ever made visible here; it keeps its layout visibility when
    	    	// DEMANDEMAINTENANCE is not active.
    	    	btnDemandeMaintenance.setVisibility(View.VISIBLE);
			}

			// The server address, port and HTTPS choice come from the inherited
			// parametresUserEncours map; Boolean.valueOf returns false for a missing or non-"true"
			// value, so HTTPS is off by default.
			btnDemandeMaintenance.setOnClickListener(view1 -> {
				//Vibration
				vibrate();

				String prefIpEcorec = parametresUserEncours.get("prefIpEcorec");
				String prefPortIpEcorec = parametresUserEncours.get("prefPortIpEcorec");
				Boolean isHttps = Boolean.valueOf(parametresUserEncours.get("isHttps"));
				Utils.showPopupDemandeMaintenance(MouvementsCourantsEnCoursActivity.this, chauffeursConnectee.getClefChauffeur(), chauffeursConnectee.getClefCamion(), prefIpEcorec, prefPortIpEcorec, isHttps);
			});
			// click création prestation
			btnCreationPrestation.setOnClickListener(view1 -> {
				//Vibration
				Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

				vibrate();
				// Opens the prestation creation screen with no extras; the screen takes no data
				// from this movement.
				Intent intent = new Intent(MouvementsCourantsEnCoursActivity.this.getApplicationContext(), CreationPrestationActivity.class);
				startActivity(intent);
			});

			layoutParent = (RelativeLayout) findViewById(R.id.parentLayoutZoom);
			lnLayoutDynamique = (LinearLayout) findViewById(R.id.layoutDetailMouvDynamique);


			// Builds the dash line: each pass adds one dash and moves i forward by the rounded
			// dash width plus one. With a width of 1080 px and a dash measured at 4.0, i goes 0,
			// 5, 10 and so on up to 1075, giving 216 dashes.
			Display display = getWindowManager().getDefaultDisplay();
			Point size = new Point();
			display.getSize(size);
			widthCursor = size.x;
			Paint p = new Paint();
			float widthSeparation = p.measureText("-");
			String mSeparation = "";
			for (int i = 0; i < widthCursor; i++) {
				mSeparation +="-";
				i= i +Math.round(widthSeparation);
			}

			separation=mSeparation;
			// Runs after separation, widthCursor and lnLayoutDynamique are set, because
			// refreshContent passes all three to the view builders.
			refreshContent();

			// One shared label serves both buttons. While the movement is not finished, Charger is
			// shown when truck-loading tracking is on and the type code is not yet 8, and Terminer
			// otherwise; once finished, both are hidden.
			if (!mCourant.getIsPrestationTerminee()) {
				// Buttons in linearLayout
				if (this.isSuiviChargementCamion && mCourant.getClefTypeOperation() != 8) {
					btnCharger.setVisibility(View.VISIBLE);
					btnTerminer.setVisibility(View.GONE);

					TextView txtBtnCharger = (TextView) findViewById(R.id.txtBtnTerminerCharger);
					txtBtnCharger.setText(this.getString(R.string.txt_btn_Charger));
				} else {
					btnCharger.setVisibility(View.GONE);
					btnTerminer.setVisibility(View.VISIBLE);

					TextView txtBtnTerminer = (TextView) findViewById(R.id.txtBtnTerminerCharger);
					txtBtnTerminer.setText(this.getString(R.string.txt_btn_Terminer));
				}
			} else {
				btnCharger.setVisibility(View.GONE);
				btnTerminer.setVisibility(View.GONE);
			}


			// Moves the movement into the loaded stage, but only if any article or prestation
			// sheet has been filled in: it logs code 8, saves the code on the movement and swaps
			// the button for Terminer.
			btnCharger.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {

					// The list of non-conforming images only feeds the log lines below; several
					// other handlers repeat the same logging.
					List<String> listNomFichierImage = Utils.getListImagesNonConforme(storagePath + "/" + mCourant.getNumBon(), false);
					Log.e("Ecobm", "MouvementsCourantsEnCoursActivity - click btn charger");
					Log.e("Ecobm", "listNomFichierImage.size = " + listNomFichierImage.size());
					Log.e("Ecobm", "clefBon = " + clefBon);
					Log.e("Ecobm", "numBon = " + mCourant.getNumBon());
					Log.e("Ecobm", "listNomFichierImage = " + listNomFichierImage.toString());

					//Vibration
					Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
					vibrate();

					if (isDataFicheValid(mCourant)) {
						Utils.insertLog(MouvementsCourantsEnCoursActivity.this, 0, clefBon, (int) mCourant.getClefBenneChantiers(), 8,mCourant.getIsPrestation() && !mCourant.getIsPrestationTransfertServer());

						mCourant.setClefTypeOperation(8);
						mouvCourantDao.insertOrReplace(mCourant);
						btnCharger.setVisibility(View.GONE);
						btnTerminer.setVisibility(View.VISIBLE);

						TextView txtBtnTerminer = (TextView) findViewById(R.id.txtBtnTerminerCharger);
						txtBtnTerminer.setText(MouvementsCourantsEnCoursActivity.this.getString(R.string.txt_btn_Terminer));

					} else {
						Toast.makeText(getApplicationContext(), MouvementsCourantsEnCoursActivity.this.getString(R.string.txt_erreur_fiche_article_ou_prestation), Toast.LENGTH_LONG).show();
					}
				}
			});

			// Stamps the end time and saves it before any check, so the time is kept even when
			// finishing is refused later. When real-time container sync is enabled and container
			// numbers pass the local check, the remote check runs first and its callback
			// continues; otherwise traitementBtnTerminer runs at once.
			btnTerminer.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {

					List<String> listNomFichierImage = Utils.getListImagesNonConforme(storagePath + "/" + mCourant.getNumBon(), false);
					Log.e("Ecobm", "MouvementsCourantsEnCoursActivity - click btn terminer");
					Log.e("Ecobm", "listNomFichierImage.size = " + listNomFichierImage.size());
					Log.e("Ecobm", "clefBon = " + clefBon);
					Log.e("Ecobm", "numBon = " + mCourant.getNumBon());
					Log.e("Ecobm", "listNomFichierImage = " + listNomFichierImage.toString());

					//Vibration
					Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

					vibrate();
					// Resets the barcode target index to 0 and marks a movement as running in the
					// session before the finish checks begin.
					SessionUserUtils.setCurrentIndexCB(0);
					SessionUserUtils.setEnCours(true);
					Date dtFinMouvEnCours = new Date();
					mCourant.setDateFinTmsp(dtFinMouvEnCours.getTime());
					mouvCourantDao.insertOrReplace(mCourant);

					if(Utils.getParamEcoBM("isSynchroTpsReelNumBenne") && Utils.verifNumBenne(listDetailMouv, mCourant)) {
						verifCodeBenne();
					} else {
						traitementBtnTerminer();
					}
				}
			});



			// Opens the pause reason popup, which ends in processPause; when no reasons exist the
			// pause is applied at once.
			btnPause.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {

					List<String> listNomFichierImage = Utils.getListImagesNonConforme(storagePath + "/" + mCourant.getNumBon(), false);
					Log.e("Ecobm", "MouvementsCourantsEnCoursActivity - click btn Pause");
					Log.e("Ecobm", "listNomFichierImage.size = " + listNomFichierImage.size());
					Log.e("Ecobm", "clefBon = " + clefBon);
					Log.e("Ecobm", "numBon = " + mCourant.getNumBon());
					Log.e("Ecobm", "listNomFichierImage = " + listNomFichierImage.toString());

					//Vibration
					Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
					vibrate();

					showPopupMotifPause(mCourant, txt_clefBon);

				}// end click
			});




			// Cancels the movement: if its type code is 3, 7, 8, 9 or 10, or it is flagged
			// running, it gets code 5, loses the running flag, drops the containers added in this
			// session and is logged. It is saved and the list opens in every case; a movement with
			// code 4 that is not running is saved unchanged.
			btnAnnulerMouv.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {

					//Vibration
					Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

					vibrate();

					List<String> listNomFichierImage = Utils.getListImagesNonConforme(storagePath + "/" + mCourant.getNumBon(), false);
					Log.e("Ecobm", "MouvementsCourantsEnCoursActivity - click btn Annuler ");
					Log.e("Ecobm", "listNomFichierImage.size = " + listNomFichierImage.size());
					Log.e("Ecobm", "clefBon = " + clefBon);
					Log.e("Ecobm", "numBon = " + mCourant.getNumBon());
					Log.e("Ecobm", "listNomFichierImage = " + listNomFichierImage.toString());


					if (mCourant.getClefTypeOperation() == 3 || mCourant.getClefTypeOperation() == 7 || mCourant.getClefTypeOperation() == 8 || mCourant.getClefTypeOperation() == 9 || mCourant.getClefTypeOperation() == 10 || mCourant.getIsEnCours()) {
						mCourant.setClefTypeOperation(5);
						mCourant.setIsEnCours(false);
						SessionUserUtils.setListBenneDataAjoutContenant(null);
						Utils.insertLog(MouvementsCourantsEnCoursActivity.this, 0, clefBon, (int) mCourant.getClefBenneChantiers(), 5,mCourant.getIsPrestation() && !mCourant.getIsPrestationTransfertServer());
					}

					mouvCourantDao.insertOrReplace(mCourant);

					SessionUserUtils.setEnCours(false);
					Intent intent = new Intent(getApplicationContext(), ListMouvementsCourantsActivity.class);
					startActivity(intent);
				}// end click
			});
			//////////// Photos /////////////////////////
			btnPhotos.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					//Vibration
					Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
					vibrate();

					// Type code 3 is set and saved before the image manager opens, just as the
					// plain signature path does.
					mCourant.setClefTypeOperation(3);
					mouvCourantDao.insertOrReplace(mCourant);
					Intent intent = new Intent(getApplicationContext(), ImageManagerActivity.class);
					intent.putExtra("numBon", mCourant.getNumBon());
					intent.putExtra("clefBon", clefBon);
					startActivity(intent);
				}// end click
			});

			/////////////// Signature ///////////////////
			final String libelleBon =nomClient;
			// Opens a signature screen with a caption made of the bon label, " / " and the
			// movement date in dd-MM-yyyy form. The file name depends on isSecondeSignature, so
			// the second-signature setting selects which file is written.
			btnSignature.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					//Vibration
					Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
					vibrate();

					List<String> listNomFichierImage = Utils.getListImagesNonConforme(storagePath + "/" + mCourant.getNumBon(), false);
					Log.e("Ecobm", "MouvementsCourantsEnCoursActivity - click btn Signature");
					Log.e("Ecobm", "listNomFichierImage.size = " + listNomFichierImage.size());
					Log.e("Ecobm", "clefBon = " + clefBon);
					Log.e("Ecobm", "numBon = " + mCourant.getNumBon());
					Log.e("Ecobm", "listNomFichierImage = " + listNomFichierImage.toString());

					String clientName = libelleBon;
					String format = "dd-MM-yyyy";
					SimpleDateFormat sdf = new SimpleDateFormat(format);
					clientName = clientName + " / " + sdf.format(mCourant.getDateMouv());
					String filename = Utils.getFileNameSignature(storagePath, mCourant.getNumBon(),isSecondeSignature);

					Log.e("Ecobm", "filename = " + filename);
					// The tracking-signature screen is used only when that feature is on, the
					// client is flagged for it and the article check passes; an already stored
					// code blocks a second entry. Unlike the plain signature path, this path does
					// not set type code 3.
					if (isSignatureTrackDechet && mCourant.getIsClientTrackDechet() && Utils.isArticleDIS(MouvementsCourantsEnCoursActivity.this, mCourant)) {
						if (mCourant.getCodeTrackDechet().equals("")) {
							Intent intent = new Intent(getApplicationContext(), SignatureTrackDechetActivity.class);
							intent.putExtra("clefBon", clefBon);
							intent.putExtra("numBon", mCourant.getNumBon());
							intent.putExtra("INFOS_SIGNATURE", clientName);
							intent.putExtra("filename", filename);
							startActivity(intent);
						} else {
							Toast.makeText(getApplicationContext(), MouvementsCourantsEnCoursActivity.this.getString(R.string.txt_track_dechet_deja_saisie), Toast.LENGTH_LONG).show();
						}
					} else {
						mCourant.setClefTypeOperation(3);
						mouvCourantDao.insertOrReplace(mCourant);
						Intent intent = new Intent(getApplicationContext(), SignatureActivity.class);
						intent.putExtra("clefBon", clefBon);
						intent.putExtra("numBon", mCourant.getNumBon());
						intent.putExtra("INFOS_SIGNATURE", clientName);
						intent.putExtra("filename", filename);
						startActivity(intent);
					}
				}// end click
			});

			////////////// Non conformite ////////////////////
			btnNC.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {

					//Vibration
					Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
					vibrate();

					List<String> listNomFichierImage = Utils.getListImagesNonConforme(storagePath + "/" + mCourant.getNumBon(), false);
					Log.e("Ecobm", "MouvementsCourantsEnCoursActivity - click btn NC ");
					Log.e("Ecobm", "listNomFichierImage.size = " + listNomFichierImage.size());
					Log.e("Ecobm", "clefBon = " + clefBon);
					Log.e("Ecobm", "numBon = " + mCourant.getNumBon());
					Log.e("Ecobm", "listNomFichierImage = " + listNomFichierImage.toString());


					if (isNCEcomobile) {
						showPopupNonConfirmiteListe(mCourant);
					} else {
						showPopupNonConfirmite("");
					}
				}// end click
			});

			//////////// Pont ////////////////////////////////
			btnPont.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {

					List<String> listNomFichierImage = Utils.getListImagesNonConforme(storagePath + "/" + mCourant.getNumBon(), false);
					Log.e("Ecobm", "MouvementsCourantsEnCoursActivity - click btn pont");
					Log.e("Ecobm", "listNomFichierImage.size = " + listNomFichierImage.size());
					Log.e("Ecobm", "clefBon = " + clefBon);
					Log.e("Ecobm", "numBon = " + mCourant.getNumBon());
					Log.e("Ecobm", "listNomFichierImage = " + listNomFichierImage.toString());

					//Vibration
					Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
					vibrate();
					showPopupPontBascule(mCourant);

				}// end click
			});

			////////////// Documents /////////////////////

			btnDoc
					.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View arg0) {
							List<String> listNomFichierImage = Utils.getListImagesNonConforme(storagePath + "/" + mCourant.getNumBon(), false);
							Log.e("Ecobm", "MouvementsCourantsEnCoursActivity - click btn Doc");
							Log.e("Ecobm", "listNomFichierImage.size = " + listNomFichierImage.size());
							Log.e("Ecobm", "clefBon = " + clefBon);
							Log.e("Ecobm", "numBon = " + mCourant.getNumBon());
							Log.e("Ecobm", "listNomFichierImage = " + listNomFichierImage.toString());


							//Vibration
							Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
							vibrate();

							// The document popup covers BSDD and, when CMR is active, CMR; it gets
							// the DAO and the details so it can update the movement.
							Utils.showPopupBsddOrCmr(MouvementsCourantsEnCoursActivity.this, mouvCourantDao, mCourant, listDetailMouv, isCMR);
						}// end click
					});

			////////// Horodatage /////////////////////////////
			btnHorodatage.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					//Vibration
					Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
					vibrate();

					List<String> listNomFichierImage = Utils.getListImagesNonConforme(storagePath + "/" + mCourant.getNumBon(), false);
					Log.e("Ecobm", "MouvementsCourantsEnCoursActivity - click btn Horodatage ");
					Log.e("Ecobm", "listNomFichierImage.size = " + listNomFichierImage.size());
					Log.e("Ecobm", "clefBon = " + clefBon);
					Log.e("Ecobm", "numBon = " + mCourant.getNumBon());
					Log.e("Ecobm", "listNomFichierImage = " + listNomFichierImage.toString());

					Intent intent = new Intent(MouvementsCourantsEnCoursActivity.this, HorodatageActivity.class);
					intent.putExtra("clefBon", clefBon);
					intent.putExtra("numBon", mCourant.getNumBon());
					startActivity(intent);
				}// end click
			});

			////////// Releve remplissage /////////////////////////////
			btnReleveRemplissage.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					//Vibration
					Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
					vibrate();

					List<String> listNomFichierImage = Utils.getListImagesNonConforme(storagePath + "/" + mCourant.getNumBon(), false);
					Log.e("Ecobm", "MouvementsCourantsEnCoursActivity - click btn Releve remplissage ");
					Log.e("Ecobm", "listNomFichierImage.size = " + listNomFichierImage.size());
					Log.e("Ecobm", "clefBon = " + clefBon);
					Log.e("Ecobm", "numBon = " + mCourant.getNumBon());
					Log.e("Ecobm", "listNomFichierImage = " + listNomFichierImage.toString());
					Log.e("Ecobm", "clefbenneChantier = " + mCourant.getClefBenneChantiers());

					Intent intent = new Intent(MouvementsCourantsEnCoursActivity.this, SaisieTauxRemplissageActivity.class);
					intent.putExtra("clefBon", clefBon);
					intent.putExtra("numBon", mCourant.getNumBon());
					startActivity(intent);
				}// end click
			});
			////////// Message /////////////////////////////
			btnMessage.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					//Vibration
					Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
					vibrate();

					List<String> listNomFichierImage = Utils.getListImagesNonConforme(storagePath + "/" + mCourant.getNumBon(), false);
					Log.e("Ecobm", "MouvementsCourantsEnCoursActivity - click btn Releve message ");
					Log.e("Ecobm", "listNomFichierImage.size = " + listNomFichierImage.size());
					Log.e("Ecobm", "clefBon = " + clefBon);
					Log.e("Ecobm", "numBon = " + mCourant.getNumBon());
					Log.e("Ecobm", "listNomFichierImage = " + listNomFichierImage.toString());
					Log.e("Ecobm", "clefbenneChantier = " + mCourant.getClefBenneChantiers());

					openMessageActivity();
				}// end click
			});


			//////////// click btn synthese vocale which read items on the view /////////////////////////////////////////
			btnSyntheseVocale.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
					vibrate();
					try {
						if (textToSpeachManager.isSpeaking()) {
							Toast.makeText(getApplicationContext(), MouvementsCourantsEnCoursActivity.this.getString(R.string.txt_erreur_synthese_vocale), Toast.LENGTH_LONG).show();
						} else {
							List<String> listTxtStringToSpeak = new ArrayList<String>();
							List<View> listViews = Utils.getAllChildElements(lnLayoutDynamique);
							for (int i = 0; i < listViews.size(); i++) {
								View view1 = listViews.get(i);
								if (view1 instanceof CustomFontTextView) {
									CustomFontTextView textView = (CustomFontTextView) view1;
									String currentTxtToLoad = textView.getText().toString();
									// isShown is true only when the view and all its ancestors are
									// visible, so collapsed sections are skipped.
									if (!currentTxtToLoad.contains(separation) && textView.isShown()) {

										if (currentTxtToLoad.toLowerCase().contains("\n")) {
											String[] newAr = currentTxtToLoad.toLowerCase().split("\n");
											for (int j = 0; j < newAr.length; j++) {
												listTxtStringToSpeak.add(newAr[j].toLowerCase());
											}
										} else {
											listTxtStringToSpeak.add(currentTxtToLoad.toLowerCase());
										}
									}
								}
							}

							Utils.read(textToSpeachManager, listTxtStringToSpeak);

						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});


			//////////// click btn fiche article sur interface ///////////////////////////////////////////
			btnAfficherFicheArticle.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					//Vibration
					Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
					vibrate();

					List<String> listNomFichierImage = Utils.getListImagesNonConforme(storagePath + "/" + mCourant.getNumBon(), false);
					Log.e("Ecobm", "MouvementsCourantsEnCoursActivity - click btn Fiche Article ");
					Log.e("Ecobm", "listNomFichierImage.size = " + listNomFichierImage.size());
					Log.e("Ecobm", "clefBon = " + clefBon);
					Log.e("Ecobm", "numBon = " + mCourant.getNumBon());
					Log.e("Ecobm", "listNomFichierImage = " + listNomFichierImage.toString());


					boolean isFicheParPage = Utils.isArticleFicheParParge(MouvementsCourantsEnCoursActivity.this, clefBon, mCourant.getClefTournee());
					if (isFicheParPage) {
						Intent intent = new Intent(getApplicationContext(),
								FicheArticleParPageActivity.class);

						intent.putExtra("clefBon", clefBon);
						startActivity(intent);
					} else {
						Intent intent = new Intent(getApplicationContext(),
								FicheArticleActivity.class);
						intent.putExtra("clefBon", clefBon);
						startActivity(intent);
					}
				}
			});


			//////////// click btn fiche prestation sur interface ///////////////////////////////////////////
			btnAfficherFichePrestation.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					//Vibration
					Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
					vibrate();

					List<String> listNomFichierImage = Utils.getListImagesNonConforme(storagePath + "/" + mCourant.getNumBon(), false);
					Log.e("Ecobm", "MouvementsCourantsEnCoursActivity - click btn Fiche Prestation ");
					Log.e("Ecobm", "listNomFichierImage.size = " + listNomFichierImage.size());
					Log.e("Ecobm", "clefBon = " + clefBon);
					Log.e("Ecobm", "numBon = " + mCourant.getNumBon());
					Log.e("Ecobm", "listNomFichierImage = " + listNomFichierImage.toString());

					boolean isFicheParPage = Utils.isPrestationFicheParParge(MouvementsCourantsEnCoursActivity.this, clefBon, mCourant.getClefTournee());
					if (isFicheParPage) {
						Intent intent = new Intent(getApplicationContext(),
								FichePrestationParPageActivity.class);
						intent.putExtra("clefBon", clefBon);
						startActivity(intent);
					} else {
						Intent intent = new Intent(getApplicationContext(),
								FichePrestationActivity.class);
						intent.putExtra("clefBon", clefBon);
						startActivity(intent);
					}

				}
			});


			// The weighing row is only made visible here; without ACCESPONTBASCULE it keeps its
			// layout visibility.
			if (isAccesPontBascule)
				lnPont.setVisibility(View.VISIBLE);

			// afficher le bouton fiche article si elle existe
			hideOtherButtons(mCourant, btnAfficherFicheArticle, "ficheart", isFicheArticleExist(clefBon));
			// afficher le bouton fiche prestation si elle existe
			hideOtherButtons(mCourant, btnAfficherFichePrestation, "ficheprest", isFichePrestationExist(clefBon));


			// When barcodes are also enabled, the speech button is anchored to the right with a
			// 74-pixel top margin; setMargins takes pixels, not dp.
			if (isSyntheseVocale) {
				btnSyntheseVocale.setVisibility(View.VISIBLE);
				if (this.isCodeBarre) {
					RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) btnSyntheseVocale.getLayoutParams();
					params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					params.setMargins(0, 74, 5, 0);//gauche,haut,droite,bas
					btnSyntheseVocale.setLayoutParams(params);
				}
			} // end isSyntheseVocale
			// Zoom in applies a text size of 35, or 26 on small and normal screen layouts; zoom
			// out reloads the activity through refreshActivity to restore the default sizes.
			if (isZoom) {
				btnimg_zoomPlus.setVisibility(View.VISIBLE);

				//=== zoom plus
				btnimg_zoomPlus.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						//Vibration
						Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
						vibrate();
						float currentSize = 35;
						if (((MouvementsCourantsEnCoursActivity.this.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL)
								|| ((MouvementsCourantsEnCoursActivity.this.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL)) {
							// petit écran
							currentSize = 26;
						}

						Utils.zoom(btnimg_zoomPlus, btnimg_zoomMoin, layoutParent, separation, currentSize);
					}
				});

				//=== zoom moins : 
				btnimg_zoomMoin.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						//Vibration
						Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
						vibrate();
						refreshActivity();
					}
				});
			}// end isZoom

			////////////// afficher icone doc si BSDD, CMR ou Trackdéchets //////////////////////
			if (mCourant.getIsBsddExist() || this.isCMR || Utils.isHaveNumBSDDTrackdechets(mCourant, listDetailMouv)) {

				// The documents row appears when the movement has a BSDD, when CMR is active, or
				// when a detail carries a tracking BSDD number.
				lnDoc.setVisibility(View.VISIBLE);
			}


			// loadAll is called only to test for emptiness, so the row stays hidden when no
			// timestamp types are stored.
			if (isHorodatage && !typeHorodatageDao.loadAll().isEmpty())
				lnHorodatage.setVisibility(View.VISIBLE);

			if (isReleveRemplissage)
				lnReleveRemplissage.setVisibility(View.VISIBLE);

			if(isPasDeSignature){
				lnSignature.setVisibility(View.GONE);
			}

			if(isMessagerie){
				lnMessage.setVisibility(View.VISIBLE);
			}

			lblGroupe = (CustomFontTextView)findViewById(R.id.lblGroupe);
			listBenneDataRecyclerView = (RecyclerView) findViewById(R.id.listBenneDataRecyclerView);

			////////// Ajout contenant
			btnAjoutContenant = (CustomFontButton) findViewById(R.id.btnAjoutContenant);
			// est-ce que le mouvement est une opération de compactage
			boolean isMouvCompactage = Utils.isOperationCompactage(listDetailMouv);
			// The add-container button is offered only when the details include a compaction
			// operation.
			Log.e("Ecobm", "isMouvCompactage = "+isMouvCompactage);
			if( isMouvCompactage ){
				btnAjoutContenant.setVisibility(View.VISIBLE);
			}
			// Opens the add-container popup; the containers chosen there stay in the session list
			// until validation saves them or a cancel clears them.
			btnAjoutContenant.setOnClickListener(view -> {
				showPopupAjoutContenant();
			});



		}catch (Exception e){
			e.printStackTrace();
			Log.e("Ecobm", "Erreur en cour = "+e.getMessage());
		}
	}



	//boite de dialog affichant la sélection
	private void showPopupAjoutContenant() {
		// Container keys already used by the details or the session list are passed to the article
		// and container-type queries. Fewer than two returned articles produce a toast and no
		// popup, so a site with one article cannot add a container.
		try{
			List listClefBCUtilise= Utils.getCleflistDetail(listDetailMouv,SessionUserUtils.getListBenneDataAjoutContenant());
			List<ArticlePrestation> listArticlePrestationPOPUP = Utils.getListArticlePrestationByCleChantier(this,mCourant.getClefChantier().intValue(),true,listClefBCUtilise,null);

			if(listArticlePrestationPOPUP.isEmpty() || listArticlePrestationPOPUP.size() <=1){
				Toast.makeText(getApplicationContext(), getString(R.string.txt_msg_article_add_contenant), Toast.LENGTH_SHORT).show();
				return;
			}
			// Clears any choice left by an earlier popup before the spinners fire their first
			// selection events.
			initializeViewPopupContenant();
			//Initialisation de la view contentView du popup
			View contentView = LayoutInflater.from(this.getApplicationContext()).inflate(R.layout.layout_popup_ajout_contenant, null);

			Spinner spinnerArticle = (Spinner) contentView.findViewById(R.id.spinnerPopupArticle);
			Log.e("Ecobm", "clefChantier popup = "+mCourant.getClefChantier());
			CustomImageSpinnerAdapter articleSpinnerAdapter= new CustomImageSpinnerAdapter<ArticlePrestation>(this.getApplicationContext(), new ArrayList<ArticlePrestation>());
			spinnerArticle.setAdapter(articleSpinnerAdapter);

			articleSpinnerAdapter.updateData(listArticlePrestationPOPUP);

			Spinner spinnerTypeContenant = (Spinner) contentView.findViewById(R.id.spinnerPopupTC);
			CustomFontSpinnerAdapter spinnerTypeContenantAdapter = new CustomFontSpinnerAdapter<TypeContenantPrestation>(this, new ArrayList<TypeContenantPrestation>());
			spinnerTypeContenant.setAdapter(spinnerTypeContenantAdapter);

			// The two arrays are parallel: the index picked in the rate spinner selects the value,
			// so "80%" at index 3 gives 80.0, and that index is kept as positionTaux.
			String[] listPourcentageString=new String[]{"110%","100%","90%","80%","70%","60%","50%","40%","30%","20%","10%","0%"};
			double[] listPourcentageDouble=new double[]{110,100,90,80,70,60,50,40,30,20,10,0};

			CustomFontTextView lblTaux = (CustomFontTextView) contentView.findViewById(R.id.lblTaux);

			Spinner spinnerTaux = (Spinner) contentView.findViewById(R.id.spinnerPopupTaux);

			CustomFontSpinnerAdapter custTaux=new CustomFontSpinnerAdapter(this,listPourcentageString);

			spinnerTaux.setAdapter(custTaux);

			CustomFontTextView lblNumBenne= (CustomFontTextView) contentView.findViewById(R.id.lblNumBenne);

			CustomFontEditText txtNumBenne=(CustomFontEditText) contentView.findViewById(R.id.txtNumBenne);





			// Picking an article reloads the container types offered for it on this site. The rate
			// spinner and its label appear only once both the article key and the container site
			// key are positive; they are never hidden again within the popup.
			OnItemSelectedListener spinnerContenantItemSelected =new OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> aSpinnerParent, View aView, int position, long arg3) {

					mArticlePrestationPopupSelected = (ArticlePrestation) aSpinnerParent.getItemAtPosition(position);
					spinnerTypeContenantAdapter.updateData(Utils.getListTypeContenantPrestation(MouvementsCourantsEnCoursActivity.this,mArticlePrestationPopupSelected.getClefArticle(),mCourant.getClefChantier().intValue(),false,listClefBCUtilise,null,true));
					Log.e("Ecobm", "clefArticle popup = "+mArticlePrestationPopupSelected.getClefArticle());

					if(mArticlePrestationPopupSelected!=null && mArticlePrestationPopupSelected.getClefArticle()>0 && mTypeContenantPrestationPopupSelected!=null && mTypeContenantPrestationPopupSelected.getClefBenneChantiers()>0){
						spinnerTaux.setVisibility(View.VISIBLE);
						lblTaux.setVisibility(View.VISIBLE);
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> aArg0) {
					//Do nothing

				}
			};

			spinnerArticle.setOnItemSelectedListener(spinnerContenantItemSelected);

			// Stores the container type and repeats the article listener's rule for showing the
			// rate spinner.
			spinnerTypeContenant.setOnItemSelectedListener(new OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> aSpinnerParent, View aView, int position, long arg3) {
					mTypeContenantPrestationPopupSelected = (TypeContenantPrestation) aSpinnerParent.getItemAtPosition(position);
					if(mArticlePrestationPopupSelected!=null && mArticlePrestationPopupSelected.getClefArticle()>0 && mTypeContenantPrestationPopupSelected!=null && mTypeContenantPrestationPopupSelected.getClefBenneChantiers()>0){
						spinnerTaux.setVisibility(View.VISIBLE);
						lblTaux.setVisibility(View.VISIBLE);
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> aarg0) {
					//Do nothing

				}
			});
			// Stores both the percentage value and its position; until a rate is chosen, the
			// defaults 0 and -1 are the values saved.
			spinnerTaux.setOnItemSelectedListener(new OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> aSpinnerParent, View aView, int position, long arg3) {
					tauxPrestationPopupSelected=listPourcentageDouble[position];
					positionTauxPrestationPopupSelected=position;
				}

				@Override
				public void onNothingSelected(AdapterView<?> aarg0) {
					//Do nothing

				}
			});

			// The container number is trimmed on every edit; an empty field leaves an empty
			// number.
			txtNumBenne.addTextChangedListener(new TextWatcher(){

				@Override
				public void afterTextChanged(Editable arg0) {
					//*** Numéro benne
					String numBenne= arg0.toString().trim();
					mNumBennePopupSelected=numBenne;
				}

				@Override
				public void beforeTextChanged(CharSequence arg0, int arg1,	int arg2, int arg3) {
					//Do nothing

				}

				@Override
				public void onTextChanged(CharSequence arg0, int arg1,	int arg2, int arg3) {
					//Do nothing

				}

			});

			// Validate accepts only a non-zero article key and a non-zero container site key. It
			// then builds a BenneData whose operation copies the compaction detail's operation,
			// appends it to the session list and redraws. dismiss is called only on success; on
			// failure a toast names each missing choice.
			CustomFontPopupDialog.Builder builder = new CustomFontPopupDialog.Builder(this);
			builder.setTitle(getString(R.string.lbl_ajout_contenant))
					.setContentView(contentView)
					.setPositiveButton(getString(R.string.txt_valider), (dialog, which) -> {
						if(mArticlePrestationPopupSelected!=null&&mArticlePrestationPopupSelected.getClefArticle()!=0&&mTypeContenantPrestationPopupSelected!=null&&mTypeContenantPrestationPopupSelected.getClefBenneChantiers()!=0){
							BenneData benneData= new BenneData();
							benneData.setArticlePrestation(mArticlePrestationPopupSelected);
							benneData.setTypeContenantPrestation(mTypeContenantPrestationPopupSelected);
							DetailsMouvement detail = Utils.getDetailMouvementCompactage(listDetailMouv);
							OperationPrestation operation = new OperationPrestation();
							operation.setClefOperation(detail.getOperation());
							operation.setLibelleOperation(detail.getLibelleOperation());
							operation.setIsCompactageOperation(true);
							benneData.setOperationPrestation(operation);
							benneData.setTauxRemplissage(tauxPrestationPopupSelected);
							benneData.setPositionTaux(positionTauxPrestationPopupSelected);
							benneData.setNumBenne(mNumBennePopupSelected);
							Log.e("Ecobm", "close popup SessionUserUtils after addd= "+SessionUserUtils.getListBenneDataAjoutContenant());
							SessionUserUtils.getListBenneDataAjoutContenant().add(benneData);
							Log.e("Ecobm", "close popup SessionUserUtils after addd= "+SessionUserUtils.getListBenneDataAjoutContenant());
							updateAffichageContenant();
							dialog.dismiss();
						}else{
							if(mArticlePrestationPopupSelected==null || (mArticlePrestationPopupSelected!=null&&mArticlePrestationPopupSelected.getClefArticle()==0)){
								Toast.makeText(getApplicationContext(), getResources().getString(R.string.erreurArticle), Toast.LENGTH_LONG).show();
							}
							if(mTypeContenantPrestationPopupSelected ==null || (mTypeContenantPrestationPopupSelected!=null&&mTypeContenantPrestationPopupSelected.getClefBenneChantiers()==0)){
								Toast.makeText(getApplicationContext(), getResources().getString(R.string.erreurTypeContenant), Toast.LENGTH_LONG).show();
							}
						}
					})
					.setNegativeButton(getString(R.string.txt_annuler), (dialog, which) -> {
						initializeViewPopupContenant();
						dialog.dismiss();
					})
					.setBgContentColor(getResources().getColor(R.color.txt_titre_activity));

			Log.e("Ecobm", "ab_fond_reouge_droite = "+getResources().getColor(R.color.ab_fond_reouge_droite));
			builder.create().show();
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * The scan popup is built only when an NFC adapter exists or the 125 reader option is active;
	 * otherwise popupNFC stays null for the view builders and readers.
	 */
	private void initiatePopupNFC() {
		if (nfcAdapter != null || isLecteur125) {
			CustomFontPopupDialog.Builder builder = new CustomFontPopupDialog.Builder(this);
			builder.setTitle("").setMessage(getString(R.string.txt_msg_scan));
			popupNFC = builder.create();
			popupNFC.setCanceledOnTouchOutside(false);
		}
	}

	/**
	 * Fonction qui gere le resultat apres la lecture d'un tag nfc
	 *
	 * @param intent L'intent reçu contenant le tag nfc
	 */
	private void handleNfcIntent(Intent intent) {
		// Three intent actions are handled. NDEF_DISCOVERED reads text/plain tags, TECH_DISCOVERED
		// reads the first tag offering Ndef, and both pass the target edit text to NdefReaderTask.
		// TAG_DISCOVERED reads NfcV tags here directly. Nothing is written anywhere unless the
		// session holds a target edit text id above 0.
		try {
			Log.e("Ecobm", "handleNfcIntent DEBUT");
			String action = intent.getAction();
			Log.e("Ecobm", "handleNfcIntent action = " + action);

			if (NfcAdapter.ACTION_NDEF_DISCOVERED.equals(action)) {
				// The id is set by the field that asked for a scan; 0 means no field is waiting,
				// so the tag is ignored.
				if (SessionUserUtils.getCurrentIdEditTextNFC() > 0) {
					CustomFontEditText custEditTexteNFCVoted = lnLayoutDynamique.findViewById(SessionUserUtils.getCurrentIdEditTextNFC());
					String type = intent.getType();
					if (MIME_TEXT_PLAIN.equals(type)) {
						Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
						new NdefReaderTask(custEditTexteNFCVoted, popupNFC).execute(tag);
					} else {
						Log.v("Ecobm", "Wrong mime type: " + type);
					}
				}
			} else if (NfcAdapter.ACTION_TECH_DISCOVERED.equals(action)) {
				Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
				String[] techList = tag.getTechList();
				String searchedTech = Ndef.class.getName();

				// The loop stops at the first Ndef entry, so the tag is read at most once.
				for (String tech : techList) {
					if (searchedTech.equals(tech)) {
						if (SessionUserUtils.getCurrentIdEditTextNFC() > 0) {
							CustomFontEditText custEditTexteNFCVoted = lnLayoutDynamique.findViewById(SessionUserUtils.getCurrentIdEditTextNFC());
							new NdefReaderTask(custEditTexteNFCVoted, popupNFC).execute(tag);
						}
						break;
					}
				}
			} else if (NfcAdapter.ACTION_TAG_DISCOVERED.equals(action)) {
				Tag tagPuce1 = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
				if (tagPuce1 != null) {
					byte[] tagId = tagPuce1.getId();
					String tagInfo = "";

					// The tag ID is turned into hex pairs for logging only; bytes 0x0A and 0xFF
					// give "0A FF ".
					for (int i = 0; i < tagId.length; i++) {
						tagInfo += String.format("%02X", tagId[i]) + " ";
					}

					Log.e("Ecobm", "tagInfo = " + tagInfo);
					Log.e("Ecobm", "tag.getTechList().length = " + tagPuce1.getTechList().length);
					String strData = "";
					String[] techList = tagPuce1.getTechList();
					for (String tech : techList) {
						Log.e("Ecobm", "tech = " + tech);
						// Only an NfcV technology leads to a block read; other tags leave strData
						// empty, so the target field keeps its text.
						if (tech.equals(NfcV.class.getName())) {

							NfcV nfcTag = NfcV.get(tagPuce1);

							nfcTag.connect();
							byte[] tagUid = tagPuce1.getId();
							byte[] cmd = new byte[]{
									(byte) 0x20,              //flags
									(byte) 0x23,              //read single block
									(byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0,    //uid
									(byte) 0x00,                 // Block - here we'll read the first block (0)
									(byte) (0x01)                 // Block Count
							};
							// The eight UID bytes are copied over the zero placeholders at
							// positions 2 to 9 of the command.
							System.arraycopy(tagUid, 0, cmd, 2, 8);
							byte[] buffer = nfcTag.transceive(cmd);
							// Drops the first response byte and keeps the next eight; if the
							// response is shorter, copyOfRange pads with zero bytes.
							buffer = Arrays.copyOfRange(buffer, 1, 9);
							for (int i = 0; i < buffer.length; i++) {
								strData += String.format("%02X", buffer[i]) + " ";
							}
							Log.e("Ecobm", "strData = " + strData);
							nfcTag.close();
							break;
						}
					}


					// The field is filled only when data was read, but its id is reset to 0 either
					// way, so a later tag cannot land in the same field by accident.
					if (SessionUserUtils.getCurrentIdEditTextNFC() > 0) {
						CustomFontEditText custEditTexteNFCVoted = lnLayoutDynamique.findViewById(SessionUserUtils.getCurrentIdEditTextNFC());
						if (custEditTexteNFCVoted != null && !strData.isEmpty()) {
							custEditTexteNFCVoted.setText(strData.trim());
						}
						SessionUserUtils.setCurrentIdEditTextNFC(0);
					}

					// The scan popup is closed here only for the TAG_DISCOVERED path; for NDEF
					// tags, NdefReaderTask receives the popup instead.
					if (popupNFC != null && popupNFC.isShowing()) {
						popupNFC.dismiss();
					}
				} else {
					// lecture d'un tag vide
					Log.v("Ecobm", "handleNfcIntent ACTION_TAG_DISCOVERED TAG  = sa valeur est null");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("Ecobm", "Erreur handle message = " + e.getMessage());
		}
		Log.e("Ecobm", "handleNfcIntent FIN");
	}

	/**
	 * setIntent makes getIntent return the new tag intent; tags are handled only while the adapter
	 * exists and is enabled.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		Log.e("Ecobm", "onNewIntent DEBUT");
		// check si nfc ok
		if (nfcAdapter != null && nfcAdapter.isEnabled()) {
			handleNfcIntent(intent);
		}
		Log.e("Ecobm", "onNewIntent FIN");
	}

	/**
	 * Releases the text-to-speech engine created in onCreate.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		textToSpeachManager.shutDown();
	}


	/**
	 * Each parameter name is trimmed and compared without case, so " zoom " matches ZOOM. An
	 * active row only turns a flag on, so with duplicate rows any active one wins.
	 * CONFIRMVALIDATION goes to the session rather than a field, and unknown names are ignored.
	 */
	private void initializeParam() {
		ParamEcobm temp=null;
		List<ParamEcobm> listParam = paramEcobmDao.loadAll();
		for (int i = 0; i < listParam.size(); i++) {
			temp = listParam.get(i);
			if (temp.getParam().trim().equalsIgnoreCase("SAISIENUMBENNE")) {
				if (temp.getActif())
					isSaisieBenneVisible = true;
			} else if (temp.getParam().trim().equalsIgnoreCase("SAISIENUMBENNEOBLIGATOIRE")) {
				if (temp.getActif())
					isSaisieNumBenneObligatoire = true;
			} else if (temp.getParam().trim().equalsIgnoreCase("ACCESPONTBASCULE")) {
				if (temp.getActif())
					isAccesPontBascule = true;
			} else if (temp.getParam().trim().equalsIgnoreCase("MODIFQTECONTENANT")) {
				if (temp.getActif())
					isModifQteContenant = true;
			} else if (temp.getParam().trim().equalsIgnoreCase("MODIFQTEARTICLE")) {
				if (temp.getActif())
					isModifQteArticle = true;
			} else if (temp.getParam().trim().equalsIgnoreCase("MODIFEXUTOIRE")) {
				if (temp.getActif())
					isModifExutoire = true;
			}else if (temp.getParam().trim().equalsIgnoreCase("CONFIRMVALIDATION")) {
				if (temp.getActif())
					SessionUserUtils.setParamConfirmValidation(true);
			}else if (temp.getParam().trim().equalsIgnoreCase("Suivichargementcamion")) {
				if (temp.getActif())
					isSuiviChargementCamion = true;
			}else if (temp.getParam().trim().equalsIgnoreCase("CODEBARRE")) {
				if (temp.getActif())
					isCodeBarre = true;
			}else if (temp.getParam().trim().equalsIgnoreCase("ADRESSEEXUTOIRE")) {
				if (temp.getActif()) {
					isAdresseExutoire = true;
				}
			}else if (temp.getParam().trim().equalsIgnoreCase("NUMBENNE")) {
				if (temp.getActif()) {
					isNumBenne = true;
				}
			}else if (temp.getParam().trim().equalsIgnoreCase("SYNTHESEVOCALE")) {
				if (temp.getActif())
					isSyntheseVocale = true;
			}else if (temp.getParam().trim().equalsIgnoreCase("ZOOM")) {
				if (temp.getActif())
					isZoom = true;
			}else if (temp.getParam().trim().equalsIgnoreCase("MESSAGECONFIRMATION")) {
				if (temp.getActif())
					isMessageConfirmation = true;
			}else if (temp.getParam().trim().equalsIgnoreCase("CMR")) {
				if (temp.getActif())
					isCMR = true;
			}else if (temp.getParam().trim().equalsIgnoreCase("AFFICHERMOUVREALISE")) {
				if (temp.getActif())
					isAfficheMouvRealise = true;
			}else if (temp.getParam().trim().equalsIgnoreCase("NCLISTE")) {
				if (temp.getActif())
					isNCEcomobile = true;
			} else if (temp.getParam().trim().equalsIgnoreCase("DERNIERCHAUFFEUR")) {
				if (temp.getActif())
					isDernierChauffeur = true;
			} else if (temp.getParam().trim().equalsIgnoreCase("DEMANDEMAINTENANCE")) {
				if (temp.getActif())
					isDemandeMaintenance = true;
			}else if (temp.getParam().trim().equalsIgnoreCase("CREATIONPRESTATION")) {
				if (temp.getActif())
					isCreationPrestation = true;
			}else if (temp.getParam().trim().equalsIgnoreCase("GESTIONPARKING")) {
				if (temp.getActif())
					isGestionParking = true;
			}else if (temp.getParam().trim().equalsIgnoreCase("SIGNATUREOBLIGATOIREPOURVALIDER")) {
				if (temp.getActif())
					isSignatureObligatoirePourValider = true;
			}else if (temp.getParam().trim().equalsIgnoreCase("ETATBENNE")) {
				if (temp.getActif())
					isEtatBenne = true;
			}else if (temp.getParam().trim().equalsIgnoreCase("ENREGISTREMENTPOSITION")) {
				if (temp.getActif())
					isEnregistrementPosition = true;
			}else if (temp.getParam().trim().equalsIgnoreCase("COORDONNEESGPS")) {
				if (temp.getActif())
					isCoordonneesGPS = true;
			}else if (temp.getParam().trim().equalsIgnoreCase("AFFICHAGEEQUIPE")) {
				if (temp.getActif())
					isAffichageEquipe = true;
			}else if (temp.getParam().trim().equalsIgnoreCase("AFFICHAGECAMION")) {
				if (temp.getActif())
					isAffichageCamion = true;
			}else if (temp.getParam().trim().equalsIgnoreCase("HORODATAGE")) {
				if (temp.getActif())
					isHorodatage = true;
			}else if (temp.getParam().trim().equalsIgnoreCase("SIGNATURETRACKDECHET")) {
				if (temp.getActif())
					isSignatureTrackDechet = true;
			}else if (temp.getParam().trim().equalsIgnoreCase("RELEVEREMPLISSAGE")) {
				if (temp.getActif())
					isReleveRemplissage = true;
			}else if (temp.getParam().trim().equalsIgnoreCase("MODIFQTEUNITAIRE")) {
				if (temp.getActif())
					isModifQteUnitaire = true;
			}else if (temp.getParam().trim().equalsIgnoreCase("PASDESIGNATURE")) {
				if (temp.getActif())
					isPasDeSignature = true;
			}else if (temp.getParam().trim().equalsIgnoreCase("SECONDESIGNATURE")) {
				if (temp.getActif())
					isSecondeSignature = true;
			}else if (temp.getParam().trim().equalsIgnoreCase("MESSAGERIE")) {
				if (temp.getActif())
					isMessagerie = true;
			}else if (temp.getParam().trim().equalsIgnoreCase("SYNCHROAUTOPARKINGCOMPACTAGE")) {
				if (temp.getActif())
					isSynchroAutoParkingCompactage = true;
			}else if (temp.getParam().trim().equalsIgnoreCase("MODIFICATIONPARKING")) {
				if (temp.getActif()) {
					isModificationParking = true;
				}
			}else {
				if (temp.getParam().trim().equalsIgnoreCase("lecteurPuce125")) {
					if (temp.getActif())
						isLecteur125 = true;
				}
			}
		} // end for ===> verif param
	}


	// fonction de cacher les autres boutons non concerné par l'opération
	private void hideOtherButtons(MouvementCourant mouvCourant, Button btnToShow, String txt, boolean isFicheExist) {
		// As called here, only with "ficheart" or "ficheprest", a sheet button ends up visible
		// only when its sheet exists and the type code is 3, 7, 8, 9 or 10; every other case ends
		// in GONE. Other txt values handle action buttons and their labels.
		btnToShow.setVisibility(isFicheExist?View.VISIBLE:View.GONE);
		if (isFicheExist && (mouvCourant.getClefTypeOperation() == 3 || mouvCourant.getClefTypeOperation() == 7 || mouvCourant.getClefTypeOperation() == 8
				|| mouvCourant.getClefTypeOperation() == 9 || mouvCourant.getClefTypeOperation() == 10)) {
			if (tagMouvementEnCours!=null && tagMouvementEnCours.trim().equals("1") || mouvCourant!=null &&(mouvCourant.getClefTypeOperation() == 3 || mouvCourant.getClefTypeOperation() == 7 || mouvCourant.getClefTypeOperation() == 8 || mouvCourant.getClefTypeOperation() == 9 || mouvCourant.getClefTypeOperation() == 10)) {
				if (txt.trim().equals("ficheprest") || txt.trim().equals("ficheart")) {
					if (txt.trim().equals("ficheart")) {
						if(isFicheArticleExist(clefBon)) {
							btnToShow.setVisibility(View.VISIBLE);
						} else {
							btnToShow.setVisibility(View.GONE);
						}
					} else if (txt.trim().equals("ficheprest")) {
						if(isFichePrestationExist(clefBon)) {
							btnToShow.setVisibility(View.VISIBLE);
						} else {
							btnToShow.setVisibility(View.GONE);
						}
					}
				} else btnToShow.setVisibility(View.VISIBLE);
			}
		} else if (!txt.trim().equals("ficheprest") && !txt.trim().equals("ficheart")) {
			// For an action button, the background and text are cleared and the button is hidden;
			// the label named by txt is given the same visibility.
			btnToShow.setBackgroundDrawable(null);
			btnToShow.setText("");
			btnToShow.setVisibility(View.GONE);
			if (txt.trim().equals("pause")) {
				TextView txtBtnPause = (TextView) findViewById(R.id.txtBtnPause);
				txtBtnPause.setVisibility(btnToShow.getVisibility());
			}
			if (txt.trim().equals("annuler")) {
				TextView txtBtnAnnuler = (TextView) findViewById(R.id.txtBtnAnnulerMouv);
				txtBtnAnnuler.setVisibility(btnToShow.getVisibility());
			}
			if (txt.trim().equals("photos")) {
				TextView txtBtnPhoto = (TextView) findViewById(R.id.txtBtnPhotos);
				txtBtnPhoto.setVisibility(btnToShow.getVisibility());
			}
			if (txt.trim().equals("signature")) {
				TextView txtBtnSignature = (TextView) findViewById(R.id.txtBtnSignature);
				txtBtnSignature.setVisibility(btnToShow.getVisibility());
			}
			if (txt.trim().equals("nc")) {
				TextView txtBtnNc = (TextView) findViewById(R.id.txtBtnNC);
				txtBtnNc.setVisibility(btnToShow.getVisibility());
			}
			if (txt.trim().equals("pont")) {
				TextView txtBtnPont = (TextView) findViewById(R.id.txtBtnPont);
				txtBtnPont.setVisibility(btnToShow.getVisibility());
			}
		} else {
			btnToShow.setVisibility(View.GONE);
		}
	}

	/**
	 * A missing sheet never blocks: the result is false only when an existing article or
	 * prestation sheet is not marked as filled in the session.
	 */
	private boolean isDataFicheValid(MouvementCourant mCourant) {
		if ((isFicheArticleExist(clefBon) && !SessionUserUtils.isInfosFicheArticleRemplit()) || (isFichePrestationExist(clefBon) && !SessionUserUtils.isInfosFichePrestationRemplit())) {
			return false;
		}
		return true;
	}

	/**
	 * fonction qui check si le numéro de  benne est saisie ou pas
	 */
	private boolean isNumBenneSaisie() {
		// The container number is checked only when entry is both visible and mandatory; otherwise
		// the check passes.
		Log.e("Ecobm", "isNumBenneSaisie - isNumBenneSaisie = ");
		return (isSaisieBenneVisible && isSaisieNumBenneObligatoire) ? Utils.verifNumBenne(listDetailMouv, mCourant) : true;
	}

	/**
	 * Demande la confirmation avant la validation du mouvement
	 */
	private void confirmValidation() {
		// Yes closes the dialog and validates; No only closes it, leaving the movement unfinished
		// but with its end time already saved.
		CustomFontPopupDialog.Builder builder = new CustomFontPopupDialog.Builder(this);

		builder.setTitle(this.getString(R.string.txt_validation))
				.setMessage(this.getString(R.string.txt_confirm_validation))
				.setPositiveButton("Oui", (dialog, which) -> {
					dialog.dismiss();
					validation();
				})
				.setNegativeButton("Non", (dialog, which) -> {
					dialog.dismiss();
				});

		builder.create().show();
	}

	/**
	 * Step order matters: added containers are saved while the session list still exists, the
	 * movement is marked finished with code 4 and saved, and the log is written. Generated PDFs
	 * are deleted unless finished movements stay visible. Details are then reloaded so the new
	 * rows get associations and rates before the session list is cleared, and only then does
	 * navigation happen.
	 */
	private void validation() {
		//Save des contenants ajoutés
		saveContenantAjouter();
		SessionUserUtils.setEnCours(false);
		// mettre a jour du mouvement
		mCourant.setClefTypeOperation(4);
		mCourant.setIsPrestationTerminee(true);
		mCourant.setIsEnCours(false);
		// est-ce que le mouvement est une opération de compactage
		boolean isMouvCompactage = Utils.isOperationCompactage(listDetailMouv);
		mCourant.setIsBonCompactage(isMouvCompactage);
		mouvCourantDao.insertOrReplace(mCourant);

		Utils.insertLog(MouvementsCourantsEnCoursActivity.this, 0, clefBon, (int) mCourant.getClefBenneChantiers(), 4, mCourant.getIsPrestation() && !mCourant.getIsPrestationTransfertServer());
		
		if (!isAfficheMouvRealise) {
			Utils.deletePdf(this, "BSDD_" + mCourant.getNumBon() + ".pdf", "bsdd");
			Utils.deletePdf(this, "BSDD_" + mCourant.getNumBon() + ".pdf", "bsdd/sign");// Sign
			// délete cmr
			Utils.deletePdf(this, "CMR_" + mCourant.getNumBon() + ".pdf", "cmr");
		}
		
		// This local list hides the field on purpose: it is reloaded after saveContenantAjouter so
		// that newly inserted containers are included.
		List<DetailsMouvement> listDetailMouv = Utils.getListDetailsMouvementsAFinaliser(this, clefBon, mCourant.getClefTournee());
		Utils.addAssoMouvCourantBenneChantierMobile(mCourant, listDetailMouv);
		Utils.insertTauxQteArticle(mCourant, listDetailMouv);
		SessionUserUtils.setListBenneDataAjoutContenant(null);

		if (isMessageConfirmation) {
			dialogMessageConfirmation.show();
			// The confirmation stays on screen for 8000 ms with a tick every 1000 ms that only
			// logs; onFinish then routes as in the branch below and closes the dialog if it is
			// still shown.
			new CountDownTimer(8000, 1000) {

				public void onTick(long millisUntilFinished) {
					Log.e("Test", "seconds remaining: " + millisUntilFinished / 1000);
				}

				public void onFinish() {
					// Routing: with real-time container sync, container codes are updated and data
					// is refreshed. Otherwise, with automatic sync, either parking management with
					// a mobile parking key or a compaction operation also triggers a refresh.
					// Every other case returns to the movement list.
					if (Utils.getParamEcoBM("isSynchroTpsReelNumBenne")) {
						Utils.updateCodeBenneTypeContenantPrestation(listDetailMouv);
						refreshData(false);
					} else if (isSynchroAutoParkingCompactage && ((isGestionParking && mCourant.getClefParkingMobile() != 0) || Utils.isOperationCompactage(listDetailMouv))) {
						refreshData(false);
					} else {
						Intent intent = new Intent(getApplicationContext(), ListMouvementsCourantsActivity.class);
						startActivity(intent);
					}

					if (dialogMessageConfirmation != null && dialogMessageConfirmation.isShowing()) {
						dialogMessageConfirmation.dismiss();
					}
				}


			}.start();

		} else {
			if(Utils.getParamEcoBM("isSynchroTpsReelNumBenne")){
				Utils.updateCodeBenneTypeContenantPrestation(listDetailMouv);
				refreshData(false);
			} else if(isSynchroAutoParkingCompactage && ((isGestionParking && mCourant.getClefParkingMobile() != 0) || Utils.isOperationCompactage(listDetailMouv))){
				refreshData(false);
			} else {
				Intent intent = new Intent(getApplicationContext(), ListMouvementsCourantsActivity.class);
				startActivity(intent);
			}
		}
	}

	/**
	 * Fonction qui affiche la boite de dialog du motif de pause
	 *
	 * @param aMouvCourant    l'objet mouvement en cours au instant T
	 * @param aTxtClefMvtCour le textfield qui contient la valeur de la clef du mouvement
	 */
	private void showPopupMotifPause(MouvementCourant aMouvCourant, CustomFontTextView aTxtClefMvtCour) {
		// With no pause reasons stored, the pause is applied at once. Otherwise the spinner
		// preselects the saved reason, and Validate re-reads the selected item, so the reason is
		// set even if no selection event fired. Cancel saves nothing, but the listener may already
		// have changed the reason on the shared movement.
		try{
			List<MotifPause> listMotifPause = motifPauseDao.loadAll();
			Log.e("Ecobm", "listMotifPause = "+listMotifPause.size());
			if(listMotifPause == null || listMotifPause.isEmpty()){
				processPause(aMouvCourant, aTxtClefMvtCour);
				return;
			}

			//Initialisationde la view contentView du popup
			View contentView = LayoutInflater.from(this.getApplicationContext()).inflate(
					R.layout.layout_popup_spinner, null);
			Spinner spinner = (Spinner) contentView.findViewById(R.id.spinnerPopup);

			CustomFontSpinnerAdapter adapter = new CustomFontSpinnerAdapter<MotifPause>(this, listMotifPause);
			adapter.setTextColor(getResources().getColor(R.color.fond_ligne));
            adapter.setTextColorDropDown(getResources().getColor(R.color.txt_color));
            adapter.setPictoSpinner(R.drawable.rf_picto_spinner);		

			spinner.setAdapter(adapter);
			int indexSpinnerMotifPause = getIndexSpinnerMotifSelected(aMouvCourant.getClefMotifPause());
			// Preselects the saved reason before the listener is attached, so this call does not
			// change the movement.
			spinner.setSelection(indexSpinnerMotifPause, true);

			spinner.setOnItemSelectedListener(new OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> aSpinnerParent,
										   View aView, int position, long arg3) {
					MotifPause mMotifPause = (MotifPause) aSpinnerParent.getItemAtPosition(position);
					aMouvCourant.setClefMotifPause(mMotifPause.getClefMotifPause());
				}

				@Override
				public void onNothingSelected(AdapterView<?> aArg0) {
					//Do nothing
				}
			});

			CustomFontPopupDialog.Builder builder = new CustomFontPopupDialog.Builder(this);
			builder.setTitle(getString(R.string.txt_titre_motif_pause))
					.setContentView(contentView)
					.setPositiveButton(getString(R.string.txt_valider), (dialog, which) -> {
						long clefMotifPause = ((MotifPause)spinner.getSelectedItem()).getClefMotifPause();
						aMouvCourant.setClefMotifPause(clefMotifPause);
						processPause(aMouvCourant, aTxtClefMvtCour);
						dialog.dismiss();
					})
					.setNegativeButton(getString(R.string.txt_annuler), (dialog, which) -> {

						dialog.dismiss();
					});

			builder.create().show();
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Fonction qui return l'index du spinner selon la clef motif pause
	 * @param aClefMotifPause la clef motif pause 
	 */
	private int getIndexSpinnerMotifSelected(long aClefMotifPause) {
		// Reloads the reasons and relies on loadAll returning them in the order given to the
		// adapter. With keys [2, 5, 7], key 5 gives 1, and an unknown key gives 0, the first item.
		List<MotifPause> listMotif = motifPauseDao.loadAll();
		int i = 0;
		for (MotifPause mMotifPause : listMotif) {
			if(mMotifPause.getClefMotifPause() == aClefMotifPause){
				return i;
			}
			i++;
		}
		return 0;
	}

	/**
	 * Fonction qui return l'index du spinner selon la clef nc
	 * @param aClefNC la clefNC
	 */
	private int getIndexSpinnerNCSelected(long aClefNC) {
		// Same lookup for non-conformities: index of the matching key, or 0 when it is absent.
		List<NC> listNC = ncDao.loadAll();
		int i = 0;
		for (NC uneNC : listNC) {
			if (uneNC.getClefNC() == aClefNC) {
				return i;
			}
			i++;
		}
		return 0;
	}

	/**
	 * fonction qui traitement d'une mise en pause
	 *
	 * @param aMouvCourant    l'objet mouvement en cours au instant T
	 * @param aTxtClefMvtCour le textfield qui contient la valeur de la clef du mouvement
	 */
	private void processPause(MouvementCourant aMouvCourant, CustomFontTextView aTxtClefMvtCour) {
		// Only a movement with type code 3, 7, 8, 9 or 10 is paused: it gets code 6, loses the
		// running flag and is logged. It is saved and the list opens in every case, so a pause on
		// another code just leaves the screen. aMouvCourant is mCourant at the only call site.
		Log.e("Ecobm", "processPause - mouvCourant.getClefTypeOperation() = " + aMouvCourant.getClefTypeOperation());
		if (aMouvCourant.getClefTypeOperation() == 3 || aMouvCourant.getClefTypeOperation() == 7 || aMouvCourant.getClefTypeOperation() == 8 || aMouvCourant.getClefTypeOperation() == 9 || aMouvCourant.getClefTypeOperation() == 10) {
			// mise en pause

			aMouvCourant.setClefTypeOperation(6);
			aMouvCourant.setIsEnCours(false);
			List<String> listNomFichierImage = Utils.getListImagesNonConforme(storagePath + "/" + mCourant.getNumBon(), false);
			Log.e("Ecobm", "processPause ");
			Log.e("Ecobm", "listNomFichierImage.size = " + listNomFichierImage.size());
			Log.e("Ecobm", "clefBon = " + mCourant.getClefBon());
			Log.e("Ecobm", "numBon = " + mCourant.getNumBon());
			Log.e("Ecobm", "listNomFichierImage = " + listNomFichierImage.toString());
			Utils.insertLog(MouvementsCourantsEnCoursActivity.this, 0, clefBon, (int) aMouvCourant.getClefBenneChantiers(), 6, mCourant.getIsPrestation() && !mCourant.getIsPrestationTransfertServer());
		}
		mouvCourantDao.insertOrReplace(aMouvCourant);
		SessionUserUtils.setEnCours(false);

		Intent intent = new Intent(getApplicationContext(), ListMouvementsCourantsActivity.class);
		startActivity(intent);
	}

	/**
	 * fonction qui be donner les éléments pour afficher list NC
	 *
	 * @param aMouvCourant l'objet mouvement en cours au instant T
	 */
	private void showPopupNonConfirmiteListe(MouvementCourant aMouvCourant) {
		// An empty NC list shows a toast and no popup. The spinner listener only changes the NC
		// key in memory; Validate also copies the label and saves, while Cancel saves nothing.
		try{
			List<NC> listNC = ncDao.loadAll();
			if (listNC == null || listNC.isEmpty()) {
				Toast.makeText(getApplicationContext(), this.getString(R.string.txt_msg_pbm_liste), Toast.LENGTH_SHORT).show();
				return;
			}
			// init layout
			View contentView = LayoutInflater.from(this.getApplicationContext()).inflate(R.layout.layout_popup_spinner, null);
			Spinner spinner = (Spinner) contentView.findViewById(R.id.spinnerPopup);

			CustomFontSpinnerAdapter adapter = new CustomFontSpinnerAdapter<NC>(this, listNC);
			adapter.setTextColor(getResources().getColor(R.color.fond_ligne));
            adapter.setTextColorDropDown(getResources().getColor(R.color.txt_color));
            adapter.setPictoSpinner(R.drawable.rf_picto_spinner);		

			spinner.setAdapter(adapter);
			int indexSpinnerNCselected = getIndexSpinnerNCSelected(aMouvCourant.getClefNCListe());
			spinner.setSelection(indexSpinnerNCselected, true);

			spinner.setOnItemSelectedListener(new OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> aSpinnerParent,
										   View aView, int position, long arg3) {
					NC oneNC = (NC) spinner.getSelectedItem();
					aMouvCourant.setClefNCListe(oneNC.getClefNC());
				}

				@Override
				public void onNothingSelected(AdapterView<?> aArg0) {
					//Do nothing
				}
			});

			CustomFontPopupDialog.Builder builder = new CustomFontPopupDialog.Builder(this);
			builder.setTitle(getString(R.string.txt_titre_nc_liste))
					.setContentView(contentView)
					.setPositiveButton(getString(R.string.txt_valider), (dialog, which) -> {
						NC oneNC = (NC) spinner.getSelectedItem();

						aMouvCourant.setLibelleNC(oneNC.getLibelleNC());
						mouvCourantDao.insertOrReplace(aMouvCourant);
						dialog.dismiss();
					})
					.setNegativeButton(getString(R.string.txt_annuler), (dialog, which) -> {
						dialog.dismiss();
					});

			builder.create().show();
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Fonction qui affiche la boite de dialog NC
	 *
	 * @param aValeur La valeur saisie dans le champ NC
	 */
	private void showPopupNonConfirmite(String aValeur) {
		// init layout
		View contentView = LayoutInflater.from(this.getApplicationContext()).inflate(R.layout.layout_popup_non_conformite, null);

		// Kept in a field so that onActivityResult can put the recognized speech into it. A saved
		// label takes priority over aValeur when prefilling.
		cfed_nonconformite = (CustomFontEditText) contentView.findViewById(R.id.txt_nonconformite);
		// Recuperer la valeur de mCourant
		if (mCourant.getLibelleNC() != null) {
			cfed_nonconformite.setText(mCourant.getLibelleNC());
		} else if (!aValeur.equals("")) {
			cfed_nonconformite.setText(aValeur);
		} else {
			cfed_nonconformite.setText("");
		}
		cfed_nonconformite.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable arg0) {
				String day1 = "";
				if ((arg0.toString().trim() != null) && (!arg0.toString().trim().equals(""))) {
					day1 = arg0.toString().trim();
				}
				valeurNonConf = day1;
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
										  int arg2, int arg3) {
				// ignore
			}

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
									  int arg3) {
				// ignore
			}
		});

		CustomFontPopupDialog.Builder builder = new CustomFontPopupDialog.Builder(this);
		builder.setTitle("")
				.setContentView(contentView)
				.setNegativeButton(getString(R.string.txt_annuler), (dialog, which) -> {
					dialog.dismiss();
				})
				.setNeutralButton(getString(R.string.txt_parler), (dialog, id) -> {
                    vibrate();

                    // The recognizer result comes back through onActivityResult with
                    // RESULT_SPEECH; if no recognizer is installed, a toast is shown instead.
                    Intent i = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                    i.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, "fr-FR");
                    try {
                        startActivityForResult(i, RESULT_SPEECH);
                    } catch (ActivityNotFoundException a) {
                        Toast t = Toast.makeText(getApplicationContext(),
								getString(R.string.txt_erreur_vocal),
                                Toast.LENGTH_SHORT);
                        t.show();
                    }

                })
				.setPositiveButton(getString(R.string.txt_valider), (dialog, which) -> {
					// Saves the edit text's current content directly, including any text filled in
					// from speech.
					mCourant.setLibelleNC(cfed_nonconformite.getText().toString());
					mouvCourantDao.insertOrReplace(mCourant);
					dialog.dismiss();
				});

		builder.create().show();
	}

	/**
	 * Built once at startup from the bon number and client name; string concatenation shows a null
	 * client name as "null".
	 */
	private void initializeMessageConfirmation(MouvementCourant mCourant) {
		CustomFontPopupDialog.Builder builder = new CustomFontPopupDialog.Builder(this);
		String message = "Vous venez de terminer le bon " + mCourant.getNumBon() + " du client " + mCourant.getNomClient();
		builder.setTitle("").setMessage(message);

		dialogMessageConfirmation = builder.create();
		dialogMessageConfirmation.setCanceledOnTouchOutside(false);
	}

	/**
	 * With a trailer key above 0, the user chooses Camion or Remorque and the choice is saved
	 * before the weighing screen opens; "Camion" in any case means truck, anything else means
	 * trailer. Without a trailer the truck is weighed directly. The popup offers only Validate.
	 */
	private void showPopupPontBascule(MouvementCourant aMouvCourant) {
		if (aMouvCourant.getClefCamionRemorque() > 0) {
			//Initialisationde la view contentView du popup
			View contentView = LayoutInflater.from(this.getApplicationContext()).inflate(
					R.layout.layout_popup_spinner, null);
			Spinner spinner = (Spinner) contentView.findViewById(R.id.spinnerPopup);
			String[] objects = {"Camion", "Remorque"};

			CustomFontSpinnerAdapter adapter = new CustomFontSpinnerAdapter<String>(this, objects);
			adapter.setTextColor(getResources().getColor(R.color.fond_ligne));
            adapter.setTextColorDropDown(getResources().getColor(R.color.txt_color));
            adapter.setPictoSpinner(R.drawable.rf_picto_spinner);		

			spinner.setAdapter(adapter);
			int indexSpinner = getIndexSpinnerPontSelected(aMouvCourant.getTypePont());
			// Index 0 is already the default selection, so only the trailer index needs setting.
			if(indexSpinner > 0)
				spinner.setSelection(indexSpinner, true);

			spinner.setOnItemSelectedListener(new OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> aSpinnerParent,
										   View aView, int position, long arg3) {
					String typePont = (String) aSpinnerParent.getItemAtPosition(position);
					aMouvCourant.setTypePont(typePont);
				}

				@Override
				public void onNothingSelected(AdapterView<?> aArg0) {
					//Do nothing
				}
			});

			CustomFontPopupDialog.Builder builder = new CustomFontPopupDialog.Builder(this);
			builder.setTitle(getString(R.string.txt_titre_choix_tare))
					.setContentView(contentView)
					.setNeutralButton(getString(R.string.txt_valider), (dialog, which) -> {
						//Récupération du spinner
						String typePont = (String) spinner.getSelectedItem();
						mouvCourantDao.insertOrReplace(aMouvCourant);
						if (typePont.trim().toUpperCase().equals("CAMION")) {
							processPontBascule(aMouvCourant, false);
						} else {
							processPontBascule(aMouvCourant, true);
						}

						dialog.dismiss();
					});
			builder.create().show();

		} else {
			processPontBascule(aMouvCourant, false);
		}
	}

	/**
	 * A null value or "camion" in any case, after trimming, maps to the first entry; any other
	 * value maps to the trailer entry.
	 */
	private int getIndexSpinnerPontSelected(String aTypePont) {
		if (aTypePont == null || aTypePont.trim() == "" || aTypePont.trim().toUpperCase().equals("CAMION"))
			return 0;
		else
			return 1;
	}

	/**
	 * Opens the weighing screen with only the bon and the truck or trailer choice; no weight is
	 * sent, unlike HostOnlineChecker.
	 */
	private void processPontBascule(MouvementCourant aMouvCourant, boolean aCamionRemorque) {
		Intent intent = new Intent(getApplicationContext(), PeseeActivity.class);
		intent.putExtra("numBon", aMouvCourant.getNumBon());
		intent.putExtra("clefBon", clefBon);
		intent.putExtra("camionRemorque", aCamionRemorque);
		startActivity(intent);
	}

	/**
	 * Collects the container assignments to check and runs the task, passing this activity twice;
	 * the result returns asynchronously through onVerifDataTaskFinished.
	 */
	protected void verifCodeBenne() {
		List<AssoMouvCourantBenneChantierMobile> listAllAssoToCheck = Utils.getAllBenneChantierToVerif(mCourant, listDetailMouv);
		new VerifCodeBenneTask(this, this, listAllAssoToCheck).execute();
	}

	/**
	 * Only a successful result with data is handled here. Speech puts its first match into the NC
	 * field. Anything else is parsed as a ZXing scan: empty contents give a toast, and otherwise
	 * the trimmed text goes into the edit text whose id the session holds, when that id is above
	 * 0. Results that are not scans go to the superclass.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(resultCode == RESULT_OK && null != data) {
			if (requestCode == RESULT_SPEECH) {
				ArrayList<String> text = data
						.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
				Log.e("Ecobm", "text non conf parler =" + text.get(0));
				cfed_nonconformite.setText(text.get(0));
			} else {
				Log.e("Ecobm", "onActivityResult - SessionUserUtils.getCurrentIndexCB() = " + SessionUserUtils.getCurrentIndexCB());

				IntentResult scanResult = IntentIntegrator.parseActivityResult(
						requestCode, resultCode, data);
				if (scanResult != null) {
					if (scanResult.getContents() == null) {
						Toast.makeText(getApplicationContext(), this.getString(R.string.txt_msg_probleme_scan), Toast.LENGTH_SHORT)
								.show();

					} else {
						Log.e("Ecobm", "FORMAT DU SCAN : " + scanResult.getFormatName());
						Log.e("Ecobm", "RESULT SCAN : " + scanResult.getContents().trim());
						if (SessionUserUtils.getCurrentIndexCB() > 0 ){
							CustomFontEditText custEditText = (CustomFontEditText) lnLayoutDynamique.findViewById(SessionUserUtils.getCurrentIndexCB());

							if (custEditText != null) {
								custEditText.setText(scanResult.getContents().trim());
							} else Log.e("Ecobm", "Tsy misy edittext");
						}

					}
				} else {
					// else continue with any other code you need in the method
					super.onActivityResult(requestCode, resultCode, data);
				}
			}
		} else {
			// else continue with any other code you need in the method
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Returns true when the context or the array is null, and false at the first permission not
	 * granted.
	 */
	public static boolean hasPermissions(Context context, String... aPermissions) {
		if (context != null && aPermissions != null) {
			for (String permission : aPermissions) {
				if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Retour la liste des contenant quantité zero
	 *
	 * @return la liste des contenant quantité zero
	 */
	private List<DetailsMouvement> getListContenantAvecQuantiteZero() {
		// A container is listed when at least one of its articles to send has quantity 0; with
		// article quantities [0, 3] it appears here and also in the above-zero list.
		List<DetailsMouvement> listContenant = new ArrayList<DetailsMouvement>();
		for (int i = 0; i < listDetailMouv.size(); i++) {
			DetailsMouvement mDetailsMouvement = listDetailMouv.get(i);
			//Clef Benne Chantier
			List<AssoArticlesMouv> listArticleToSend = Utils.getAllArticleToSend(mCourant.getClefBon(), mDetailsMouvement.getClefBenneChantiers());

			for (int j = 0; j < listArticleToSend.size(); j++) {
				if (listArticleToSend.get(j).getQteArticle() == 0) {
					listContenant.add(mDetailsMouvement);
					break;
				}
			}
		}
		return listContenant;
	}

	/**
	 * Retour la liste des contenant quantité supérieure à zero
	 *
	 * @return la liste des contenant quantité supérieure à zero
	 */
	private List<DetailsMouvement> getListContenantAvecQuantiteSuppZero() {
		// A container is listed when at least one article has a quantity above 0, so containers
		// whose articles are all at 0 are left out.
		List<DetailsMouvement> listContenant = new ArrayList<>();
		for (int i = 0; i < listDetailMouv.size(); i++) {
			DetailsMouvement mDetailsMouvement = listDetailMouv.get(i);
			//Clef Benne Chantier
			List<AssoArticlesMouv> listArticleToSend = Utils.getAllArticleToSend(mCourant.getClefBon(), mDetailsMouvement.getClefBenneChantiers());

			for (int j = 0; j < listArticleToSend.size(); j++) {
				if (listArticleToSend.get(j).getQteArticle() > 0) {
					listContenant.add(mDetailsMouvement);
					break;
				}
			}
		}
		return listContenant;
	}

	/**
	 * Affiche un popup de collecte tournée pour chaque contenant
	 *
	 * @param aListDetailMouv la liste détails mouvement dont la quantité est 0
	 */

	private void confirmCollecteTournee(List<DetailsMouvement> aListDetailMouv) {

		// Opens one popup per zero-quantity container with its position as index; only the popup
		// with index 0 goes on to validation, whichever answer is given. Type "Benne", cubage 10
		// and unit "m3" give the label "Benne 10m3", with no space before the unit.
		int i = 0;
		for (DetailsMouvement detailMouvement : aListDetailMouv) {
			String strLibelleContenant = "";
			String originalTypeBenne = detailMouvement.getTypeBenne();
			if (originalTypeBenne != null) {
				strLibelleContenant += originalTypeBenne;
			}

			if (strLibelleContenant != null && !strLibelleContenant.trim().equals("")) {
				strLibelleContenant += " ";
			}

			strLibelleContenant = strLibelleContenant + detailMouvement.getCubageBenne();
			showPopupCollecteTournee(i, strLibelleContenant + detailMouvement.getUnite(), mCourant.getClefTourneeParent(), (int) mCourant.getClefMouvCourant(), (int) detailMouvement.getClefBenneChantiers());
			i++;
		}
	}

	/**
	 * Fonction qui affiche le popup de collecte de tournée
	 */

	private void showPopupCollecteTournee(int aIndex, String aLibelleContenant, int aClefTourneeParent, int aClefMouvCourant, int aClefBenneChantier) {
		// Yes records the collection for this container and No does not; in both cases only index
		// 0 continues to validation. Touches outside the popup are ignored, so one of the two
		// buttons must be pressed.
		CustomFontPopupDialog.Builder builder = new CustomFontPopupDialog.Builder(this);
		builder.setTitle(this.getString(R.string.txt_title_collecte_tournee))
				.setMessage(this.getString(R.string.txt_desc_collecte_tournee, aLibelleContenant))
				.setPositiveButton("Oui", (dialog, which) -> {
					dialog.dismiss();
					Utils.insertCollecteTournee(aClefTourneeParent, aClefMouvCourant, aClefBenneChantier);
					if (aIndex == 0) {
						if (SessionUserUtils.isParamConfirmValidation()) {
							confirmValidation();
						} else {
							validation();
						}
					}
				})
				.setNegativeButton("Non", (dialog, which) -> {
					dialog.dismiss();
					if (aIndex == 0) {
						if (SessionUserUtils.isParamConfirmValidation()) {
							confirmValidation();
						} else {
							validation();
						}
					}
				});
		Dialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	/**
	 * The message screen opens only when the server can be reached; otherwise a network error
	 * toast is shown.
	 */
	private void openMessageActivity() {
		// verifi si serveur est disponible 

		if (!Utils.isHostOnline(this, isHttps)) {
			Toast.makeText(this.getApplicationContext(),
					this.getResources().getString(R.string.txt_Message_erreur_reseau),
					Toast.LENGTH_LONG).show();
		} else {
			Intent intent = new Intent(getApplicationContext(), MessageActivity.class);
			intent.putExtra("clefBon", clefBon);
			intent.putExtra("numBon", mCourant.getNumBon());
			startActivity(intent);
		}
	}
	//Sauvegarde des contenants ajoutés
	private void saveContenantAjouter() {
		// Each container added this session becomes a new detail with quantity 0, marked as a new
		// container, plus one article association that copies the movement's outlet and tour. The
		// session list is cleared at the end either way.
		List<BenneData> listBenneData = SessionUserUtils.getListBenneDataAjoutContenant();
		Log.e("Ecobm", "savePrestation saveContenantAjouter = " + listBenneData);
		Utils.getDetailMouvementCompactage(listDetailMouv);
		if (!listBenneData.isEmpty() && listBenneData.size() > 0) {
			for (BenneData benneData : listBenneData) {
				DetailsMouvement mDetail = new DetailsMouvement();
				mDetail.setQteContenant(0);
				mDetail.setIsUnitaire(benneData.getTypeContenantPrestation().getIsUnitaire());
				mDetail.setClefCubageBenne(benneData.getTypeContenantPrestation().getClefCubageBenne());
				mDetail.setCubageBenne(benneData.getTypeContenantPrestation().getCubage());
				mDetail.setClefBenneChantiers(benneData.getTypeContenantPrestation().getClefBenneChantiers());
				mDetail.setClefTypeContenant(benneData.getTypeContenantPrestation().getClefTypeContenant());
				mDetail.setNomTypeContenant(benneData.getTypeContenantPrestation().getTypeBenne());
				mDetail.setCodeBennes(benneData.getNumBenne());
				mDetail.setClefTypeBenne(benneData.getTypeContenantPrestation().getClefTypeBenne());
				mDetail.setTypeBenne(benneData.getTypeContenantPrestation().getTypeBenne());
				mDetail.setClefBenne(0L);
				mDetail.setClefBenneAPoser(0L);
				mDetail.setInfoBenneChantier("");
				mDetail.setClefBon(mCourant.getClefBon());
				mDetail.setCodeBennesDeposer("");
				mDetail.setNumBenneDeposer("");
				mDetail.setNumBenneRetirer("");
				mDetail.setOperation(benneData.getOperationPrestation().getClefOperation());
				mDetail.setLibelleOperation(benneData.getOperationPrestation().getLibelleOperation());
				mDetail.setIsGroupeArticle(false);
				mDetail.setClefTypeEtatBenneRetiree(0);
				mDetail.setClefTypeEtatBenneDeposee(0);
				mDetail.setUnite("");
				mDetail.setIsCompactage(benneData.getOperationPrestation().getIsCompactageOperation());
				mDetail.setClefTournee(mCourant.getClefTournee());
				mDetail.setIsFichePrestationParPage(false);
				mDetail.setIsNewBenne(true);
				detailsMouvementDao.insert(mDetail);

				AssoArticlesMouv assoArticle = new AssoArticlesMouv();
				assoArticle.setQtePrevisionnelle("0");
				assoArticle.setClefArticle(benneData.getArticlePrestation().getClefArticle());
				assoArticle.setTarifArticle(0.0);
				assoArticle.setCodeArticle("");
				assoArticle.setLibelleArticle(benneData.getArticlePrestation().getLibelleArticle());
				assoArticle.setLibelleUnite("");
				assoArticle.setClefBon(mCourant.getClefBon());
				assoArticle.setClefBenneChantier(benneData.getTypeContenantPrestation().getClefBenneChantiers());
				assoArticle.setClefTypeCont(benneData.getTypeContenantPrestation().getClefTypeContenant());
				assoArticle.setClefMouvCourant(mCourant.getClefMouvCourant());
				assoArticle.setClefExutoire(mCourant.getClefExutoire());
				assoArticle.setNomExutoire(mCourant.getNomExutoire());
				assoArticle.setAdresse1Exutoire(mCourant.getAdresse1Exutoire());
				assoArticle.setAdresse2Exutoire(mCourant.getAdresse2Exutoire());
				assoArticle.setAdresse3Exutoire(mCourant.getAdresse3Exutoire());
				assoArticle.setCpExutoire(mCourant.getCpExutoire());
				assoArticle.setVilleExutoire(mCourant.getVilleExutoire());
				assoArticle.setClefTournee(mCourant.getClefTournee());
				// The article quantity stores the chosen fill percentage: "80%" saves 80.0 with
				// position 3, and a container saved with no rate chosen gets 0.0 and position -1.
				assoArticle.setQteArticle(benneData.getTauxRemplissage());
				assoArticle.setPositionPourcentage(benneData.getPositionTaux());
				assoArticle.setIsNewArtBenne(true);
				assoArticle.setNumBSDDTrackdechets("");
				assoArticlesMouvDao.insert(assoArticle);
			}
		}
		SessionUserUtils.setListBenneDataAjoutContenant(null);
	}
	/**
	 * Returns a new list holding the session's containers, so adding or removing entries in it
	 * leaves the session list unchanged.
	 */
	public List<BenneData> createObjetBenneDataMouvEnCourList() {
		List<BenneData> ret = new ArrayList<BenneData>();
		ret.addAll(SessionUserUtils.getListBenneDataAjoutContenant());
		Log.e("Ecobm", "createObjetBenneDataMouvEnCourList - ret = " + ret);
		return ret;
	}

	/**
	 * Fonction de rafraichissement des données quand cela est requis
	 */
	private void refreshContent() {
		// Clears the dynamic layout and calls the section builders in this order. Camera-free
		// sections depend on flags: barcode, truck and team come first, then site, billing amount
		// and client. The single-operation section is built only for a movement that is not
		// grouped and has details.
		Utils.removeAllViewLayoutDynamique(lnLayoutDynamique);
		lnLayoutDynamique.invalidate();
		if(isCodeBarre){
			if(tagMouvementEnCours != null && tagMouvementEnCours.trim().equals("1")){
				Utils.initializeViewCodeBarre(this,lnLayoutDynamique,mCourant, isSyntheseVocale, storagePath);
			}
		}

		if(isAffichageCamion){
			Utils.initializeViewAffichageCamion(this,lnLayoutDynamique,mCourant, txtSize, widthCursor);
		}
		if(isAffichageEquipe){
			Utils.initializeViewAffichageEquipe(this,lnLayoutDynamique,mCourant, txtSize, widthCursor);
		}

		Utils.initializeViewChantier(this,lnLayoutDynamique,lnLayoutDynamique,mCourant,separation, txtSize, widthCursor,isEnregistrementPosition, isCoordonneesGPS, isHttps, prefIPEcorec, prefPortIPEcorec);
		Utils.initializeViewMontantFact(this,lnLayoutDynamique,mCourant, txtSize, widthCursor);
		Utils.initializeViewClient(this,lnLayoutDynamique,mCourant, txtSize, widthCursor);
		if(!mCourant.getIsGroupeBenne() && !listDetailMouv.isEmpty()){
			DetailsMouvement mDetailMouv = listDetailMouv.get(0);
			Utils.initializeViewOperation(this,lnLayoutDynamique,mCourant,mDetailMouv, txtSize, widthCursor);
		}
		Log.d("TAG", "I'm here !!");
		// Receives the DAOs, the popup and the session's added containers so that edits made in
		// the container rows can be saved and new containers shown.
		Utils.initializeViewContenant(this,isHttps,lnLayoutDynamique,mCourant,listDetailMouv,separation,txtSize,txtSizeCB,widthCursor,true,isSaisieBenneVisible,isModifQteArticle,isCollectiveSelective,isModifQteContenant,isAdresseExutoire,isNumBenne,isModifExutoire,detailsMouvementDao, assoArticlesMouvDao, mouvCourantDao,exutoireDao,isEtatBenne,popupNFC,isLecteur125, SessionUserUtils.getListBenneDataAjoutContenant());
		// Grouped movements show the outlet section built from the first detail.
		if(mCourant.getIsGroupeBenne()){
			DetailsMouvement mDetailMouv = listDetailMouv.get(0);
			Utils.initializeViewExutoire(this,isHttps,lnLayoutDynamique,mCourant,mDetailMouv, isAdresseExutoire, true,isModifExutoire,txtSize, widthCursor,mouvCourantDao,exutoireDao);
		}
		if(isDernierChauffeur && mCourant.getClefDernierChauffeur() > 0){
			Utils.initializeViewDernierChauffeur(this,lnLayoutDynamique,mCourant, txtSize, widthCursor);
		}
		if(isModifQteUnitaire) {
			Utils.initializeViewEditQteUnitaire(this, lnLayoutDynamique, mCourant, txtSize);
		}
		List<DetailsMouvement> listDetailMouvCompacatge = Utils.getDetailMouvCompactage(listDetailMouv);
		// The parking editor appears only when parking management is on, the parking is unset or
		// may be modified, the movement is not selective collection, no detail is a compaction,
		// and the Utils operation check is false.
		if (this.isGestionParking && (mCourant.getClefParking() == 0 || (mCourant.getClefParking() != 0 && isModificationParking)) && !mCourant.getIsCollecteSelective() && listDetailMouvCompacatge.isEmpty() && !Utils.isOpSuppTrueAndOpSurBenneEnPlaceFalse(listDetailMouv)) {
			Utils.initialiseViewEditParking(this, lnLayoutDynamique, mCourant, txtSize);
		}
	}

	/** Initializes the Popup Message When the entered NumBenne is already used */
	private void initializePopupMessageNumBenneUtilise() {
		// The popup starts with an empty title and message; keeping the builder on the dialog lets
		// updateMessage change the text later. Outside touches are ignored, so only OK closes it.
		CustomFontPopupDialog.Builder builder = new CustomFontPopupDialog.Builder(this);
		builder.setTitle("").setMessage("").setNeutralButton(getString(R.string.txt_ok), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
			}
		});
		popupMessageNumBenneUtilise = builder.create();
		popupMessageNumBenneUtilise.setBuilder(builder);
		popupMessageNumBenneUtilise.setCanceledOnTouchOutside(false);
	}

	/** Gérer le traitement du bouton Terminer stopper le mouvement */
	private void traitementBtnTerminer() {
		// check le param false signature autorisé alors on peut terminer la fiche
		String filesign = storagePath + "/" + mCourant.getNumBon()+"/"+"sign_ecobennemobile_app_0.jpg";
		// The signature counts when storagePath/<numBon>/sign_ecobennemobile_app_0.jpg exists or
		// the preference "TrackDechet_<numBon>" is true. Finishing then needs valid sheets, a
		// container number when one is mandatory, and a signature when the
		// SIGNATUREOBLIGATOIREPOURVALIDER flag is on.
		File fichier = new File(filesign);
		Boolean isTrackDechetSigne = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("TrackDechet_"+mCourant.getNumBon(),false);
		if (isDataFicheValid(mCourant) && isNumBenneSaisie()
				&& isNumBenneSaisie() && (!this.isSignatureObligatoirePourValider || (this.isSignatureObligatoirePourValider && fichier.exists()) || (this.isSignatureObligatoirePourValider && isTrackDechetSigne))) {
			// Vérifier et faire de popup de collecte tournée
			if (isModifQteArticle && (!mCourant.getNumTournee().equals("") || mCourant.getClefTourneeParent() > 0) && mCourant.getIsCollecteSelective()) {
				Log.e("Ecobm", "TAfiditra ato ve");

				List<DetailsMouvement> listContenant = getListContenantAvecQuantiteZero();
				List<DetailsMouvement> listContenantSupp = getListContenantAvecQuantiteSuppZero();
				for (DetailsMouvement detailMouvement : listContenantSupp) {
					Utils.insertCollecteTournee(mCourant.getClefTourneeParent(), (int) mCourant.getClefMouvCourant(), (int) detailMouvement.getClefBenneChantiers());
				}

				Log.e("Ecobm", "listContenantAvecQuantiteZero = " + listContenant.size());
				if (listContenant.size() == 0) {
					if (SessionUserUtils.isParamConfirmValidation()) {
						confirmValidation();
					} else {
						validation();
					}
				} else {
					confirmCollecteTournee(listContenant);
				}
			} else {
				if (SessionUserUtils.isParamConfirmValidation()) {
					confirmValidation();
				} else {
					validation();
				}
			}
		} else {
			// Each failing rule shows its own toast, and the list screen then opens; the end time
			// saved by the button handler is kept.
			String txtError = "";
			if (!isDataFicheValid(mCourant)) {
				txtError = this.getString(R.string.txt_erreur_fiche_article_ou_prestation);
				Toast.makeText(this.getApplicationContext(), txtError, Toast.LENGTH_LONG).show();
			}

			if (!isNumBenneSaisie()) {
				txtError = this.getString(R.string.txt_erreur_saisi_num_benne);
				Toast.makeText(this.getApplicationContext(), txtError, Toast.LENGTH_LONG).show();
			}
			if(this.isSignatureObligatoirePourValider && (!fichier.exists() && !isTrackDechetSigne)) {
				txtError = this.getString(R.string.txt_erreur_signature_obligatoire_valider);
				Toast.makeText(this.getApplicationContext(), txtError, Toast.LENGTH_LONG).show();
			} 
			Intent intent = new Intent(getApplicationContext(), ListMouvementsCourantsActivity.class);
			startActivity(intent);
		}
	}

	/**
	 * A non-empty list means some container numbers are already in use: the message names them and
	 * finishing stops. An empty list continues with traitementBtnTerminer.
	 */
	@Override
	public void onVerifDataTaskFinished(List<AssoMouvCourantBenneChantierMobile> listAssoUseNumBenne) {
		if(!listAssoUseNumBenne.isEmpty()){
			String msg = getString(R.string.txt_messageContenantDejaUtilise, Utils.getTextContenantUtilise(listAssoUseNumBenne));
			popupMessageNumBenneUtilise.updateMessage(msg);
			popupMessageNumBenneUtilise.show();
		} else {
			traitementBtnTerminer();
		}
	}
}
