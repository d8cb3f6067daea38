/*
 * Lets the driver record one weighing ticket for a tour: net weight, ticket number, kilometres and
 * outlet, plus photos taken in CameraActivity. onCreate reads the tour key and the
 * current-movement key from the Intent. It loads the weighings already stored for them and the
 * last processed movement, restores any form values parked in SessionUserUtils, and wires the
 * three buttons. Before the camera opens, the form values are copied into SessionUserUtils and
 * this activity finishes, so the values survive the round trip; validating or cancelling clears
 * them. The key from Utils.getPossibleTicketPesee names the photo folder and becomes the id of the
 * saved PeseeTournee row.
 */
package com.brirelin.mobile.ecobm.vues;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.customView.CustomFontButton;
import com.brirelin.mobile.ecobm.customView.CustomFontEditText;
import com.brirelin.mobile.ecobm.customView.CustomFontTextView;
import com.brirelin.mobile.ecobm.customView.ImageAdapter;
import com.brirelin.mobile.ecobm.dao.Exutoire;
import com.brirelin.mobile.ecobm.dao.ExutoireDao;
import com.brirelin.mobile.ecobm.dao.MouvementCourant;
import com.brirelin.mobile.ecobm.dao.PeseeTournee;
import com.brirelin.mobile.ecobm.dao.PeseeTourneeDao;
import com.brirelin.mobile.ecobm.utils.SessionUserUtils;
import com.brirelin.mobile.ecobm.utils.Utils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Classe permettant d'afficher la liste des pesées de la tournée
 */

public class PeseeTourneeActivity extends ActivityBase {

    private PeseeTourneeDao mPeseeTourneeDao;

    /**
     * Weighings already recorded for this tour and movement; filled in onCreate and read by
     * createTableLayout, which builds one table row for each.
     */
    private List<PeseeTournee> mPeseeTourneeList;
    private CustomFontButton btnAnnuler,btnValider,btnCamera;
    private CustomFontEditText txtPoidsNet,txtNumTicket, txtKm;

    /**
     * Both keys come from the Intent with 0 as the default, and onCreate sets up the form only
     * when both are positive.
     */
    private int clefTournee = 0;
    private long clefMouvCourant = 0;

    private AutoCompleteTextView autoCompleteExutoire;

    /**
     * Outlet for the ticket, and isValidData rejects the form while it is null. It is set in turn
     * from the movement, from the session copy, then from a dropdown pick.
     */
    private Exutoire mExutoire = null;
    private ExutoireDao exutoireDao;

    private TableLayout tblPesee;

    private ScrollView svListPesee;

    private RecyclerView photoRecyclerView;

    private MouvementCourant mouvementCourant;

    /**
     * Movement returned by Utils.getBonTourneePesee; its note number names the photo folder, and
     * its key goes on the saved weighing and to the camera.
     */
    private MouvementCourant lastMouvCourantTraite;

    /**
     * Key proposed for the next ticket, used as the photo subfolder name and as the id of the
     * saved row.
     */
    private long clefPossibleTicketPesee;

    /**
     * Root of the photo folders, which follow the pattern storagePath/numBon/tp/ticket key.
     */
    private String storagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        txtv_titre_activity.setText(getString(R.string.ttl_pesee_tournee));

        LayoutInflater inflater = (LayoutInflater) this.getLayoutInflater();
        View contentView = inflater.inflate(R.layout.activity_pesee_tournee, null, false);
        mFrameLayout.addView(contentView);

        //initialisation DAO
        mPeseeTourneeDao = daoSession.getPeseeTourneeDao();
        exutoireDao = daoSession.getExutoireDao();

        btnAnnuler = (CustomFontButton) findViewById(R.id.btnAnnuler);
        btnValider = (CustomFontButton) findViewById(R.id.btnValider);
        txtPoidsNet = (CustomFontEditText) findViewById(R.id.txtPoidsNet);
        txtNumTicket = (CustomFontEditText) findViewById(R.id.txtNumTicket);
        txtKm = (CustomFontEditText) findViewById(R.id.txtKm);
        tblPesee = (TableLayout) findViewById(R.id.tblPesee);
        autoCompleteExutoire = (AutoCompleteTextView) findViewById(R.id.autoCompleteExutoire);
        svListPesee = (ScrollView) findViewById(R.id.svListPesee);
        photoRecyclerView = (RecyclerView) findViewById(R.id.photoRecyclerView);
        btnCamera = (CustomFontButton) findViewById(R.id.btnCamera);

        //Chemin de stockage des photos
        File extFileDir = getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is unavailable, and the photo paths
        // cannot be built without it. Setup then stops here, with no data loaded and no listener
        // attached.
        if(extFileDir == null)
        {
            return;
        }else {
            storagePath = extFileDir.getAbsolutePath();
        }
        clefTournee = this.getIntent().getIntExtra("clefTournee",0);
        clefMouvCourant = this.getIntent().getLongExtra("clefMouvCourant",0);
        clefPossibleTicketPesee = Utils.getPossibleTicketPesee();
        // A launch that lacks either key takes the else branch and goes back to the movement list.
        if(clefTournee> 0 && clefMouvCourant > 0 ) {
            mouvementCourant = Utils.getMouvementCourantTournee(clefTournee, clefMouvCourant);

                mPeseeTourneeList = Utils.getListPeseeTourneeByClefTournee(clefTournee, clefMouvCourant);
                lastMouvCourantTraite = Utils.getBonTourneePesee(clefTournee, clefMouvCourant);
                Log.e("Ecobm","PeseeTourneeActivity - clefTournee = "+clefTournee);
                Log.e("Ecobm","PeseeTourneeActivity - mouvementCourant.id"+mouvementCourant.getId());
                Log.e("Ecobm","PeseeTourneeActivity - lastMouvCourantTraite.clefBon = "+lastMouvCourantTraite.getClefBon());
                Log.e("Ecobm","PeseeTourneeActivity - clefPossibleTicketPesee = "+clefPossibleTicketPesee);


            // Suggestions appear only after two characters are typed.
            autoCompleteExutoire.setThreshold(2);
            ArrayAdapter<Exutoire> exutoireArrayAdapter = new ArrayAdapter<>(PeseeTourneeActivity.this, android.R.layout.simple_dropdown_item_1line, Utils.getListExutoire(PeseeTourneeActivity.this, true , null));
            exutoireArrayAdapter.setDropDownViewResource(android.R.layout.simple_list_item_1);
            autoCompleteExutoire.setAdapter(exutoireArrayAdapter);


            // When the movement already names an outlet, that outlet pre-fills the field. A
            // minimal Exutoire holding only its key and name is enough for savePeseeTournee.
            if(mouvementCourant.getClefExutoire() > 0){
                autoCompleteExutoire.setText(mouvementCourant.getNomExutoire());
                mExutoire = new Exutoire();
                mExutoire.setClefExutoireMobile(mouvementCourant.getClefExutoire());
                mExutoire.setNomExutoireMobile(mouvementCourant.getNomExutoire());
            }

            autoCompleteExutoire.setOnItemClickListener(new AdapterView.OnItemClickListener(){
                public void onItemClick(AdapterView<?> adapter,
                                        View view, int position, long arg) {
                    autoCompleteExutoire.requestFocus();
                    autoCompleteExutoire.setSelection(0);
                    InputMethodManager inputManager = (InputMethodManager)getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,0);

                    // Only a picked item sets the outlet, so text typed without a pick leaves
                    // mExutoire unchanged.
                    mExutoire = (Exutoire) adapter.getAdapter().getItem(position);
                }
            });

            // This runs after the movement default, so an outlet parked before the camera opened
            // takes precedence over the movement's own outlet.
            if(SessionUserUtils.getExutoireTicketPesee() != null){
                autoCompleteExutoire.setText(SessionUserUtils.getExutoireTicketPesee().getNomExutoireMobile());
                mExutoire = SessionUserUtils.getExutoireTicketPesee();
            }


            // Restores the values parked by the camera button, so a return from CameraActivity
            // shows what was typed. Cancel and save set them back to empty strings.
            txtKm.setText(SessionUserUtils.getKmTicketPesee());
            txtNumTicket.setText(SessionUserUtils.getNumTicketTicketPesee());
            txtPoidsNet.setText(SessionUserUtils.getPoidsNetTicketPesee());


            // With no earlier weighing the table stays hidden; otherwise initializeViewList builds
            // it.
            if(mPeseeTourneeList.isEmpty()){
                tblPesee.setVisibility(View.GONE);
            }else {
                initializeViewList();
            }

            btnAnnuler.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Cancelling discards the parked form values and deletes the ticket's photo
                    // folder. This is the same folder that the thumbnails below are read from.
                    SessionUserUtils.setPoidsNetTicketPesee("");
                    SessionUserUtils.setNumTicketTicketPesee("");
                    SessionUserUtils.setKmTicketPesee("");
                    SessionUserUtils.setExutoireTicketPesee(null);

                    //Suppression des fichiers du ticket
                    String imagesPath = storagePath + "/" + lastMouvCourantTraite.getNumBon()+ "/tp/"+clefPossibleTicketPesee;
                    File fileDir = new File(imagesPath);
                    Utils.deleteDir(fileDir);

                    Intent neoIntent = new Intent(getApplicationContext(), ListMouvementsCourantsActivity.class);
                    startActivity(neoIntent);

                }
            });


            btnValider.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    // Only a valid form is saved and followed by a return to the list; otherwise a
                    // toast is shown and the user stays on the form.
                    if(isValidData()) {
                        savePeseeTournee();
                        Toast.makeText(getApplicationContext(), getString(R.string.txt_pesee_tournee_enregistree), Toast.LENGTH_SHORT).show();
                        Intent neoIntent = new Intent(getApplicationContext(), ListMouvementsCourantsActivity.class);
                        startActivity(neoIntent);
                    }else{
                        Toast.makeText(getApplicationContext(), getString(R.string.txt_pesee_tournee_erreur), Toast.LENGTH_SHORT).show();
                    }


                }
            });

            btnCamera.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The typed values and the outlet are parked in the session because finish()
                    // below destroys this screen. onCreate reads them back when the user returns.
                    String poidsNet  = txtPoidsNet.getText().toString();
                    String numTicket  = txtNumTicket.getText().toString();
                    String km  = txtKm.getText().toString();
                    SessionUserUtils.setPoidsNetTicketPesee(poidsNet);
                    SessionUserUtils.setNumTicketTicketPesee(numTicket);
                    SessionUserUtils.setKmTicketPesee(km);
                    SessionUserUtils.setExutoireTicketPesee(mExutoire);
                    Intent neoIntent = new Intent(getApplicationContext(), CameraActivity.class);
                    neoIntent.putExtra("clefBon", lastMouvCourantTraite.getClefBon());
                    neoIntent.putExtra("numBon", lastMouvCourantTraite.getNumBon());
                    neoIntent.putExtra("typeImage", 1);
                    neoIntent.putExtra("clefTicketPesee", clefPossibleTicketPesee);

                    //Libération des vues
                    finish();
                    startActivity(neoIntent);
                }
            });



            photoRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            photoRecyclerView.setItemAnimator(new DefaultItemAnimator());

            // Thumbnails are read from the thumb subfolder of the ticket's photo folder, for
            // example storagePath/numBon/tp/ticket key/thumb/.
            List<String> s = Utils.getListImagesNonConforme(storagePath + "/" + lastMouvCourantTraite.getNumBon() + "/tp/" + clefPossibleTicketPesee + "/thumb/",false,true);

            ImageAdapter mImageAdapter = new ImageAdapter(this, s);
            photoRecyclerView.setAdapter(mImageAdapter);
            // Once at least one thumbnail exists, the camera button is hidden and no further photo
            // can be started from this screen.
            if (!s.isEmpty()) {
                if (s.size() >= 1) {
                    btnCamera.setVisibility(View.GONE);
                }
            }

        }else{
            Intent neoIntent = new Intent(getApplicationContext(), ListMouvementsCourantsActivity.class);
            startActivity(neoIntent);
        }

    }


    /**
     * Shows the table and posts its construction to the main looper, so the work runs after the
     * current main-thread task. The five headers follow the order of the five values returned by
     * getDataColumn.
     */
    private void initializeViewList() {

        tblPesee.setVisibility(View.VISIBLE);
        String[] headers = new String[]{getResources().getString(R.string.txt_tbl_header_poids),getResources().getString(R.string.txt_tbl_header_num_ticket),getResources().getString(R.string.txt_tbl_header_heure),getResources().getString(R.string.txt_tbl_header_km),getResources().getString(R.string.txt_exutoire)};
        Handler handler = new Handler(getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                TableLayout tableLayout = createTableLayout(headers, headers.length);
                // The header row is added to tblPesee inside createTableLayout, and the returned
                // layout holds only the data rows.
                svListPesee.addView(tableLayout);
            }
        });

    }

    /**
     * Permet la creation d'une table
     */
    private TableLayout createTableLayout(String[] headers, final int numberOfColumns) {
        TableLayout.LayoutParams rowParams = new TableLayout.LayoutParams(new TableLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT, 1.0f));
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Screen width in pixels; each cell gets larg / 5, so a 1080-pixel screen gives 216-pixel
        // columns and five of them fill the width.
        int larg = size.x;

        // Create a new row to be added.
        TableRow.LayoutParams frameTxtRow = new TableRow.LayoutParams();
        frameTxtRow.setMargins(1, 1, 1, 1);
        frameTxtRow.weight = 1;
        frameTxtRow.width = (int) larg / 7;
        frameTxtRow.height = 65;


        TableRow rowHeader = new TableRow(this);
        for (int i = 0; i < headers.length; i++) {

            CustomFontTextView textView = new CustomFontTextView(this);
            Drawable drawable = getResources().getDrawable(R.drawable.rf_fond_header_table);
            textView.setBackgroundDrawable(drawable);
            // The first column is left-aligned and the others are centred, as in the data rows.
            if (i == 0) {
                textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            } else {
                textView.setGravity(Gravity.CENTER);
            }
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(getResources().getDimension(R.dimen.textsize_dynamique));
            textView.setId(i);
            textView.setText(headers[i]);
            frameTxtRow.width = (int) larg / 5;
            textView.setWidth(frameTxtRow.width);
            textView.setMinimumWidth(frameTxtRow.width);

            rowHeader.addView(textView, frameTxtRow.width, frameTxtRow.height);
        }
        // The header goes straight into tblPesee, while the data rows go into the new TableLayout
        // returned to initializeViewList.
        tblPesee.addView(rowHeader, rowParams);

        TableLayout tableLayout = new TableLayout(this);
        tableLayout.setStretchAllColumns(false); // Les colonnes seront ajustées pour correspondre à leur taille naturelle
        tableLayout.setShrinkAllColumns(false); // À la demande de compression ne seront pas compressés

        TableRow.LayoutParams params = new TableRow.LayoutParams();
        params.setMargins(1, 1, 1, 1);
        params.weight = 1;
        params.width = (int) larg / 5;
        params.height = 65;

        if(!mPeseeTourneeList.isEmpty()) {
            int index = 0;


            for (final PeseeTournee peseeTournee : mPeseeTourneeList) {

                // The Runnable below can only capture final locals, so these copies are needed.
                // rowIndex drives each row's alternating colour.
                final int rowIndex = index;
                final int colNbr = numberOfColumns;

                // Each row is posted separately, so rows are added after this method returns and
                // after the caller has put the table in the ScrollView. The looper keeps posting
                // order, so rows appear in list order.
                Handler mainHandler = new Handler(getMainLooper());

                Runnable myRunnable = new Runnable() {
                    @Override
                    public void run() {
                        addEntreeToTable(peseeTournee, colNbr, rowIndex, params, rowParams, tableLayout, larg);
                    }
                };
                mainHandler.post(myRunnable);
                index++;

            }
        }
        return tableLayout;
    }

    /**
     * Permet d'ajouter le détail d'une pesee à la table
     */
    private void addEntreeToTable(PeseeTournee peseeTournee, int numerColums, int index, TableRow.LayoutParams params, TableLayout.LayoutParams rowParams, TableLayout tableLayout,int larg){

        // Builds one cell per column from getDataColumn. The shared params object is set to width
        // larg / 5 and height 70 for every cell.
        TableRow row = new TableRow(this);
        for (int j = 0; j < numerColums; j++) {
            CustomFontTextView textView = new CustomFontTextView(this);

            textView.setText(getDataColumn(peseeTournee, j));
            textView.setTextSize(getResources().getDimension(R.dimen.textsize_dynamique));
            params.width = (int) larg / 5;
            params.height = 70;
            textView.setWidth(params.width);
            textView.setMinimumWidth(params.width);
            textView.setMaxWidth(params.width);
            // Even rows are white and odd rows light grey, so rows 0, 2 and 4 are white and rows 1
            // and 3 are grey.
            if ((index % 2) == 0) {
                textView.setBackgroundColor(Color.WHITE);
            } else {
                textView.setBackgroundColor(Color.LTGRAY);
            }
            textView.setHeight(70);
            if (j == 0) {
                textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            } else {
                textView.setGravity(Gravity.CENTER);
            }
            row.addView(textView, params.width, 70);
        }
        tableLayout.addView(row, rowParams);


    }

    /**
     * column must be 0 to 4, in the order weight, ticket number, time, km, outlet. The weight is
     * formatted with two decimals in the default locale, so 12.5 shows as 12.50 or 12,50.
     */
    private String getDataColumn(PeseeTournee prest, int column) {
        String[] data = new String[]{String.format("%.2f", prest.getPoidsNet()), prest.getNumTicket(),prest.getHeurePesee(),String.valueOf(prest.getTotalKm()),prest.getNomExutoire()};
        return data[column];
    }

    /**
     * The form is valid only when an outlet is selected, the kilometres, if entered, are a number
     * of at most 1000000, and the weight, if entered, is a number (a decimal comma is accepted).
     * The ticket number is not checked here.
     */
    private boolean isValidData(){
        // Every check runs without an early return, and any failure leaves the flag false.
        boolean estPresent = true;

        String poidsNet  = txtPoidsNet.getText().toString();
        String numTicket  = txtNumTicket.getText().toString();
        String km  = txtKm.getText().toString();

        if(!km.equals("")){
            // A non-numeric kilometre value makes the form invalid.
            try {
                long lKm = Long.parseLong(km);
                // The bound is inclusive: 1000000 passes and 1000001 fails.
                if(lKm > 1000000){
                    estPresent = false;
                }
            } catch (NumberFormatException e) {
                estPresent = false;
            }
        }

        if(!poidsNet.equals("")){
            try {
                // Only whether parsing succeeds matters here; savePeseeTournee converts the same
                // text again to store it.
                Utils.convertNumber(poidsNet);
            } catch (NumberFormatException e) {
                estPresent = false;
            }
        }



        if(mExutoire == null){
            estPresent = false;
        }

        return estPresent;
    }

    /**
     * Permet l'enregistrement d'une nouvelle pesée localement
     */
    private void savePeseeTournee(){
        String poidsNet  = txtPoidsNet.getText().toString();
        String numTicket  = txtNumTicket.getText().toString();
        String km  = txtKm.getText().toString();
        // An empty weight or km becomes "0", so the conversions below always receive a number.
        if("".equals(poidsNet)){
            poidsNet = "0";
        }
        if("".equals(numTicket)){
            numTicket = "";
        }
        if("".equals(km)){
            km = "0";
        }
        Date heurePesee = new Date();
        // Only the time of day is stored, for example 14:05:09, and the table shows it as is.
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
        String strHeurePesee = dateFormat.format(heurePesee).toString();

        //Enregistrement de la pesée en table
        PeseeTournee peseeTournee = new PeseeTournee();
        peseeTournee.setClefTournee(clefTournee);
        peseeTournee.setClefMouvCourant((int)clefMouvCourant);
        // The weighing is attached to the last processed movement's note, the same one whose
        // folder holds the ticket photos.
        peseeTournee.setClefBon((int)lastMouvCourantTraite.getClefBon());
        peseeTournee.setPoidsNet(Utils.convertNumber(poidsNet));
        peseeTournee.setNumTicket(numTicket);
        peseeTournee.setTotalKm(Integer.parseInt(km));
        peseeTournee.setHeurePesee(strHeurePesee);
        // mExutoire is not null here because btnValider calls this method only after isValidData
        // succeeds.
        peseeTournee.setClefExutoire((int)mExutoire.getClefExutoireMobile());
        peseeTournee.setNomExutoire(mExutoire.getNomExutoireMobile());
        // The new row is marked as not yet sent to the server.
        peseeTournee.setIsTransfertServeur(false);
        // The id is the proposed ticket key, so saving again with the same key replaces the
        // earlier row through insertOrReplace instead of adding a second one.
        peseeTournee.setId(clefPossibleTicketPesee);
        mPeseeTourneeDao.insertOrReplace(peseeTournee);

        // Clears the values parked for the camera round trip, so the next ticket starts empty.
        SessionUserUtils.setPoidsNetTicketPesee("");
        SessionUserUtils.setNumTicketTicketPesee("");
        SessionUserUtils.setKmTicketPesee("");
        SessionUserUtils.setExutoireTicketPesee(null);


    }
}
