/*
 * Records a timestamp event against the order whose key and number arrive as intent extras,
 * choosing between two flows by the selected timestamp type. mTypeHorodatageSelected carries the
 * state between clicks: null means the user is still choosing a type, non-null means a type was
 * accepted. Plain types switch the screen to hour and minute spinners and log the chosen time on
 * the next Valider click. Types that update container numbers check the numbers locally, then run
 * VerifCodeBenneTask, whose callback shows either a container-already-used popup or a confirmation
 * popup. Confirming logs the current time, locks number editing, saves the movement and reloads
 * data; every refusal or cancel resets the selection to null.
 */
package com.brirelin.mobile.ecobm.vues;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Spinner;
import android.widget.Toast;

import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.controllers.VerifCodeBenneTask;
import com.brirelin.mobile.ecobm.customView.CustomFontButton;
import com.brirelin.mobile.ecobm.customView.CustomFontPopupDialog;
import com.brirelin.mobile.ecobm.customView.CustomFontSpinnerAdapter;
import com.brirelin.mobile.ecobm.customView.CustomFontTextView;
import com.brirelin.mobile.ecobm.dao.AssoMouvCourantBenneChantierMobile;
import com.brirelin.mobile.ecobm.dao.DetailsMouvement;
import com.brirelin.mobile.ecobm.dao.MouvementCourant;
import com.brirelin.mobile.ecobm.dao.MouvementCourantDao;
import com.brirelin.mobile.ecobm.dao.TypeHorodatage;
import com.brirelin.mobile.ecobm.dao.TypeHorodatageDao;
import com.brirelin.mobile.ecobm.utils.SessionUserUtils;
import com.brirelin.mobile.ecobm.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class HorodatageActivity extends ActivityBase implements VerifCodeBenneTask.VerifCodeBenneTaskFinishedListener {

    private TypeHorodatageDao mTypeHorodatageDao;
    /**
     * Null between attempts; set by isValidChoixTypeHorodatage and cleared by the empty-number,
     * already-used and cancel paths, so the next Valider click reads the type spinner again.
     */
    private TypeHorodatage mTypeHorodatageSelected = null;

    private Spinner spinnerTypeHorodatage, spinnerHeureHorodatage, spinnerMinuteHorodatage;
    private CustomFontTextView tvTypeHorodatage,tv_heure_horodatage,tvViewSep1;
    private CustomFontButton btnAnnuler,btnValider;
    private List<DetailsMouvement> listDetailMouv;

    private MouvementCourantDao mouvCourantDao;
    private MouvementCourant mouvCourant;

    private long clefBon = 0;
    private String numBon = "";
    private CustomFontPopupDialog popupMessageNumBenneVide = null;
    private CustomFontPopupDialog popupMessageConfirmationNumBenne = null;
    private CustomFontPopupDialog popupMessageNumBenneUtilise = null;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Change du titre de l'activity
		txtv_titre_activity.setText(getString(R.string.txt_titre_horodatage));
		
		// Ajout de la vue de l'activity dans le FrameLayout du squelette
		View activity = getLayoutInflater().inflate(R.layout.activity_horodatage, null);
		mFrameLayout.addView(activity);

		// Defaults to 0 when the extra is absent, which the check below treats as missing.
		clefBon  = this.getIntent().getLongExtra("clefBon", 0);
		numBon  = this.getIntent().getStringExtra("numBon");
		
		// A missing key, number or an empty number sends the user to the current-movements list
		// instead of building this screen.
		if(clefBon <= 0 || numBon == null || numBon.equals("")){
			Intent i = new Intent(getApplicationContext(), ListMouvementsCourantsActivity.class);
        	startActivity(i);
		}
		else{
			SessionUserUtils.setCurrentClefBon((int)clefBon);
			SessionUserUtils.setCurrentNumBon(numBon);
			mouvCourant = getMouvementCourantByClefBon(clefBon);
			// Must run before the popups are built, because the confirmation popup's message is
			// composed once from this list by getTexteContenant.
			listDetailMouv = Utils.getListDetailsMouvementsAFinaliser(this, clefBon, mouvCourant.getClefTournee().intValue());
	    	
			initializePopupMessageNumBenneVide();
			initializePopupConfirmationMessageNumBenne();
			initializePopupMessageNumBenneUtilise();
			
			mTypeHorodatageDao = daoSession.getTypeHorodatageDao();
			mouvCourantDao = daoSession.getMouvementCourantDao();
		    			
			spinnerTypeHorodatage = (Spinner) findViewById(R.id.spinnerTypeHorodatage);
			spinnerHeureHorodatage = (Spinner) findViewById(R.id.spinnerHeureHorodatage);
			spinnerMinuteHorodatage = (Spinner) findViewById(R.id.spinnerMinuteHorodatage);
			tvTypeHorodatage = (CustomFontTextView) findViewById(R.id.tvTypeHorodatage);
			tv_heure_horodatage = (CustomFontTextView) findViewById(R.id.tv_heure_horodatage);
			tvViewSep1 = (CustomFontTextView) findViewById(R.id.tvViewSep1);
			btnValider = (CustomFontButton) findViewById(R.id.btnValider);
			btnAnnuler = (CustomFontButton) findViewById(R.id.btnAnnuler);
			
			// Every stored type is offered; an entry whose key is 0 is rejected as "no choice" by
			// isValidChoixTypeHorodatage.
			List<TypeHorodatage> listTypeHorodatage = mTypeHorodatageDao.loadAll();
			CustomFontSpinnerAdapter<TypeHorodatage> mTypeHorodatageAdapter = new CustomFontSpinnerAdapter<TypeHorodatage>(this, listTypeHorodatage);
			spinnerTypeHorodatage.setAdapter(mTypeHorodatageAdapter);
			
			CustomFontSpinnerAdapter<String> heuresAdapter = new CustomFontSpinnerAdapter<String>(this, LIST_HEURES);
			spinnerHeureHorodatage.setAdapter(heuresAdapter);
			
			CustomFontSpinnerAdapter<String> minutesAdapter = new CustomFontSpinnerAdapter<String>(this, LIST_MINUTES);
			spinnerMinuteHorodatage.setAdapter(minutesAdapter);

			btnValider.setOnClickListener(new View.OnClickListener() {				
				@Override
				public void onClick(View v) {
					// First step: interpret the type choice; the else branch below is the second
					// step, recording the time.
					if(mTypeHorodatageSelected == null){
						if(isValidChoixTypeHorodatage()){
							// isValidChoixTypeHorodatage already rejects key 0, so this
							// additionally skips negative keys without any message.
							if(mTypeHorodatageSelected != null && mTypeHorodatageSelected.getClefTypeHorodatage() > 0){
								if(mTypeHorodatageSelected.getIsMAJNumBenne()){
									// If verifNumBenne returns false, the empty-number popup is
									// shown and the selection is cleared so the next click
									// restarts at type choice.
									boolean isValidNumBenne = Utils.verifNumBenne(listDetailMouv, mouvCourant);
									if(!isValidNumBenne){
										popupMessageNumBenneVide.show();				
										mTypeHorodatageSelected = null;
									}
									else{
										// Asynchronous; the selection stays set while the task
										// runs, so a further Valider click reaches the early
										// return in the second step.
										verifCodeBenne();
									}
								}
								else{
									// Switches from type choice to time entry and shows the chosen
									// type's label as the title.
									spinnerTypeHorodatage.setVisibility(View.GONE);
									tvTypeHorodatage.setVisibility(View.GONE);
									
									txtv_titre_activity.setText(mTypeHorodatageSelected.getLibelle());
									tv_heure_horodatage.setVisibility(View.VISIBLE);
									tvViewSep1.setVisibility(View.VISIBLE);
									spinnerHeureHorodatage.setVisibility(View.VISIBLE);
									spinnerMinuteHorodatage.setVisibility(View.VISIBLE);

									String time = SessionUserUtils.getCurrentTime();
									
									// The session time is split on ':', and each part is used
									// directly as a spinner index, e.g. "14:05" selects position
									// 14 and position 5. A non-numeric part makes parseInt throw
									// NumberFormatException.
									String h = time.split(":")[0];
									String m = time.split(":")[1];
									
									spinnerHeureHorodatage.setSelection(Integer.parseInt(h), true);
									spinnerMinuteHorodatage.setSelection(Integer.parseInt(m), true);
								}
							}
						}
						else{
							Toast.makeText(getApplicationContext(), getString(R.string.txt_erreur_choix_type_horodatage), Toast.LENGTH_LONG).show();																	
						}
					}
					else{
						// Types that update container numbers are recorded only from the confirmation popup.
						if(mTypeHorodatageSelected.getIsMAJNumBenne()){
							return;
						}
						// A null or blank spinner selection falls back to "00" for that field.
						String heureHorodatage = "00";
						if(spinnerHeureHorodatage.getSelectedItem() != null && !spinnerHeureHorodatage.getSelectedItem().toString().trim().equals("")){
							heureHorodatage = spinnerHeureHorodatage.getSelectedItem().toString();
						}
						
						String minuteHorodatage = "00";
						if(spinnerMinuteHorodatage.getSelectedItem() != null && !spinnerMinuteHorodatage.getSelectedItem().toString().trim().equals("")){
							minuteHorodatage = spinnerMinuteHorodatage.getSelectedItem().toString();
						}
						
						// E.g. hour "14" and minute "05" give "14:05:00", stored as the log
						// comment.
						String commentaire = heureHorodatage + ":"+minuteHorodatage+":00";
					
						// Event code 18. The boolean is true only when the movement is a
						// prestation not yet transferred to the server.
						Utils.insertLog(HorodatageActivity.this, 0, clefBon, (int)mouvCourant.getClefBenneChantiers(), 18, mouvCourant.getIsPrestation() && !mouvCourant.getIsPrestationTransfertServer(), mouvCourant.getClefMouvCourant(), numBon, "", (int)mTypeHorodatageSelected.getClefTypeHorodatage(), commentaire);
						
						refreshActivity();
					}
				}
			});
			
			btnAnnuler.setOnClickListener(new View.OnClickListener() {				
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		}
	}
	
	/**
	 * Vérifie qu'un type d'horodatage valide a été sélectionné dans la liste de choix
	 */
	private boolean isValidChoixTypeHorodatage() {
		
		// Sets the shared field as a side effect; it stays set when true is returned and becomes
		// null otherwise.
		mTypeHorodatageSelected = (TypeHorodatage)spinnerTypeHorodatage.getSelectedItem();
		if(mTypeHorodatageSelected != null){
			if(mTypeHorodatageSelected != null && mTypeHorodatageSelected.getClefTypeHorodatage() == 0){
				mTypeHorodatageSelected = null;
				return false;
			}
            return true;
        }
		return false;
	}
	
	private void initializePopupMessageNumBenneVide() {
		CustomFontPopupDialog.Builder builder = new CustomFontPopupDialog.Builder(this);
		builder.setTitle("")
		.setMessage(getString(R.string.txt_messageNumBenneVide))
		.setNeutralButton(getString(R.string.txt_ok), HorodatageActivity.this.getOnClickListenerPopupMessageNumBenneVide());
		popupMessageNumBenneVide = builder.create();
		popupMessageNumBenneVide.setCanceledOnTouchOutside(false);
	}

	/**
	 * Builds one line per detail, joined by newlines; an empty list yields "".
	 */
	private String getTexteContenant(){
		String texte = "";
		for(DetailsMouvement detailMouvement : listDetailMouv){
			if(texte != null && !texte.trim().equals("")){
				texte += "\n";
			}
			
			// Example: type "BOX", cubage 10, unit "m3", dropped 123, removed 456 gives " - BOX
			// 10m3 : Dep : 123  - Ret : 456". A compaction detail shows only the removed number as
			// "Num Cont".
			texte += " - ";
			if(detailMouvement.getTypeBenne() != null){
				texte += detailMouvement.getTypeBenne();
			}
			if(texte != null && !texte.trim().equals("")){
				texte += " ";
			}
			texte += detailMouvement.getCubageBenne();
			texte += detailMouvement.getUnite();

			texte += " : ";
			if(detailMouvement.getIsCompactage()){
				texte += "Num Cont : "+detailMouvement.getNumBenneRetirer();
			}
			else{
				texte += "Dep : "+detailMouvement.getNumBenneDeposer();
				texte += "  - Ret : "+detailMouvement.getNumBenneRetirer();
			}
		}
		return texte;
	}
	
	private void initializePopupConfirmationMessageNumBenne() {
		// The container summary is inserted into the resource's format string here, so the message
		// does not change after onCreate.
		String messageConfirmationNumBenne = getString(R.string.txt_messageConfirmationNumBenne, getTexteContenant());
		
		CustomFontPopupDialog.Builder builder = new CustomFontPopupDialog.Builder(this);
		builder.setTitle("")
			   .setMessage(messageConfirmationNumBenne)
			   .setNegativeButton(getString(R.string.txt_annuler), onClickPopupConfirmationCehronumAnnuler())
			   .setPositiveButton(getString(R.string.txt_valider), onClickPopupConfirmationCehronumValider());
		popupMessageConfirmationNumBenne = builder.create();
		popupMessageConfirmationNumBenne.setCanceledOnTouchOutside(false);
	}
	
	private void initializePopupMessageNumBenneUtilise() {
		CustomFontPopupDialog.Builder builder = new CustomFontPopupDialog.Builder(this);
		// Built with an empty message; onVerifDataTaskFinished fills it through updateMessage
		// before each show.
		builder.setTitle("").setMessage("")
			   .setNeutralButton(getString(R.string.txt_ok), HorodatageActivity.this.getOnClickListenerPopupMessageNumBenneUtilise());
		popupMessageNumBenneUtilise = builder.create();
		popupMessageNumBenneUtilise.setBuilder(builder);
		popupMessageNumBenneUtilise.setCanceledOnTouchOutside(false);
	}

	private android.content.DialogInterface.OnClickListener getOnClickListenerPopupMessageNumBenneVide() {
		return new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();									
			}
		};
	}
	
	private android.content.DialogInterface.OnClickListener getOnClickListenerPopupMessageNumBenneUtilise() {
		return new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Clearing the selection makes the next Valider click start again from type
				// choice.
				mTypeHorodatageSelected = null;
				dialog.dismiss();					
			}
		};
	}
	
	private DialogInterface.OnClickListener onClickPopupConfirmationCehronumAnnuler(){
		return new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Cancelling confirmation drops the selection, so nothing is logged and the type
				// must be chosen again.
				mTypeHorodatageSelected = null;
				dialog.dismiss();	
			}
		};
	}
	
	private DialogInterface.OnClickListener onClickPopupConfirmationCehronumValider(){
		return new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// This path takes the device clock at confirmation time, not the hour and minute
				// spinners, which stay hidden in this flow.
				dialog.dismiss();
				Date date = new Date();
				SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
				String heureActuelle = sdf.format(date); 
				// Same event code 18 and prestation flag as the time-entry path; only the time
				// source differs.
				Utils.insertLog(HorodatageActivity.this, 0, clefBon, (int)mouvCourant.getClefBenneChantiers(), 18, mouvCourant.getIsPrestation() && !mouvCourant.getIsPrestationTransfertServer(), mouvCourant.getClefMouvCourant(), numBon, "", (int)mTypeHorodatageSelected.getClefTypeHorodatage(), heureActuelle);
				// Number editing is marked locked, with the transfer flag cleared, before the
				// movement is saved.
				mouvCourant.setIsNumBenneEditionBloque(true);
				mouvCourant.setIsTransfertNumBenneEditionBloque(false);
				mouvCourantDao.insertOrReplace(mouvCourant);
				// Registers the movement's containers after the movement itself is stored.
				Utils.addAssoMouvCourantBenneChantierMobile(mouvCourant, listDetailMouv);
				// The loading panel is shown before refreshData is called.
				findViewById(R.id.loadingPanel).setVisibility(View.VISIBLE);
				refreshData();
			}
		};
	}
	
	protected void verifCodeBenne() {
		// Gathers the container associations of this movement and its details to check in
		// VerifCodeBenneTask.
		List<AssoMouvCourantBenneChantierMobile> listAllBenneChantiers = Utils.getAllBenneChantierToVerif(mouvCourant, listDetailMouv);
        VerifCodeBenneTask verifCodeBenneTaskTask = new VerifCodeBenneTask(this, this, listAllBenneChantiers);
        verifCodeBenneTaskTask.execute();
	}
	
	@Override
	public void onVerifDataTaskFinished(List<AssoMouvCourantBenneChantierMobile> result) {
		// A non-empty result lists containers already in use; the selection is cleared and they
		// are shown in the already-used popup. An empty result goes on to the confirmation popup.
		if(!result.isEmpty()){
			mTypeHorodatageSelected = null;
			String messagePopup = getString(R.string.txt_messageContenantDejaUtilise, Utils.getTextContenantUtilise(result));
			Log.e("Ecobm","messagePopup = "+messagePopup);
			popupMessageNumBenneUtilise.updateMessage(messagePopup);
			popupMessageNumBenneUtilise.show();
		}
		else{
			popupMessageConfirmationNumBenne.show();
		}
	}

}
