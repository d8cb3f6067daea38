/*
 * Lists the containers of one delivery note so their fill rates can be entered, then records the
 * change and sends it to the server. onCreate needs a positive clefBon and a non-empty numBon from
 * the Intent. It stores both in SessionUserUtils, loads the matching MouvementCourant and fills
 * the list from a raw query on the container table; otherwise it goes back to the movement list.
 * The activity owns the query cursor, closing it in onPause, onStop and onDestroy, while onResume
 * runs the query again once the cursor has been closed.
 */
package com.brirelin.mobile.ecobm.vues;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.controllers.ECOBMApplication;
import com.brirelin.mobile.ecobm.customView.CustomFontButton;
import com.brirelin.mobile.ecobm.customView.TauxRemplissageAdapter;
import com.brirelin.mobile.ecobm.dao.ContenantDao;
import com.brirelin.mobile.ecobm.dao.MouvementCourant;
import com.brirelin.mobile.ecobm.utils.SessionUserUtils;
import com.brirelin.mobile.ecobm.utils.Utils;

import java.util.List;

/**
 * Vue de gestion du taux de remplissage
 *
 */

public class SaisieTauxRemplissageActivity extends ActivityBase {

    private ContenantDao mContenantDao;

    private CustomFontButton btnAnnuler,btnValider;
    private ListView listMain;
    /**
     * Cursor behind the list adapter; it stays null until the first query succeeds in opening one.
     */
    private Cursor cursorDetails = null;
    private MouvementCourant mouvCourant;
    private long clefBon = 0;
    private String numBon = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        txtv_titre_activity.setText(getString(R.string.title_taux_remplissage));
        LayoutInflater inflater = (LayoutInflater) this.getLayoutInflater();
        View contentView = inflater.inflate(R.layout.activity_saisie_taux_remplissage, null, false);
        mFrameLayout.addView(contentView);
        toolbar.setBackgroundColor(getResources().getColor(R.color.ab_fond_reouge_droite));

        //initialisation DAO
        mContenantDao = daoSession.getContenantDao();

        //Initialisation de la ListView
        listMain = (ListView) findViewById(R.id.listMain);
        listMain.setScrollingCacheEnabled(false); // optimize scrolling
        listMain.setDrawingCacheEnabled(true); // optimize scrolling

        btnValider = (CustomFontButton) findViewById(R.id.btnValider);
        btnAnnuler = (CustomFontButton) findViewById(R.id.btnAnnuler);


        clefBon = this.getIntent().getLongExtra("clefBon",0);
        numBon = this.getIntent().getStringExtra("numBon");
        Log.e("Ecobm","clefBon = "+clefBon);
        Log.e("Ecobm","numBon = "+numBon);
        // numBon is checked for null because getStringExtra returns null when the extra is absent.
        if(clefBon > 0 && numBon != null && !numBon.equals("")) {
            //récuperation du mouvement en table
            SessionUserUtils.setCurrentClefBon((int) clefBon);
            SessionUserUtils.setCurrentNumBon(numBon);
            mouvCourant = getMouvementCourantByClefBon(clefBon);

            initialiseViewListeTaux();

            btnValider.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The click saves the movement flag, then sends the movement with the server
                    // settings from ActivityBase, then reloads the screen.
                    saveTauxRemplissage();
                    Toast.makeText(getApplicationContext(), getString(R.string.txt_msg_taux_remplissage), Toast.LENGTH_SHORT).show();

                    Utils.sendTauxToServer(SaisieTauxRemplissageActivity.this, mouvCourant,prefIPEcorec, prefPortIPEcorec,isHttps);

                    refreshActivity();
                }
            });

            btnAnnuler.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Cancelling only reloads the screen.
                    refreshActivity();
                }
            });

        }else{
            Intent neoIntent = new Intent(getApplicationContext(), ListMouvementsCourantsActivity.class);
            startActivity(neoIntent);
        }
    }

    /**
     * Permet l'initialisation de la liste des taux de remplissage
     */
    private void initialiseViewListeTaux() {
        //Récuperation de la liste des contenants pour ce mouvement
        String[] columns = mContenantDao.getAllColumns();

        //Récupération de la liste des colonnes
        String columnsStr = "";
        // Puts a comma before every column except the first, so two columns A and B give "T.A AS
        // A, T.B AS B" for a table T.
        for (String column : columns) {
            if (!columnsStr.trim().equals("")) {
                columnsStr += ", ";
            }

            columnsStr += mContenantDao.getTablename() + "." + column + " AS " + column;
        }

        String query = "SELECT " + columnsStr
                + " FROM " + mContenantDao.getTablename()
                + " WHERE " + ContenantDao.Properties.NumBon.columnName + " = ?";
        query = query + " ORDER BY " + ContenantDao.Properties.NumBenne.columnName
                + ", " + ContenantDao.Properties.TypeBenne.columnName
                + ", " + ContenantDao.Properties.CubageBenne.columnName
                + ", " + ContenantDao.Properties.LibelleArticle.columnName ;

        // The note number is bound as a query argument. Rows come back sorted by container number,
        // type, volume, then article.
        cursorDetails = db.rawQuery(query, new String[]{String.valueOf(mouvCourant.getNumBon())});


        // An empty result shows an error and returns to the movement list. moveToFirst also places
        // the cursor on its first row before the adapter receives it.
        if (cursorDetails != null && cursorDetails.moveToFirst()) {


            /*Liste des articles concernes par ce mouvement*/
            List listArticles = Utils.getListArticleContenantByNumBon(mouvCourant.getNumBon());

            // Only the container number column is mapped, onto the row layout. The adapter also
            // receives the cursor, the DAO and the note's article list.
            String[] from = new String[]{ContenantDao.Properties.NumBenne.columnName};
            int[] to = new int[]{R.id.layoutTauxRemplissage};

            //Liste des contenants
            TauxRemplissageAdapter mAdapter = new TauxRemplissageAdapter(this, R.layout.layout_contenant_details, cursorDetails, from, to, SaisieTauxRemplissageActivity.this, mContenantDao, listArticles);
            listMain.setDrawingCacheEnabled(false);
            listMain.setAdapter(mAdapter);

        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.erreur_contenant), Toast.LENGTH_LONG).show();
            Intent neoIntent = new Intent(getApplicationContext(), ListMouvementsCourantsActivity.class);
            startActivity(neoIntent);
        }
    }

    /**
     * Permet l'enregistrement des informations de remplissage en base
     */
    private void saveTauxRemplissage(){

        //Si ce n'as pas déjà été fait, enregistrement du LOG (19 : modification du taux de remplissage)
        if (!mouvCourant.getIsTauxRemplissageModifier()) {
            Utils.insertLog(SaisieTauxRemplissageActivity.this, 0, clefBon, (int) mouvCourant.getClefBenneChantiers(),19,((mouvCourant.getIsPrestation() && !mouvCourant.getIsPrestationTransfertServer())) );
        }
        // The flag is set after the check, so the log above is written only on the first save for
        // this movement.
        mouvCourant.setIsTauxRemplissageModifier(true);


        // Writes the whole movement back, replacing the stored row that has the same key.
        ECOBMApplication.getInstance().getDaoSession().getMouvementCourantDao().insertOrReplace(mouvCourant);

    }



    @Override
    public void onPause()
    {
        // The isClosed check keeps a cursor already closed by another callback from being closed
        // twice.
        if(cursorDetails !=null && !cursorDetails.isClosed()){
            cursorDetails.close();
        }
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The query runs again only when an earlier cursor exists, has been closed by onPause or
        // onStop, and the movement was loaded.
        if(cursorDetails !=null && cursorDetails.isClosed() && mouvCourant != null){
            initialiseViewListeTaux();
        }
    }

    @Override
    public void onStop()
    {
        if(cursorDetails !=null && !cursorDetails.isClosed()){
            cursorDetails.close();
        }
        super.onStop();
    }

    @Override
    public void onDestroy ()
    {
        if(cursorDetails !=null && !cursorDetails.isClosed()){
            cursorDetails.close();
        }
        super.onDestroy();
    }


}
