/*
 * Waits for a startup LoadingTask, then reads the stored session and settings to choose the first
 * screen. The possible screens are a version-mismatch message, the vehicle-check screen or its
 * yes/no popup, truck choice, the current movements list, the login screen, or a no-movement
 * message. onCreate starts the task with this activity as listener, and onTaskFinished leads to
 * startApp(false). When no token is stored but the server settings are valid, startApp posts the
 * saved login through getUser. A successful reply saves the session and runs a new LoadingTask
 * that reports back here, so startApp runs again with a token. Answering "NON" in the popup calls
 * startApp(true), which skips the vehicle-check branch on that pass.
 */
package com.brirelin.mobile.ecobm.vues;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.widget.ProgressBar;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.controllers.ECOBMApplication;
import com.brirelin.mobile.ecobm.controllers.LoadingTask;
import com.brirelin.mobile.ecobm.customView.CustomFontPopupDialog;
import com.brirelin.mobile.ecobm.dao.ChampsTourVehicule;
import com.brirelin.mobile.ecobm.utils.Parameters;
import com.brirelin.mobile.ecobm.utils.SessionUserUtils;
import com.brirelin.mobile.ecobm.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SplashActivity extends Activity implements LoadingTask.LoadingTaskFinishedListener, Parameters{
    
    /**
     * User parameter map; startApp reads it again before using it, so the value set in onCreate is
     * replaced before any decision.
     */
    private HashMap<String,String> parametresUserEncours;

    /**
     * Kept as a field so onDestroy can dismiss the popup if it is still showing.
     */
    private Dialog dialogQuestionTourVehicule ;

    private ProgressBar progress ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	try{
	        super.onCreate(savedInstanceState);
	        
	        //On initialise la vue
	        setContentView(R.layout.layout_splash);
	        
	        // Keeps the screen in portrait, following the sensor between normal and reversed
	        // portrait.
	        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
	
	        parametresUserEncours = SessionUserUtils.getParametreUser(getApplicationContext());
	
	        // Autorise les accès réseau et disque sur le thread principal
	        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
	        StrictMode.setThreadPolicy(policy);
	        
	        Log.e("SplashActivity.onCreate", "Chargement de l'application...");
	        
	        //On instancie le Splash
	        progress = (ProgressBar) findViewById(R.id.activity_splash_progress_bar);
	        
	        /** Début du chargement */
	        LoadingTask loadingTask = new LoadingTask(null, this, this, false, true);
	        // This activity is both the context and the listener, so navigation carries on in
	        // onTaskFinished once the task reports back.
	        loadingTask.execute();
	        Log.e("SplashActivity.onCreate", "Fin du chargement...");
    	}catch (Exception e){
        	e.printStackTrace(); 
        }
    }

    @Override
    public void onTaskFinished(){

        // Goes through completeSplash to startApp(false), because on this first pass the
        // vehicle-check question has not been handled.
        completeSplash () ;

    }
    
    private void completeSplash () {
    	startApp(false) ;
    }

    /**
     * Renvoi l'utilisateur vers une nouvelle Activity et ferme cette activity souhaitant s'arrêter
     * @param isttraitementTourVehiculePerformed vrai si la question du tour véhicule a déjà été traitée
     */
    private void startApp(boolean isttraitementTourVehiculePerformed) {
        String ERROR_MSG = "" ;
        Log.e("Ecobm", "startApp splash activity");
        try{
	        // Called with empty content and false; its return value is taken as the stored session
	        // text, and null or blank means no session.
	        String logUser = SessionUserUtils.saveSessionToFile(SplashActivity.this, "", "session_ecobm.log", false);
	        Log.e("Ecobm", "logUser present = " + (logUser != null && !logUser.trim().isEmpty()));
	        int clfChauffeur = 0;
	        String token = "0";
	        
	        if(logUser != null && !logUser.trim().equals("")){
	            
	            //si format new session "token"
	            if(logUser.split("_").length != 2 || logUser.contains("token")){
	                JSONObject jsonUser = new JSONObject(logUser);
	                clfChauffeur = jsonUser.getInt("id");
	                token = jsonUser.getString("token");
	            }else{
	                String[] logUserSplit = logUser.split("_");
	                clfChauffeur = Integer.parseInt(logUserSplit[1]);
	            }
	            
	            SessionUserUtils.setClefChauffeur(clfChauffeur);
	        }
	        
	        // The key form and a missing session both leave token at "0", so they count as having
	        // no token and can only reach the auto-login or login branches below.
	        boolean isNoToken = token.isEmpty() || token.equals("0");
	        
	        // An empty field list makes the vehicle-check branch impossible, so the flow falls
	        // through to truck choice or the movements list.
	        List<ChampsTourVehicule> listChampsTourVehiculeList = ECOBMApplication.getInstance().getDaoSession().getChampsTourVehiculeDao().loadAll();
	        
	        boolean choixCamionParam = Utils.getParamEcoBM("choixCamion") ;
	        boolean isQuestionTourVehiculeParam = Utils.getParamEcoBM("questionTourVehicule");

	        parametresUserEncours = SessionUserUtils.getParametreUser(getApplicationContext());
	        Log.e("Ecobm", "parametresUserEncours = " + (parametresUserEncours != null ? parametresUserEncours.keySet() : null));
	        int clefCamionChoix = 0 ; 
	        
	        if(!parametresUserEncours.isEmpty()){
	            // Integer.valueOf throws if the key is missing, so any non-empty parameter map
	            // must contain prefClefCamionChoix; the exception is caught by the outer catch,
	            // which opens the login screen.
	            clefCamionChoix = Integer.valueOf(parametresUserEncours.get("prefClefCamionChoix"));
	        }
	        
	        String strCompatibillite = "";
	        Date dateQuestionTourVehicule = new Date();
	        
	        /** VERSION INCOMPATIBLE */
	        if (SessionUserUtils.isIncompatibleVersion()) {
	            // Message built as the app version, a translated separator and the server version,
	            // passed to the mismatch screen as ERROR_MSG.
	            strCompatibillite = SessionUserUtils.getEcobmVersion() + " "
	            + getResources().getString(R.string.txt_erreur_version)+ " "
	            + SessionUserUtils.getEcorecVersion() ;
	            finish();
	            Intent intentPasMouv = new Intent(SplashActivity.this, ViewIncompatibleVersion.class);
	            
	            /** Indications transmises par l'intent : */
	            intentPasMouv.putExtra("ERROR_MSG", strCompatibillite);
	            startActivity(intentPasMouv);

	        }
	        /** FIN COMPATIBILITÉ */
	        
	        else if(SessionUserUtils.getClefChauffeur() > 0 && SessionUserUtils.isParamValid(parametresUserEncours)
	                && !Utils.verifTourVehiculeSaisie() 
	                && listChampsTourVehiculeList.size() > 0 && !isttraitementTourVehiculePerformed
	                && !isNoToken) {
	            // All time fields are cleared so that the lookup and the popup get the same date
	            // value for the question.
	            Calendar cal = Calendar.getInstance();
	            cal.set(Calendar.HOUR, 0);
	            cal.set(Calendar.MINUTE, 0);
	            cal.set(Calendar.SECOND, 0);
	            cal.set(Calendar.MILLISECOND, 0);
	                
	            dateQuestionTourVehicule = cal.getTime(); 
	                
	                
	            // With the question setting off, the check screen opens directly and no popup is
	            // shown.
	            if(!isQuestionTourVehiculeParam){
	                Intent goToTourVehicule = new Intent(SplashActivity.this, TourVehiculeActivity.class);
	                startActivity(goToTourVehicule);
	            }else{
	                // An answer already stored for this date skips the popup and continues as if
	                // it had been answered.
	                boolean isQuestionExistDB = Utils.isQuestionTourVehiculeExist(dateQuestionTourVehicule);
	                
	                if(!isQuestionExistDB){
	                    showPopupQuestionTourVehicule(dateQuestionTourVehicule);
	                }else{
	                    // Truck choice opens only when the setting asks for it and no truck key is
	                    // saved (clefCamionChoix 0).
	                    if(SessionUserUtils.getClefChauffeur() > 0 
	                        && SessionUserUtils.isParamValid(parametresUserEncours) && choixCamionParam && clefCamionChoix==0){
	                        Intent intentChoixCamion = new Intent(SplashActivity.this, ChoixCamionActivity.class);
	                        startActivity(intentChoixCamion);
	                    }else{
	                        if(SessionUserUtils.getClefChauffeur() > 0 
	                                && SessionUserUtils.isParamValid(parametresUserEncours) ){
	                            finish();
	                            Intent intentListMvmtsCourantsActivity = new Intent(SplashActivity.this, ListMouvementsCourantsActivity.class);
	                            startActivity(intentListMvmtsCourantsActivity);
	                        }
	                    }
	                }
	            }
	        }else
	        if(SessionUserUtils.getClefChauffeur() > 0 
	                && SessionUserUtils.isParamValid(parametresUserEncours) 
	                && choixCamionParam && clefCamionChoix==0 && !isNoToken){
	            Intent intentChoixCamion = new Intent(SplashActivity.this, ChoixCamionActivity.class);
	            startActivity(intentChoixCamion);
	            
	        }else
	        if(SessionUserUtils.getClefChauffeur() > 0 && SessionUserUtils.isParamValid(parametresUserEncours) && !isNoToken)
	        {
	            //on skip la vérification toutVehicule si existe 
	            //Connexion réussit ListMouvementActivity
	            finish();
	            Intent intentListMvmtsCourantsActivity = new Intent(SplashActivity.this, ListMouvementsCourantsActivity.class);
	            startActivity(intentListMvmtsCourantsActivity);
	        }
	        else {
	
	            // The message is chosen in this order: missing parameters, then no connection,
	            // then no movements.
	            String msgRemplir = getString(R.string.txt_msg_remplir_param);
	            String msgAucunMouvement = getString(R.string.txt_msg_aucune_prestation);
	            if (SessionUserUtils.isMissingParameter())
	                ERROR_MSG = msgRemplir;
	            else if (!SessionUserUtils.isConnected()) {
	                ERROR_MSG = getString(R.string.txt_msg_connexion_impossible);
	            } 
	            else {
	                ERROR_MSG = msgAucunMouvement;
	            }           
	            
	            Log.e("SplashActivity.startApp", "MSG : " + ERROR_MSG);
	            
	            // A driver key of 0 still qualifies, since only negative keys are excluded here.
	            if(isNoToken && !(SessionUserUtils.getClefChauffeur() < 0) 
	                    && !SessionUserUtils.isMissingUrlOrPort() && SessionUserUtils.isParamValid(parametresUserEncours)) {
	                //on va chercher le type user
	                String ip = parametresUserEncours.get("prefIpEcorec").toString().trim();
	                String port = parametresUserEncours.get("prefPortIpEcorec").toString().trim();
	                
	                String login = parametresUserEncours.get("prefLoginEcorec").toString().trim();
	                String mdp = parametresUserEncours.get("prefPasswordEcorec").toString().trim();
	                
	                boolean isHttps = Boolean.parseBoolean(parametresUserEncours.get("isHttps"));
	                
	                
	                
	                // Host part is the IP, followed by ":" and the port only when a port is set,
	                // so "srv" and "8080" give "srv:8080", and "srv" with no port gives "srv".
	                String baseURL = SessionUserUtils.createURLWithPortAndIP(isHttps,((!ip.equals("") ? ip : "")+ (!port.equals("") ? ":"+port : "")));
	                String urlUser = baseURL + "EcoMobile/rest/ecomobile/ecobennemobile/get/type_user/" ;
	                Log.e("Ecobm", "Connexion - getUser launched (No token)");
	                // On refusal the splash closes and login opens. On success, getUser's
	                // LoadingTask calls back this activity's onTaskFinished, so startApp runs
	                // again and reads the newly saved JSON session.
	                getUser(SplashActivity.this, SplashActivity.this, urlUser, login, mdp, new Runnable() {
	                    @Override
	                    public void run() {
	                        finish();
	                        startActivity(new Intent(SplashActivity.this, ConnexionActivity.class));
	                    }
	                });
	            }else if(!SessionUserUtils.isMissingUrlOrPort() && (SessionUserUtils.isUserSessionDeconnect() || (SessionUserUtils.getClefChauffeur() <= 0)))
	            {   
	                // Server settings are present but the session is marked as disconnected or no
	                // driver key is known, so the user must log in.
	                Log.e("isMissingUrlOrPort", SessionUserUtils.isMissingUrlOrPort()+", isDeconnect "+SessionUserUtils.isUserSessionDeconnect()+", clefChauffeur: "+SessionUserUtils.getClefChauffeur());
	                finish();
	                Intent intentConnexionActivity = new Intent(SplashActivity.this, ConnexionActivity.class);
	                Log.e("Ecobm", "startApp splash activity ConnexionActivity isMissingUrlOrPort");
	                startActivity(intentConnexionActivity);
	            }
	            else
	            {
	                // Missing parameters lead to the login screen instead of the message screen;
	                // other messages go to ViewPasMouvement.
	                if(ERROR_MSG.trim().equals(msgRemplir))
	                {
	                    Log.e("Ecobm", "startApp splash activity ConnexionActivity msgRemplirParametre");
	                    finish();
	                    Intent intentConnexionActivity = new Intent(SplashActivity.this, ConnexionActivity.class);
	                    startActivity(intentConnexionActivity);
	                }
	                else
	                {
	                    //Connexion réussit mais Pas de Mouvement
	                    finish();
	                    Intent intentPasMouv = new Intent(SplashActivity.this, ViewPasMouvement.class);
	                    Log.e("Ecobm", "startApp splash activity intentPasMouv");
	                    /** Indications transmises par l'intent */
	                    intentPasMouv.putExtra("ERROR_MSG", ERROR_MSG);
	                    startActivity(intentPasMouv);
	                }
	            }
	        }
        }catch (Exception e) {
			// Any exception here sends the user to the login screen.
			e.printStackTrace();
			finish();
			startActivity(new Intent(SplashActivity.this, ConnexionActivity.class));
		}
    }
    
    /**
     * Records the driver's yes/no answer for the given date. "OUI" closes the splash and opens the
     * check screen; "NON" calls startApp(true) to skip the check.
     */
    private void showPopupQuestionTourVehicule(final Date date){
    	try{
			CustomFontPopupDialog.Builder builder = new CustomFontPopupDialog.Builder(this);
			builder.setTitle("")
			.setMessage(getString(R.string.txt_question_tour_vehicule_popup))
			.setPositiveButton("OUI", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					
					Utils.insertSaveQuestionTourVehicule(date, "OUI");
					
					Intent goToTourVehicule = new Intent(getApplicationContext(), TourVehiculeActivity.class);
					finish();
					startActivity(goToTourVehicule);
				}
			})
			.setNegativeButton("NON", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					Utils.insertSaveQuestionTourVehicule(date, "NON");
					startApp(true);
				}
			});
			dialogQuestionTourVehicule = builder.create();
			// A touch outside the popup does not close it, so the user has to pick an answer.
			dialogQuestionTourVehicule.setCanceledOnTouchOutside(false);
			dialogQuestionTourVehicule.show();
		}catch (Exception e){
			e.printStackTrace();
		}
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a popup that is still open so it does not outlive its activity.
        if(dialogQuestionTourVehicule != null){
	    	dialogQuestionTourVehicule.dismiss();
	    	dialogQuestionTourVehicule = null;
        }
    }
    
    /**
     * Posts login and password as a form and expects JSON holding "id" and "token". Empty,
     * unreadable or error responses only run siRefus (from here: the login screen opens).
     * On success the next LoadingTask reports to listener. Also used by ConnexionActivity.
     */
    public static void getUser(final Activity activity, final LoadingTask.LoadingTaskFinishedListener listener,
                               String baseURL, String login, String mdp, final Runnable siRefus) {
        Log.e("Ecobm", "Connexion Rapide - URL = " + baseURL);
        StringRequest reqUser = new StringRequest(Request.Method.POST, baseURL ,
                new Response.Listener<String>() {
            
            @Override
            public void onResponse(String response) {
                boolean isConnecte = false;
                try {
                    // A null or blank body, or an id of 0 or below, leaves isConnecte false and
                    // leads to siRefus below.
                    if (!(response == null)) {
                        if (!response.trim().isEmpty()) {
                            
                            JSONObject jsonData = new JSONObject(response);
                            int id = jsonData.getInt("id");
                            
                            
                            // id 0 or below is not treated as a login; nothing is saved or
                            // changed.
                            if(id > 0){
                                String token = jsonData.getString("token");
                                // The raw JSON reply becomes the session file, which is the format
                                // startApp parses on its next pass.
                                SessionUserUtils.saveSessionToFile(activity, response, "session_ecobm.log", true);
                                SessionUserUtils.setUserSessionDeconnect(false);
                                int clefChauffeur = id;
                                SessionUserUtils.setClefChauffeur(clefChauffeur);
                                
                                SessionUserUtils.setConnected(true);
                                
                                String typeUser = "";
                                SessionUserUtils.setTypeUser(typeUser);
                                
                                // Writes to the preferences file named after the package with
                                // "_preferences", the name Android uses for default shared
                                // preferences.
                                SharedPreferences settings = activity.getSharedPreferences(activity.getPackageName() + "_preferences", MODE_PRIVATE);
                                SharedPreferences.Editor editeurPref = settings.edit();
                                editeurPref.putString("prefUserId", String.valueOf(clefChauffeur));
                                editeurPref.putString("token", token);
                                editeurPref.apply();
                                
                                    SessionUserUtils.getParametreUser(activity.getApplicationContext());
                                    
                                    // Stores only the day of the month as two digits, for example
                                    // "07".
                                    SessionUserUtils.setLastJourConnected(new SimpleDateFormat("dd").format(new Date()));
                                    SessionUserUtils.setIsFirstConnexion(false);
                                    
                                    // This task reports to the given listener; in SplashActivity
                                    // that triggers startApp again.
                                    LoadingTask loadingTask = new LoadingTask(null, listener, activity, false, true);
                                    loadingTask.execute();
                                    isConnecte = true;
                            }
                        }
                    }
                } catch (Exception e) {
                    // réponse illisible : ignorée
                }
                // An exception after some session values are already saved still runs siRefus,
                // because isConnecte is only set at the end of the success path.
                if (!isConnecte && siRefus != null) siRefus.run();
                
            }
        },
        new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // erreur réseau : ignorée
                if (siRefus != null) siRefus.run();
            }
        }){
            
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Sent as form fields, which matches the urlencoded content type below.
                Map<String, String> params = new HashMap<String, String>();
                params.put("login", login);
                params.put("password", mdp);
                return params;
            }
            
            @Override
            public String getBodyContentType() {
                return "application/x-www-form-urlencoded";
            }
        };
        // Volley runs the request off the main thread and delivers both listeners on the main
        // thread.
        ECOBMApplication.getInstance().addToRequestQueue(reqUser, 5000);
    }
    
    
}
