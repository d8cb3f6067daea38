/*
 * Shows the vehicle-check fields in a list and saves the driver's answers for the day. The adapter
 * collects answers into a map kept by SessionUserUtils, keyed by field key. The validate button
 * compares the number of answers with the number of fields. When every field has an answer, it
 * inserts one TourVehicule row per answer, marks the connected driver as done, clears the saved
 * answers and refreshes. The back button reopens this screen, so back does not leave it. At
 * creation the screen also asks for storage, phone, location and camera permissions.
 */
package com.brirelin.mobile.ecobm.vues;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.controllers.ECOBMApplication;
import com.brirelin.mobile.ecobm.customView.CustomFontButton;
import com.brirelin.mobile.ecobm.customView.TourVehiculeAdapter;
import com.brirelin.mobile.ecobm.dao.ChampsTourVehicule;
import com.brirelin.mobile.ecobm.dao.ChampsTourVehiculeDao;
import com.brirelin.mobile.ecobm.dao.Chauffeurs;
import com.brirelin.mobile.ecobm.dao.TourVehicule;
import com.brirelin.mobile.ecobm.dao.TourVehiculeDao;
import com.brirelin.mobile.ecobm.utils.SessionUserUtils;
import com.brirelin.mobile.ecobm.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class TourVehiculeActivity extends ActivityBase {
	private RecyclerView rvChampsTourVehicule;

	TourVehiculeAdapter tourVehiculeAdapter;
	/**
	 * All stored fields, loaded from the DAO; only their count is used, as the number of answers
	 * required.
	 */
	List<ChampsTourVehicule> listChampsTourVehiculeList;
	private CustomFontButton btnValiderTourVehicule;
	
	private TourVehiculeDao mTourVehiculeDao;
	private ChampsTourVehiculeDao mChampsTourVehiculeDao;
	
	/**
	 * Request code that ties onRequestPermissionsResult to the request made in checkPermission.
	 */
	private int REQUEST_CODE_PERMISSION = 155;
	
	/**
	 * Answers taken from the session when the button is pressed, keyed by field key;
	 * insertTourVehicule iterates over it.
	 */
	private HashMap<Integer, TourVehiculeAdapter.DataTourVehicule> listDataTourVehicule;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		try{
			super.onCreate(savedInstanceState);
			
			View view = getLayoutInflater().inflate(R.layout.activity_tour_vehicule, null);
			mFrameLayout.addView(view);
			
			txtv_titre_activity.setText(getString(R.string.txt_tour_vehicule_ttl));
			
			checkPermission();
			/**on instancie modelDAO*/
			mTourVehiculeDao = daoSession.getTourVehiculeDao();
			mChampsTourVehiculeDao = daoSession.getChampsTourVehiculeDao();
			
			listChampsTourVehiculeList = mChampsTourVehiculeDao.loadAll();
			
			btnValiderTourVehicule = (CustomFontButton)findViewById(R.id.btnValiderTourVehicule);

			rvChampsTourVehicule = (RecyclerView) findViewById(R.id.rvChampsTourVehicule);

			// The adapter shows this list, while the count check uses the full DAO list loaded
			// above.
			List<ChampsTourVehicule> listChampsTourVehicule = Utils.getListChampsTourVehicule();
			
			tourVehiculeAdapter = new TourVehiculeAdapter(TourVehiculeActivity.this, listChampsTourVehicule);
			
			rvChampsTourVehicule.setAdapter(tourVehiculeAdapter);
			rvChampsTourVehicule.setLayoutManager(new LinearLayoutManager(TourVehiculeActivity.this));
			rvChampsTourVehicule.addItemDecoration(new DividerItemDecoration(TourVehiculeActivity.this, DividerItemDecoration.VERTICAL));
			// A cache as large as the list keeps each row's view instead of recycling it when it
			// scrolls off screen.
			rvChampsTourVehicule.setItemViewCacheSize(listChampsTourVehicule.size());
			
			btnValiderTourVehicule.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					listDataTourVehicule = SessionUserUtils.getListDataTourVehicule();
					
					Log.e("Ecobm", "listDataTourVehicule.size = "+listDataTourVehicule.size());
					Log.e("Ecobm", "listChampsTourVehiculeList.size = "+listChampsTourVehiculeList.size());
					
					// Only counts are compared, not which fields were answered: with 5 fields and
					// 4 answers the error toast shows and nothing is saved.
					if(listDataTourVehicule.size() < listChampsTourVehiculeList.size()){
						String strErreurSelection = getString(R.string.TXT_ERREUR_SELECTION_TOUR_VEHICULE);
						Toast.makeText(TourVehiculeActivity.this, strErreurSelection, Toast.LENGTH_SHORT).show();
					}else{
						String strMessageToastSave = insertTourVehicule();
						
						if(strMessageToastSave!=null && !strMessageToastSave.trim().equals("")){
							Toast.makeText(TourVehiculeActivity.this, strMessageToastSave, Toast.LENGTH_SHORT).show();
						}
						
						updateIsTourVehiculeSaisie();
						// Resets the saved answers and image key after saving, so the next check
						// starts empty.
						SessionUserUtils.setCurrentClefImageTourVehicule(0L);
						SessionUserUtils.setListDataTourVehicule(null);
						
						refreshData();
					}
				}
			});
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		// Closes and reopens this same screen, so back never returns to the previous one.
		finish();
		startActivity(new Intent(getApplicationContext(), TourVehiculeActivity.class));
	}
	
	private String insertTourVehicule(){
		// Starts with the success message; any insert that returns an id of 0 or below replaces it
		// with the error message.
		String strMessageToast = getString(R.string.TXT_MSG_SAUVE_TOUR_VEHICULE);
		
		Calendar dateTourVehiculeMils = Calendar.getInstance();
		
		Calendar cal = Calendar.getInstance();
    	cal.set(Calendar.HOUR, 0);
    	cal.set(Calendar.MINUTE, 0);
    	cal.set(Calendar.SECOND, 0);
    	cal.set(Calendar.MILLISECOND, 0);
    	
    	Date dateQuestionTourVehicule = cal.getTime(); 
		
		for (Map.Entry<Integer, TourVehiculeAdapter.DataTourVehicule> entry : listDataTourVehicule.entrySet()) {
			int key = entry.getKey();
			TourVehiculeAdapter.DataTourVehicule dataTourVehicule = entry.getValue();
			ChampsTourVehicule champsTourVehicule = Utils.getChampsTourVehiculeByClef(key);
			
			TourVehicule newTourVhc = new TourVehicule();
			newTourVhc.setClefChampsTourVehicule(key);
			newTourVhc.setLibelleChampsTourVehicule(champsTourVehicule.getLibelle());
			newTourVhc.setClefChauffeur(chauffeursConnectee.getClefChauffeur());
			newTourVhc.setIsTransfertServeur(false);
			newTourVhc.setDate(dateQuestionTourVehicule);
			// The answer is true only when the radio status is 1; any other status is stored as
			// false.
			newTourVhc.setValeur(dataTourVehicule.statusRadio==1?true:false);
			newTourVhc.setLibelleComm(dataTourVehicule.commentaire);
			// Time is stored without zero padding, so 9 h 5 min 3 s becomes "9:5:3".
			newTourVhc.setHeure(String.valueOf(dateTourVehiculeMils.getTime().getHours())+":"+String.valueOf(dateTourVehiculeMils.getTime().getMinutes())+":"+String.valueOf(dateTourVehiculeMils.getTime().getSeconds()));
	        // Same cleared date as setDate, written as year-month-day with dashes.
	        newTourVhc.setDateString(new SimpleDateFormat("yyyy-MM-dd", Locale.FRENCH).format(dateQuestionTourVehicule));
			newTourVhc.setNomImage("");
			newTourVhc.setBase64("");
			
			long idInsertedTourVhc = mTourVehiculeDao.insert(newTourVhc);
			
			if(idInsertedTourVhc <= 0){
				strMessageToast = getString(R.string.TXT_ERREUR_INSERTION_TOUR_VEHICULE);
			}
		}
		
		return strMessageToast;
	}
	
	private void checkPermission() {
		// The request happens when any of the six permissions has not been granted.
		if(ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED 
    			|| ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED 
    			|| ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
    			|| ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
    			|| ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
    			|| ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
        	
			    // The request is made when at least one of the six permissions has no rationale to
			    // show; if all six have one, nothing is requested.
			    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
			    		|| !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)
			    	 	|| !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE)
			    	 	|| !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION)
			    	 	|| !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)
			    		|| !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
			
			    	ActivityCompat.requestPermissions(this,
							new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA},
							REQUEST_CODE_PERMISSION);
			    }
			}
  }
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		
		if (requestCode == REQUEST_CODE_PERMISSION) {
			// The activity is started again with its own intent only when every permission was
			// granted; a refused one would otherwise start it again and again.
			boolean isToutAccorde = grantResults.length > 0;
			for (int grantResult : grantResults) {
				isToutAccorde &= grantResult == PackageManager.PERMISSION_GRANTED;
			}
			if (isToutAccorde) {
				// Starts a fresh copy of this screen without finishing the current one.
				startActivity(getIntent());
			}
		}
	}
	
    @Override
    public void onPause() {
        super.onPause();
    }
    
    @Override
	public void onStop() {
		super.onStop();
	}
    
    @Override
    public void onDestroy() {
    	super.onDestroy();
    }
    
    
    private void updateIsTourVehiculeSaisie(){
    	Log.e("Ecobm", "updateIsTourVehiculeSaisie");
    	
    	Date dateDate = new Date();
    	
    	Chauffeurs chauffeur = chauffeursConnectee;
    	chauffeur.setIsTourVehiculeSaisie(true);
    	// Stores the entry day as day-month-year with dashes, on the same object as
    	// chauffeursConnectee.
    	chauffeur.setDateTourVehiculeSaisie(new SimpleDateFormat("dd-MM-yyyy", Locale.FRENCH).format(dateDate));
    	// insertOrReplace writes over the existing row that has the same key.
    	ECOBMApplication.getInstance().getDaoSession().getChauffeursDao().insertOrReplace(chauffeur);
    	
    	chauffeursConnectee.setIsTourVehiculeSaisie(true);
    }
}
