/*
 * Shows the BSDD numbers of one bon in a scrolling list. onCreate reads clefBon and numBon from
 * the intent. With a positive key and a non-empty number, it loads the matching current movement
 * and collects the details still to finalise for that movement's tour. It derives the code strings
 * from both and hands them to QRCodeAdapter in a vertical RecyclerView. Without them, it opens
 * ListMouvementsCourantsActivity instead.
 */
package com.brirelin.mobile.ecobm.vues;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.customView.CustomFontButton;
import com.brirelin.mobile.ecobm.customView.QRCodeAdapter;
import com.brirelin.mobile.ecobm.dao.DetailsMouvement;
import com.brirelin.mobile.ecobm.dao.MouvementCourant;
import com.brirelin.mobile.ecobm.utils.Utils;

import java.util.List;

/**
 * activity permettant d'afficher des code QR sous forme de liste déroulante
 */
public class ViewQRCodeActivity extends ActivityBase {

    private CustomFontButton btnBack;
    private RecyclerView listMain;
    private MouvementCourant mouvCourant;
    /**
     * Defaults to 0, which the check in onCreate treats as no bon given.
     */
    private long clefBon = 0;
    private String numBon = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        txtv_titre_activity.setText(getString(R.string.txt_btn_BSDD));

        View inflated = getLayoutInflater().inflate(R.layout.activity_view_qrcode, null);

        // ajout de l'affichage à la vue global
        mFrameLayout.addView(inflated);

        this.clefBon = getIntent().getLongExtra("clefBon", 0);
        this.numBon = getIntent().getStringExtra("numBon");

        if (clefBon > 0 && !numBon.equals("")) {

            mouvCourant = getMouvementCourantByClefBon(clefBon);

            // The tour key is narrowed to int for this call, and details are looked up by both the
            // bon key and that tour.
            List<DetailsMouvement> listDetailsMvmts = Utils.getListDetailsMouvementsAFinaliser(
                                                                this,
                                                                clefBon,
                                                                mouvCourant.getClefTournee().intValue());


            List<String> listCodes = Utils.getNumBSDDTrackdechets(mouvCourant, listDetailsMvmts);

            btnBack = findViewById(R.id.btnBack);
            // Back starts the movement list as a new activity rather than finishing this one.
            btnBack.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent actMenu = new Intent(getApplicationContext(), ListMouvementsCourantsActivity.class);
                    startActivity(actMenu);
                }
            });
            listMain = (RecyclerView) findViewById(R.id.listMain);

            // A LinearLayoutManager with default settings stacks the codes vertically, one per
            // row.
            listMain.setLayoutManager(new LinearLayoutManager(this));
            listMain.setItemAnimator(new DefaultItemAnimator());


            QRCodeAdapter adapter = new QRCodeAdapter(this,listCodes);
            listMain.setDrawingCacheEnabled(false);
            listMain.setAdapter(adapter);

        } else {
            // This redirect is used when the intent gives no positive bon key or an empty bon
            // number.
            Intent actListMouv = new Intent(getApplicationContext(), ListMouvementsCourantsActivity.class);
            startActivity(actListMouv);
        }
    }
}
