/*
 * Shows the detail lines of every service sheet linked to one bon, one line per page, and saves
 * each value as a BonFichePrestation row as soon as it changes. onCreate reads the bon key from
 * the intent and loads all detail lines into one flat list. It then wires the previous/next
 * buttons and calls afficherFichePrestation. That method rebuilds a grid for the line at
 * indexFicheAffiche: a text field for type 1 or 2, a checkbox for type 3, or a spinner for type 4.
 * The buttons move that index, update a session-wide "filled" flag, and finish the activity at
 * either end. A barcode scan reaches the current text field through onActivityResult, which finds
 * the field by the view id that was set to the page index.
 */
package com.brirelin.mobile.ecobm.vues;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.controllers.ECOBMApplication;
import com.brirelin.mobile.ecobm.customView.CustomFontButton;
import com.brirelin.mobile.ecobm.customView.CustomFontCheckBox;
import com.brirelin.mobile.ecobm.customView.CustomFontEditText;
import com.brirelin.mobile.ecobm.customView.CustomFontSpinnerAdapter;
import com.brirelin.mobile.ecobm.customView.CustomFontTextView;
import com.brirelin.mobile.ecobm.dao.BonFichePrestation;
import com.brirelin.mobile.ecobm.dao.BonFichePrestationDao;
import com.brirelin.mobile.ecobm.dao.FichePrestation;
import com.brirelin.mobile.ecobm.dao.FichePrestationDao;
import com.brirelin.mobile.ecobm.dao.FichePrestationDetail;
import com.brirelin.mobile.ecobm.dao.FichePrestationDetailDao;
import com.brirelin.mobile.ecobm.dao.ListFichePrestation;
import com.brirelin.mobile.ecobm.dao.ListFichePrestationDao;
import com.brirelin.mobile.ecobm.utils.SessionUserUtils;

import java.util.ArrayList;
import java.util.List;

public class FichePrestationParPageActivity extends ActivityBase {

	/**
	 * DAO for the allowed values of list-type fields (type 4), used by
	 * getListFichePrestationInterne.
	 */
	private ListFichePrestationDao listFichePrestationDao;
	
	/**
	 * Sheets of the current bon; the list is created in onCreate only when the bon has sheets.
	 */
	private List<FichePrestation> listFichePrestation; 
	/**
	 * Detail lines of all the bon's sheets in load order; each entry is one page, and
	 * indexFicheAffiche selects the one shown.
	 */
	private List<FichePrestationDetail> listFichePrestationDetail = new ArrayList<FichePrestationDetail>(); 
	
	/**
	 * Bon key taken from the intent extra "clefBon"; it stays 0 when the extra is missing, and
	 * then onCreate builds nothing beyond the inflated frame.
	 */
	private long clefBon = 0; 
	/**
	 * Position of the shown page in listFichePrestationDetail; it is also given as the view id of
	 * that page's text field.
	 */
	private int indexFicheAffiche = 0; 
	/**
	 * Page index, and so view id, of the text field whose barcode button was pressed;
	 * onActivityResult looks the field up with it.
	 */
	private int champsCourantCB; 

	/**
	 * Raw float text sizes read from resources: one for labels and fields, one for the barcode
	 * button.
	 */
	private float txtSize;
	private float txtSizeCB; 

	/**
	 * llPrincipale receives the rebuilt grid of each page; clicking either container hides the
	 * keyboard.
	 */
	private LinearLayout llPrincipale;  
	private RelativeLayout layoutFicheArt;
	CustomFontButton btnSuivant ; 
	CustomFontButton btnPrecedent ; 

	private BonFichePrestationDao bonFichePrestationDao;
	private FichePrestationDetailDao fichePrestationDetailDao;

	/**
	 * Inflates the layout into the base activity's frame, reads the bon key, loads the detail
	 * lines and shows the first page. Without a positive key it returns before any listener is set
	 * or any page is shown.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		txtv_titre_activity.setText(getString(R.string.txt_fiche_prestation));    
		View contentView = getLayoutInflater().inflate(R.layout.activity_fiche_prestation_par_page, null, false);
		mFrameLayout.addView(contentView);

		toolbar.setBackgroundColor(getResources().getColor(R.color.ab_fond_reouge_droite));	

		TypedValue value = new TypedValue();
		// The values are read with getFloat, so these resources must be stored as plain float
		// items; setTextSize later treats them as sp.
		getResources().getValue(R.dimen.testdim_text_size_global_dynamique, value, true);
		txtSize = value.getFloat();

		value = new TypedValue();
		getResources().getValue(R.dimen.testdim_text_size_global_dynamique_cb, value, true);
		txtSizeCB = value.getFloat();

		fichePrestationDetailDao = daoSession.getFichePrestationDetailDao();
		bonFichePrestationDao = daoSession.getBonFichePrestationDao();
		listFichePrestationDao = daoSession.getListFichePrestationDao(); 

		clefBon = getIntent().getLongExtra("clefBon",0); 
		if(clefBon > 0){
			// The key is narrowed to int for the session store, so only its low 32 bits are kept
			// for keys beyond the int range.
			SessionUserUtils.setCurrentClefBon(((int) clefBon));
			llPrincipale = (LinearLayout) findViewById(R.id.detailsFicheArticle); 	
			layoutFicheArt = (RelativeLayout) findViewById(R.id.idLayoutFicheArt);	

			llPrincipale.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					ActivityBase.hideKeyboard(FichePrestationParPageActivity.this);
				}	
			});

			layoutFicheArt.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					ActivityBase.hideKeyboard(FichePrestationParPageActivity.this);
				}	
			});
			
			// When the bon has sheets, the lists are filled with all the detail lines of all its
			// sheets, one after the other.
			if(isFichePrestationExist(clefBon)){
				if(listFichePrestation == null){
					listFichePrestation = new ArrayList<FichePrestation>(); 
				}
				if(listFichePrestationDetail == null){
					listFichePrestationDetail = new ArrayList<FichePrestationDetail>(); 
				}
				getListFichePrestation(clefBon);
			}
			
			btnPrecedent = (CustomFontButton) findViewById(R.id.btnPrecedent);
			btnSuivant = (CustomFontButton) findViewById(R.id.btnSuivant);
			
			// Initial labels only; afficherFichePrestation at the end of onCreate resets both
			// buttons again.
			if(indexFicheAffiche == 0){
				btnPrecedent.setText(getString(R.string.txt_annuler));
			}else if(indexFicheAffiche == (listFichePrestationDetail.size()-1)){
				btnSuivant.setText(getString(R.string.txt_valider)); 
			}

			
			Log.e("Ecobm", "listFicheArticleDetail.size() = "+listFichePrestationDetail.size()); 
			Log.e("Ecobm", "indexFicheAffiche = "+indexFicheAffiche); 
			
			// Computes the "filled" flag for the current page, then steps back one page, or closes
			// the screen from the first page.
			btnPrecedent.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					vibrate();
					
					if(listFichePrestationDetail.isEmpty()){
						finish();
						return;
					}
					FichePrestationDetail fichePrestationDetailTmp = listFichePrestationDetail.get(indexFicheAffiche);
					boolean fichePrestationIsRemplit = true;
					// On the first page the flag restarts at true; on later pages it carries the
					// value saved by earlier clicks, so it accumulates along the walk.
					if(indexFicheAffiche != 0){
						fichePrestationIsRemplit = SessionUserUtils.isInfosFichePrestationRemplit();
					}
					
					BonFichePrestation bFPrest = getBonFichePrestationByClef(fichePrestationDetailTmp.getClefFichePrestation(), fichePrestationDetailTmp.getClefBon());
					
					// `true & x` keeps x and `false & x` gives false, so the flag becomes "earlier
					// pages filled AND this page's Valeur is not blank". A checkbox page stores
					// "0" or "1", so it always counts as filled here.
					if(bFPrest.getValeur() != null && !bFPrest.getValeur().trim().isEmpty()){
						fichePrestationIsRemplit = true & fichePrestationIsRemplit;
					}else{
						fichePrestationIsRemplit = false & fichePrestationIsRemplit;
					}

					SessionUserUtils.setInfosFichePrestationRemplit(fichePrestationIsRemplit);
					
					Log.e("Ecobm", "SessionUserUtils.isInfosFichePrestationRemplit() = "+SessionUserUtils.isInfosFichePrestationRemplit());
					if(indexFicheAffiche == 0){
						finish();
					}else{
						indexFicheAffiche--;
						afficherFichePrestation();
					}
				}
			});
			// Same flag logic as the previous button, then moves forward or finishes on the last
			// page. Example with values "5", "" and "a": the flag is true after page 0, false
			// after page 1, and still false when page 2 finishes.
			btnSuivant.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					vibrate();
					if(listFichePrestationDetail.isEmpty()){
						finish();
						return;
					}
					FichePrestationDetail fichePrestationDetailTmp = listFichePrestationDetail.get(indexFicheAffiche);
					
					boolean fichePrestationIsRemplit = true;
					if(indexFicheAffiche != 0){
						fichePrestationIsRemplit = SessionUserUtils.isInfosFichePrestationRemplit();
					}
					
					BonFichePrestation bFPrest = getBonFichePrestationByClef(fichePrestationDetailTmp.getClefFichePrestation(), fichePrestationDetailTmp.getClefBon());
					
					if(bFPrest.getValeur() != null && !bFPrest.getValeur().trim().isEmpty()){
						fichePrestationIsRemplit = true & fichePrestationIsRemplit;
					}else{
						fichePrestationIsRemplit = false & fichePrestationIsRemplit;
					}

					SessionUserUtils.setInfosFichePrestationRemplit(fichePrestationIsRemplit);
					
					Log.e("Ecobm", "SessionUserUtils.isInfosFichePrestationRemplit() = "+SessionUserUtils.isInfosFichePrestationRemplit());

					if(indexFicheAffiche == (listFichePrestationDetail.size()-1)){
						finish(); 
					}else{
						indexFicheAffiche++;
						afficherFichePrestation();
					}
				}
			});
			// Shows the page at index 0, or only sets the button labels when no detail was loaded.
			afficherFichePrestation();
		}
	}

	/**
	 * Récupérer les fiches prestations associés au bon en cours
	 * @param clefBon
	 */
	private void getListFichePrestation(long clefBon){
		// Selects the sheets whose ClefBon equals the key, reloads each through the DAO by the id
		// in column 0, and appends that sheet's detail lines, matched by its bon and container
		// type.
		FichePrestationDao fichePrestationDao = ECOBMApplication.getInstance().getDaoSession().getFichePrestationDao();
		// This query goes through the application's database, while the other queries in this
		// class use the inherited db field.
		SQLiteDatabase db = ECOBMApplication.getInstance().getDb();
		String query = "";
		query = FichePrestationDao.Properties.ClefBon.columnName + "='" + clefBon + "'";
		String[] columns = fichePrestationDao.getAllColumns();
		Cursor cursor = db.query(fichePrestationDao.getTablename(), columns, query, null, null, null, null);
		if (cursor != null && cursor.moveToFirst()) {
			do {
				FichePrestation fichePrestation = fichePrestationDao.load(cursor.getLong(0));
				if (fichePrestation != null) {
					listFichePrestation.add(fichePrestation); 
					listFichePrestationDetail.addAll(getDetailFichePrestationByClef(fichePrestation.getClefBon(), fichePrestation.getClefTypeContenant()));
				}
			} while (cursor.moveToNext());
		}
		cursor.close();
	}

	/**
	 * récupérer le detail de la fiche prestation 
	 * @param clefBon
	 * @param clefTypeContenant
	 */
	private List<FichePrestationDetail> getDetailFichePrestationByClef(long clefBon, long clefTypeContenant){
		// Returns every detail row matching both the bon key and the container type, each loaded
		// by its column-0 id. The order is whatever the query returns, because no ORDER BY is
		// given.
		List<FichePrestationDetail> listFicheArticleDetail2 = new ArrayList<FichePrestationDetail>();
		String query = "";
		query += FichePrestationDetailDao.Properties.ClefBon.columnName +"="+clefBon ;
		query += " AND " ;
		query += FichePrestationDetailDao.Properties.ClefTypeContenant.columnName +"="+clefTypeContenant ;
		String[] columns = fichePrestationDetailDao.getAllColumns();
		Cursor csCtmCode = db.query(fichePrestationDetailDao.getTablename(),columns, query, null, null, null, null);
		if (csCtmCode != null && csCtmCode.moveToFirst()) {
			do {
				FichePrestationDetail cm = fichePrestationDetailDao.load(csCtmCode.getLong(0));
				listFicheArticleDetail2.add(cm);
			} while (csCtmCode.moveToNext());
		} 
		csCtmCode.close();
		return listFicheArticleDetail2; 
	}

	/**
	 *Affichage des caractéristiques d'une ligne (détails) d'une fiche prestation 
	 */
	private void afficherFichePrestation(){
		// Labels are reset first, so a page reached from an end shows the plain labels again.
		// Because of the else-if, a single-page list shows Annuler and Suivant, yet Suivant still
		// finishes because index 0 is the last index.
		btnPrecedent.setText(getString(R.string.txt_precedent));
		btnSuivant.setText(getString(R.string.txt_suivant));
		if(indexFicheAffiche == 0){
			btnPrecedent.setText(getString(R.string.txt_annuler));
		}else if(indexFicheAffiche == (listFichePrestationDetail.size()-1)){
			btnSuivant.setText(getString(R.string.txt_valider)); 
		}
		// With no detail lines only the labels change, and the container keeps its current
		// content.
		if(listFichePrestationDetail.isEmpty()){
			return;
		}
		final FichePrestationDetail fichePrestationDetailTmp = listFichePrestationDetail.get(indexFicheAffiche);
		// Gets the stored row for this field, or a new empty entity. The keys copied below let a
		// new entity be saved under the right field and bon on its first write.
		final BonFichePrestation bFPrest = getBonFichePrestationByClef(fichePrestationDetailTmp.getClefFichePrestation(), fichePrestationDetailTmp.getClefBon());
		bFPrest.setLibelle(fichePrestationDetailTmp.getLibelle());
		bFPrest.setClefFichePrestation(fichePrestationDetailTmp.getClefFichePrestation());
		bFPrest.setClefBon(fichePrestationDetailTmp.getClefBon());
		bFPrest.setClefTypeChamp(fichePrestationDetailTmp.getClefTypeChamp());

		if(fichePrestationDetailTmp.getLibelle() != null ){
			bFPrest.setLibelle(fichePrestationDetailTmp.getLibelle());
		}else{
			bFPrest.setLibelle(""); 
		}

		// One row with three columns: label, input, and the barcode button when the line allows
		// scanning.
		GridLayout gl = new GridLayout(this); 
		gl.setBackgroundColor(getResources().getColor(R.color.txt_titre_activity));
		gl.setOrientation(GridLayout.HORIZONTAL);
		gl.setColumnCount(3); 

		CustomFontTextView tvLibelleChamp =  new CustomFontTextView(this);
		tvLibelleChamp.setText(fichePrestationDetailTmp.getLibelle()+" : ");
		tvLibelleChamp.setGravity(Gravity.BOTTOM);
		tvLibelleChamp.setPadding(0, 5, 0, 5);
		tvLibelleChamp.setWidth((int)getResources().getDimension(R.dimen.dim_width_libelle));	
		tvLibelleChamp.setTextSize(txtSize);
		gl.addView(tvLibelleChamp);

		// Type 1 is a numeric field and type 2 a text field; both share one text-field layout.
		if((fichePrestationDetailTmp.getClefTypeChamp() == 1) ||(fichePrestationDetailTmp.getClefTypeChamp() ==2)){
			String valeur = ""; 
			// Prefers the column matching the type and falls back to the generic Valeur. Example:
			// type 1 with ValeurDouble null and Valeur "12" shows "12".
			if((bFPrest != null) && (fichePrestationDetailTmp.getClefTypeChamp() == 1) && bFPrest.getValeurDouble() != null){
				valeur = bFPrest.getValeurDouble(); 
			}else if((bFPrest != null) && (fichePrestationDetailTmp.getClefTypeChamp() == 2) && bFPrest.getValeurVarchar() != null){
				valeur = bFPrest.getValeurVarchar(); 
			}else if((bFPrest != null) && bFPrest.getValeur() != null){
				valeur = bFPrest.getValeur(); 
			}

			final CustomFontEditText editTextVal = new CustomFontEditText(this);
			editTextVal.setImeOptions(EditorInfo.IME_ACTION_DONE);
			editTextVal.setSingleLine(true);
			editTextVal.setText(valeur);
			// Without a barcode button, the field also takes the button's width plus 10 px,
			// matching the button's 10 px left margin below, so the rows line up.
			int dimenDyn = (int)getResources().getDimension(R.dimen.dim_width_edit_text);
			// sans bouton code-barre, le champ prend aussi la place du bouton
			if(!fichePrestationDetailTmp.getIsLectureCB()){
				dimenDyn = dimenDyn + (int)getResources().getDimension(R.dimen.dim_width_btn_cb) + 10; 
			}
			editTextVal.setMinWidth(dimenDyn);
			editTextVal.setMaxWidth(dimenDyn);
			editTextVal.setTextSize(txtSize);
			editTextVal.setWidth(dimenDyn);
			// Only the current page's field exists at a time, because the grid is replaced on each
			// page change, so the index is unique as an id.
			editTextVal.setId(indexFicheAffiche);

			if(fichePrestationDetailTmp.getClefTypeChamp() == 1){
				editTextVal.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);

			}

			// The watcher is added after the initial setText, so showing a stored value does not
			// save it. Later typing, and scan results set by onActivityResult, save on every
			// change.
			editTextVal.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {}
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,int after) {}

				@Override
				public void afterTextChanged(Editable s) {
					String valSaisie = ""; 
					// trim never returns null, so this only turns a blank entry into "".
					if((s.toString().trim() != null) && (!s.toString().trim().equals(""))){
						valSaisie = s.toString().trim(); 
					}

					// Writes the value into the column for its type, clears the other typed
					// column, and mirrors it into Valeur, which the previous/next checks read.
					if(fichePrestationDetailTmp.getClefTypeChamp() == 1){
						bFPrest.setValeurDouble(valSaisie);
						bFPrest.setValeurVarchar(""); 
						bFPrest.setValeur(valSaisie);
					}else if(fichePrestationDetailTmp.getClefTypeChamp() == 2){
						bFPrest.setValeurVarchar(valSaisie);
						bFPrest.setValeurDouble(""); 
						bFPrest.setValeur(valSaisie);
					}

					// Saved at each keystroke, so the row always holds the latest text even if the
					// page is left without any button.
					ECOBMApplication.getInstance().getDaoSession().getBonFichePrestationDao().insertOrReplace(bFPrest); 
				}			
			});

			gl.addView(editTextVal);
			// The barcode button exists only for lines flagged for scanning; it has fixed size and
			// a 10 px left margin.
			if(fichePrestationDetailTmp.getIsLectureCB() == true){
				CustomFontButton codeBarre = new CustomFontButton(getApplicationContext());
				codeBarre.setText(getString(R.string.txt_codebarre));
				GridLayout.LayoutParams param =new GridLayout.LayoutParams();
				param.width = (int)getResources().getDimension(R.dimen.dim_width_btn_cb);
				param.height = (int)getResources().getDimension(R.dimen.dim_height_btn_cb);
				param.setMargins(10, 0, 0, 0);
				codeBarre.setLayoutParams(param);
				codeBarre.setTextSize(txtSizeCB);
				codeBarre.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Records which page's field should receive the scan before handing over
						// to the scanner.
						champsCourantCB = indexFicheAffiche; 
						IntentIntegrator scanIntegrator = new IntentIntegrator(FichePrestationParPageActivity.this);
						// Only one-dimensional barcode formats are accepted, with no beep and a
						// barcode image requested in the result.
						scanIntegrator.setDesiredBarcodeFormats(IntentIntegrator.ONE_D_CODE_TYPES);
						scanIntegrator.setBeepEnabled(false);
						scanIntegrator.setBarcodeImageEnabled(true);
						scanIntegrator.initiateScan();
					}
				});
				gl.addView(codeBarre);
			}
		}else if(fichePrestationDetailTmp.getClefTypeChamp() == 3){
			// The checkbox is shown with the stored boolean. The row is then saved with that
			// boolean until the box is clicked.
			boolean valBool = false; 
			if((bFPrest != null) && (fichePrestationDetailTmp.getClefTypeChamp() == 3) ){
				valBool = bFPrest.getValeurBool(); 
			}
			final CustomFontCheckBox checkBox = new CustomFontCheckBox(this);
			checkBox.setButtonDrawable(getResources().getDrawable(R.drawable.checkbox_selector));
			checkBox.setWidth((int)getResources().getDimension(R.dimen.dim_width_edit_text));	
			checkBox.setChecked(valBool);
			bFPrest.setValeurBool(valBool);
			// Valeur mirrors the boolean as "1" or "0", and the typed text columns are emptied.
			bFPrest.setValeur(valBool ? "1" : "0"); 
			bFPrest.setValeurVarchar("");
			bFPrest.setValeurDouble(""); 
			ECOBMApplication.getInstance().getDaoSession().getBonFichePrestationDao().insertOrReplace(bFPrest);
			// Each click stores the box's new state in the same columns and saves the row at once.
			checkBox.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Log.e("Ecobm", "checkBox setOnClickListener called");
					if(checkBox.isChecked() == true){
						bFPrest.setValeurBool(true);
						bFPrest.setValeur("1"); 

					}else{
						bFPrest.setValeurBool(false);
						bFPrest.setValeur("0"); 
					}
					bFPrest.setValeurVarchar("");
					bFPrest.setValeurDouble(""); 
					ECOBMApplication.getInstance().getDaoSession().getBonFichePrestationDao().insertOrReplace(bFPrest);
				}
			});
			gl.addView(checkBox);	
		}else if(fichePrestationDetailTmp.getClefTypeChamp() == 4){
			// -1 means the list has no entries. Otherwise, this is the first entry whose trimmed
			// label equals the stored value, or 0 when none does.
			int positionToSelect = -1; 
			// Allowed values are looked up by the detail's sheet key; an empty result leaves
			// positionToSelect at -1 and nothing is saved.
			List<ListFichePrestation> listFichePrestationInterne = getListFichePrestationInterne(fichePrestationDetailTmp.getClefFichePrestation()); 
			if (listFichePrestationInterne.size()>0) {
				positionToSelect = 0; 
				if((bFPrest != null) && bFPrest.getValeur() != null){
					// Counts entries until a trimmed label matches the stored value. Example:
					// labels A, B, C with stored " B " stop at 1; stored "Z" runs to 3 and is
					// reset to 0 below.
					for (ListFichePrestation lFPInterne : listFichePrestationInterne) {
						if((lFPInterne != null) && (lFPInterne.getLibelle() != null) && lFPInterne.getLibelle().trim().equals(bFPrest.getValeur().trim())){
							break; 
						}
						positionToSelect++; 
					}
					if(positionToSelect >= listFichePrestationInterne.size()){
						positionToSelect = 0;
					}
				} 
				// When the list has entries, the label to select is saved as the value when the
				// page is shown.
				bFPrest.setValeurVarchar(listFichePrestationInterne.get(positionToSelect).getLibelle());
				bFPrest.setValeur(listFichePrestationInterne.get(positionToSelect).getLibelle());
				bFPrest.setValeurDouble("");
				bFPrest.setValeurBool(false); 
				ECOBMApplication.getInstance().getDaoSession().getBonFichePrestationDao().insertOrReplace(bFPrest);
			} 
			// The adapter is built even when the list is empty.
			CustomFontSpinnerAdapter<ListFichePrestation> dataAdapter = new CustomFontSpinnerAdapter<ListFichePrestation>(this, listFichePrestationInterne);
			LayoutInflater layoutInflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final Spinner spinner = (Spinner) layoutInflater.inflate(R.layout.inflate_spinner, null);   
			spinner.setAdapter(dataAdapter);
			spinner.setSelection(positionToSelect, true);
			spinner.setGravity(Gravity.TOP); 
			spinner.setOnItemSelectedListener(new OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
						long arg3) {
					Log.e("Ecobm", "spinner setOnClickListener called");
					// Reads the chosen entry from the spinner itself, then stores its label in
					// both ValeurVarchar and Valeur and saves.
					ListFichePrestation listFPInterne = (ListFichePrestation) spinner.getSelectedItem();
					if(listFPInterne != null){
						bFPrest.setValeurVarchar(listFPInterne.getLibelle());
						bFPrest.setValeur(listFPInterne.getLibelle());
						bFPrest.setValeurDouble("");
						bFPrest.setValeurBool(false); 
						ECOBMApplication.getInstance().getDaoSession().getBonFichePrestationDao().insertOrReplace(bFPrest);
					}
				}
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {;}
			});
			gl.addView(spinner);			
		}

		// Removing the old grid also removes the previous page's text field, so its id can no
		// longer be found by a later scan result.
		llPrincipale.removeAllViewsInLayout();
		llPrincipale.addView(gl);
		// Hides the keyboard so a new page does not open with it raised.
		hideKeyboard(FichePrestationParPageActivity.this); 
	}

	/**
	 * Récupérer les valeurs possibles d'un champ liste de la fiche prestation
	 */
	private List<ListFichePrestation> getListFichePrestationInterne(long clefFichePrestation) {
		// Loads every allowed value whose ClefFichePrestation equals the key, each by its column-0
		// id, skipping ids the DAO cannot load; returns an empty list when none match.
		final List<ListFichePrestation> listFichePrestationTmp = new ArrayList<ListFichePrestation>(); 
		final String[] allColumns = listFichePrestationDao.getAllColumns();
		String where = "";
		where = ListFichePrestationDao.Properties.ClefFichePrestation.columnName + "='" + clefFichePrestation + "'";
		Cursor cursor = db.query(listFichePrestationDao.getTablename(),allColumns, where, null, null, null, null);
		if (cursor != null && cursor.moveToFirst()) {
			do {
				ListFichePrestation listFicheTmp = listFichePrestationDao.load(cursor.getLong(0));
				if (listFicheTmp != null) {
					listFichePrestationTmp.add(listFicheTmp);
				}
			} while (cursor.moveToNext());
		}
		cursor.close();
		return listFichePrestationTmp;
	}

	/**
	 * Récupérer la valeur saisie pour un champ du bon, ou une nouvelle si aucune n'existe
	 */
	private BonFichePrestation getBonFichePrestationByClef(long clefFichePrestation, long clefBon){
		// Returns the first row matching both keys, loaded by its column-0 id, or a new unsaved
		// entity when no row matches.
		BonFichePrestation bonFichePrestation = new BonFichePrestation(); 
		String where = ""; 
		String colonne1 = BonFichePrestationDao.Properties.ClefFichePrestation.columnName;
		String colonne2 =BonFichePrestationDao.Properties.ClefBon.columnName; 
		where += colonne1 +"="+clefFichePrestation ;
		where += " AND " ; 
		where += colonne2 +"="+clefBon ;
		Cursor csrBon = db.query(bonFichePrestationDao.getTablename(), bonFichePrestationDao.getAllColumns(), where, null, null, null, null);
		if (csrBon != null && csrBon.moveToFirst()) {
			bonFichePrestation = bonFichePrestationDao.load(csrBon.getLong(0));
		}
		csrBon.close();
		return bonFichePrestation;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// The ZXing parser returns null for results not produced by its scanner, and in that case
		// the base class handles the result.
		IntentResult scanningResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
		if (scanningResult != null) {
			// Null contents means the scan was cancelled or returned nothing, which is reported
			// with a toast.
			if(scanningResult.getContents() == null){
				Toast.makeText(getApplicationContext(), getString(R.string.txt_msg_probleme_scan), Toast.LENGTH_SHORT).show();
			}else{
				Log.e("Ecobm", "FORMAT DU SCAN : "+scanningResult.getFormatName());
				Log.e("Ecobm", "RESULT SCAN : "+scanningResult.getContents());
				// Looks up the field by the recorded page index. If the user changed pages during
				// the scan, no view has that id and the text is dropped. setText fires the field's
				// watcher, which saves the value.
				EditText t1 = (EditText) findViewById(champsCourantCB); 
				if(t1 != null){
					t1.setText(scanningResult.getContents().trim());
				}
			}
		}else{
			super.onActivityResult(requestCode, resultCode, intent);
		}
		// Separate path for request code 0, reading the raw SCAN_RESULT extra; a blank result is
		// ignored, and a cancelled scan shows the same toast.
		if (requestCode == 0) {
			if (resultCode == RESULT_OK) {
				String contenu = intent.getStringExtra("SCAN_RESULT");
				if((contenu != null) && (!contenu.trim().equals(""))){
					EditText t2 = (EditText) findViewById(champsCourantCB); 
					if(t2 != null){
						t2.setText(contenu.trim());
					}
				}
			} else if (resultCode == RESULT_CANCELED) {
				Toast.makeText(getApplicationContext(), getString(R.string.txt_msg_probleme_scan), Toast.LENGTH_SHORT).show();
			}
		}
	}
}
