package com.brirelin.mobile.ecobm.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.Html;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.controllers.ECOBMApplication;
import com.brirelin.mobile.ecobm.customView.CustomFontTextView;
import com.brirelin.mobile.ecobm.dao.AssoArticlesMouv;
import com.brirelin.mobile.ecobm.dao.AssoArticlesMouvDao;
import com.brirelin.mobile.ecobm.dao.DetailsMouvement;
import com.brirelin.mobile.ecobm.dao.Exutoire;
import com.brirelin.mobile.ecobm.dao.ExutoireDao;
import com.brirelin.mobile.ecobm.dao.MouvementCourant;
import com.brirelin.mobile.ecobm.dao.MouvementCourantDao;

public class Utils implements Parameters
{

    public static void initializeViewExutoire(final Activity activity, final boolean isConnected, LinearLayout linearLayout,
                                              final MouvementCourant mvtCourant, final DetailsMouvement mvt, boolean notNullExutoire,
                                              boolean isAfficherExutoire, boolean driverAuthorized, float fontSize, int width,
                                              MouvementCourantDao mvtCourantDao, ExutoireDao exutoireDao)
    {
        String nomExutoire;
        String adresseExutoire;

        if (mvtCourant.getClefExutoire() > 0)
        {
            if (mvtCourant.getNomExutoire() == null)
                nomExutoire = "";
            else
                nomExutoire = mvtCourant.getNomExutoire();

            // The map query uses only the first address line and the postal code, for example "1
            // rue A, 75001". It is built from the raw getters, not the copies where null becomes
            // "".
            String adresseIntentExutoire = mvtCourant.getAdresse1Exutoire() + ", " + mvtCourant.getCpExutoire();
            String adresse1 = mvtCourant.getAdresse1Exutoire() == null ? "" : mvtCourant.getAdresse1Exutoire();
            String adresse2 = mvtCourant.getAdresse2Exutoire() == null ? "" : mvtCourant.getAdresse2Exutoire();
            String adresse3 = mvtCourant.getAdresse3Exutoire() == null ? "" : mvtCourant.getAdresse3Exutoire();
            String cpExutoire = mvtCourant.getCpExutoire() == null ? "" : mvtCourant.getCpExutoire();
            String villeExutoire = mvtCourant.getVilleExutoire() == null ? "" : mvtCourant.getVilleExutoire();
            adresseExutoire = adresse1.trim().equals("") ? "" : adresse1;
            // Each non-blank part goes on its own line and blank parts add no empty line. For
            // example, adresse1 "1 rue A", adresse2 "", adresse3 "", cp "75001" and ville "Paris"
            // give "1 rue A\n75001 Paris".
            adresseExutoire = adresse2.trim().equals("") ? adresseExutoire : (adresseExutoire.trim().equals("") ? adresseExutoire + adresse2 : adresseExutoire + "\n" + adresse2);
            adresseExutoire = adresse3.trim().equals("") ? adresseExutoire : (adresseExutoire.trim().equals("") ? adresseExutoire + adresse3 : adresseExutoire + "\n" + adresse3);
            adresseExutoire = cpExutoire.trim().equals("") ? adresseExutoire : (adresseExutoire.trim().equals("") ? adresseExutoire + cpExutoire : adresseExutoire + "\n" + cpExutoire);
            // The town joins the postal code line with a space rather than starting a new line. If
            // the postal code is blank, the town follows the last address line.
            adresseExutoire = villeExutoire.trim().equals("") ? adresseExutoire : adresseExutoire + " " + villeExutoire;

            // The block is shown when the name is non-blank, or when notNullExutoire is set and
            // the built address is non-blank. Otherwise nothing is added to linearLayout.
            if (!nomExutoire.trim().equals("") || (notNullExutoire
                    && (adresseExutoire != null && !adresseExutoire.trim().equals(""))))
            {
                GridLayout grdExutoire = new GridLayout(activity);
                grdExutoire.setOrientation(LinearLayout.HORIZONTAL);
                grdExutoire.setColumnCount(2);
                grdExutoire.setPadding(0, 5, 0, 5);

                //Image exutoire
                ImageView icExutoire = new ImageView(activity);
                GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams();
                layoutParams.width = (int) activity.getResources().getDimension(R.dimen.dim_width_picto_cursor);
                layoutParams.height = (int) activity.getResources().getDimension(R.dimen.dim_heigth_picto_cursor);
                layoutParams.setMargins(0, 0, 5, 0);
                icExutoire.setLayoutParams(layoutParams);
                icExutoire.setImageDrawable(activity.getResources().getDrawable(R.drawable.rf_picto_exutoire));
                icExutoire.setPadding(0, 0, 10, 0);
                grdExutoire.addView(icExutoire);

                CustomFontTextView txvExutoire = new CustomFontTextView(activity);
                txvExutoire.setTextSize(fontSize);
                // The text width leaves room for the icon plus 30 px, so the name and address wrap
                // beside the picto instead of pushing past width.
                txvExutoire.setMaxWidth(width - layoutParams.width - 30);
                txvExutoire.setPadding(0, 0, 0, 0);

                txvExutoire.append(nomExutoire);
                // The clickable address is added only when notNullExutoire is set. Otherwise only
                // the name is shown.
                if (notNullExutoire)
                {
                    txvExutoire.append("\n");
                    final Spannable cs = Spannable.Factory.getInstance().newSpannable(adresseExutoire);
                    cs.setSpan(new ClickableSpan()
                    {
                        public void onClick(View widget)
                        {
                            // The map opens only if isHostOnline allows it. When offline, a tap on
                            // the address does nothing.
                            if (isHostOnline(activity, isConnected))
                                displayMap(activity, adresseIntentExutoire);
                        }
                    }, 0, adresseExutoire.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    txvExutoire.append(cs);
                }

                // LinkMovementMethod is needed for ClickableSpan taps to reach onClick.
                txvExutoire.setMovementMethod(LinkMovementMethod.getInstance());
                grdExutoire.addView(txvExutoire);

                linearLayout.addView(grdExutoire);
            }
        }

        //Affichage du champ exutoire editable (pas en mode compactage)
        if (isAfficherExutoire && driverAuthorized && !mvt.getIsCompactage()
                && (mvtCourant.getNumTournee().equals("") || (!mvtCourant.getNumTournee().equals("") && !mvtCourant.getIsCollecteSelective())))
            initializeViewEditExutoire(activity, linearLayout, mvtCourant, fontSize, mvtCourantDao, exutoireDao);
    }

    public static void initializeViewDernierChauffeur(final Activity activity, LinearLayout linearLayout,
                                                      MouvementCourant mouvementCourant, float fontSize, int width)
    {
        // A leading space is added so the name follows the bold label. A null value becomes "" and
        // hides the whole block.
        final String matriculeNomPrenomDernierChauffeur = mouvementCourant.getMatriculeNomPrenomDernierChauffeur() == null ?
                "" : (" " + mouvementCourant.getMatriculeNomPrenomDernierChauffeur());

        if (!matriculeNomPrenomDernierChauffeur.trim().equals(""))
        {
            GridLayout grd = new GridLayout(activity);
            grd.setOrientation(LinearLayout.HORIZONTAL);
            grd.setColumnCount(1);
            grd.setPadding(0, 5, 0, 5);

            CustomFontTextView txvLibelle = new CustomFontTextView(activity);
            txvLibelle.setTextSize(fontSize);
            txvLibelle.setPadding(0, 0, 0, 0);
            txvLibelle.append(Html.fromHtml("<b>" + activity.getString(R.string.txt_dernier_chauff) + "</b>" + matriculeNomPrenomDernierChauffeur));
            txvLibelle.setMaxWidth(width - 30);

            String tel = mouvementCourant.getTelDernierChauffeur();
            final String testClick;
            // The phone line is added only for a non-blank number. The trimmed value is used both
            // for the span text and for the call.
            if (tel != null && !tel.trim().equals(""))
            {
                if (!txvLibelle.getText().equals(""))
                    txvLibelle.append("\n");
                final Spannable cs = Spannable.Factory.getInstance().newSpannable(tel.trim());
                testClick = tel.trim();
                cs.setSpan(new ClickableSpan()
                {
                    public void onClick(View widget)
                    {
                        //si on a l'autorisation d'appeler
                        Intent intentCalling = new Intent(Intent.ACTION_CALL);
                        intentCalling.setData(Uri.parse("tel:" + Uri.encode(testClick.trim())));
                        // NEW_TASK lets the dialer start as its own task.
                        intentCalling.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        // Without the CALL_PHONE permission the tap is ignored silently. No
                        // request is made here.
                        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)
                            return;
                        activity.startActivity(intentCalling);
                    }
                }, 0, tel.trim().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                txvLibelle.append(cs);
            }

            txvLibelle.setMovementMethod(LinkMovementMethod.getInstance());
            grd.addView(txvLibelle);

            linearLayout.addView(grd);
        }

    }

    /**
     * This builds a two-column row with the label and an autocomplete field that writes the choice
     * into mouvementCourant. It shows the current name only when an exutoire is already set.
     */
    private static void initializeViewEditExutoire(Activity activity, LinearLayout ll, MouvementCourant mouvementCourant,
                                                   float fontSize, MouvementCourantDao mouvementCourantDao, ExutoireDao exutoireDao)
    {
        GridLayout grd = new GridLayout(activity);
        grd.setOrientation(LinearLayout.HORIZONTAL);
        grd.setPadding(0, 5, 0, 5);
        grd.setColumnCount(2);

        CustomFontTextView txvLibelle = new CustomFontTextView(activity);
        txvLibelle.setTextSize(fontSize);
        txvLibelle.setWidth((int) activity.getResources().getDimension(R.dimen.dim_width_libelle));
        txvLibelle.setGravity(Gravity.BOTTOM);
        txvLibelle.setText(activity.getString(R.string.txt_exutoire) + " : ");
        grd.addView(txvLibelle);

        AutoCompleteTextView autoCompleteExutoire = new AutoCompleteTextView(activity);
        autoCompleteExutoire.setWidth((int)activity.getResources().getDimension(R.dimen.dim_width_autocomplete));
        autoCompleteExutoire.setTextColor(activity.getResources().getColor(R.color.txt_color));
        autoCompleteExutoire.setTextSize(fontSize);
        autoCompleteExutoire.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.custom_edittext_global));
        // Suggestions appear only after two characters have been typed.
        autoCompleteExutoire.setThreshold(2);
        if (mouvementCourant.getClefExutoire() > 0)
            autoCompleteExutoire.setText(mouvementCourant.getNomExutoire());
        initializeAutocomplete(activity, mouvementCourant, mouvementCourantDao, autoCompleteExutoire, exutoireDao);
        grd.addView(autoCompleteExutoire);
        ll.addView(grd);
    }

    /**
     * This adds the label and field to the caller's grid and does not add a row to the layout. The
     * tabulation prefix indents it under its article group.
     */
    private static void initializeViewEditExutoireGroupeArticle(Activity activity, GridLayout grd, AssoArticlesMouv assoArticlesMouv,
                                                                float fontSize, AssoArticlesMouvDao assoArticlesDao, ExutoireDao exutoireDao)
    {

        CustomFontTextView txvLibelle = new CustomFontTextView(activity);
        txvLibelle.setTextSize(fontSize);
        txvLibelle.setWidth((int) activity.getResources().getDimension(R.dimen.dim_width_libelle));
        txvLibelle.setGravity(Gravity.BOTTOM);
        txvLibelle.setText(activity.getString(R.string.txt_tabulation) + activity.getString(R.string.txt_exutoire) + " : ");
        grd.addView(txvLibelle);

        AutoCompleteTextView autoCompleteExutoire = new AutoCompleteTextView(activity);
        autoCompleteExutoire.setWidth((int) activity.getResources().getDimension(R.dimen.dim_width_autocomplete));
        autoCompleteExutoire.setTextColor(activity.getResources().getColor(R.color.txt_color));
        autoCompleteExutoire.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.custom_edittext_global));
        autoCompleteExutoire.setThreshold(2);
        if (assoArticlesMouv.getClefExutoire() > 0)
            autoCompleteExutoire.setText(assoArticlesMouv.getNomExutoire());
        initializeAutocompleteGroupeArticle(activity, assoArticlesMouv, assoArticlesDao, autoCompleteExutoire, exutoireDao);
        grd.addView(autoCompleteExutoire);
    }

    private static void initializeAutocompleteGroupeArticle(final Activity activity, final AssoArticlesMouv assoArticlesMouv,
                                                            final AssoArticlesMouvDao assoArticlesMouvDao, final AutoCompleteTextView autoCompleteExutoire,
                                                            final ExutoireDao exutoireDao)
    {

        // Récupération liste complète des exutoires
        ArrayAdapter adapter1 = new ArrayAdapter<Exutoire>(activity, android.R.layout.simple_dropdown_item_1line, exutoireDao.loadAll());
        adapter1.setDropDownViewResource(android.R.layout.simple_list_item_1);
        autoCompleteExutoire.setAdapter(adapter1);
        autoCompleteExutoire.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3)
            {
                //bascule le clavier une fois un élément de la liste sélectionné
                autoCompleteExutoire.requestFocus();
                autoCompleteExutoire.setSelection(0);
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Service.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);

                // The item is taken from the AdapterView's adapter because position refers to the
                // filtered suggestion list, not to the full list.
                Exutoire exut = (Exutoire) arg0.getAdapter().getItem(position);
                // Only the key and the name are copied for an article group. Address fields are
                // not.
                assoArticlesMouv.setClefExutoire(exut.getClefExutoireMobile());
                assoArticlesMouv.setNomExutoire(exut.getNomExutoireMobile());

                // The choice is saved as soon as it is picked. Typing text without choosing a
                // suggestion leaves the record unchanged.
                assoArticlesMouvDao.insertOrReplace(assoArticlesMouv);
            }
        });
    }

    private static void initializeAutocomplete(final Activity activity, final MouvementCourant mouvementCourant,
                                               final MouvementCourantDao mouvementCourantDao, final AutoCompleteTextView autoCompleteExutoire,
                                               final ExutoireDao exutoireDao)
    {

        // Liste des exutoires proposés
        ArrayAdapter adapter1 = new ArrayAdapter<Exutoire>(activity, android.R.layout.simple_dropdown_item_1line, getListExutoire(activity, true, null));
        adapter1.setDropDownViewResource(android.R.layout.simple_list_item_1);
        autoCompleteExutoire.setAdapter(adapter1);
        autoCompleteExutoire.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3)
            {
                //bascule le clavier une fois un élément de la liste sélectionné
                autoCompleteExutoire.requestFocus();
                autoCompleteExutoire.setSelection(0);
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Service.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);

                Exutoire exut = (Exutoire) arg0.getAdapter().getItem(position);
                // All address fields are copied so that the read-only block above can rebuild the
                // address from mouvementCourant alone.
                mouvementCourant.setClefExutoire(exut.getClefExutoireMobile());
                mouvementCourant.setNomExutoire(exut.getNomExutoireMobile());
                mouvementCourant.setAdresse1Exutoire(exut.getAdresse1ExutoireMobile());
                mouvementCourant.setAdresse2Exutoire(exut.getAdresse2ExutoireMobile());
                mouvementCourant.setAdresse3Exutoire(exut.getAdresse3ExutoireMobile());
                mouvementCourant.setCpExutoire(exut.getCpExutoireMobile());
                mouvementCourant.setVilleExutoire(exut.getVilleExutoireMobile());

                // The record is saved immediately on selection. Free text that matches no
                // suggestion is never stored.
                mouvementCourantDao.insertOrReplace(mouvementCourant);
            }
        });
    }

    /**
     * This finds an exutoire whose name equals adresse, ignoring case and surrounding spaces on
     * the argument. It returns null when nothing matches. If several rows match, the first row
     * returned is used.
     */
    public static Exutoire getExutoireSelectionne(String adresse, ExutoireDao exutoireDao)
    {
        // Both sides are upper-cased so that "Dechetterie" matches "DECHETTERIE".
        String adresseCompletColumn = "UPPER(" + ExutoireDao.Properties.NomExutoireMobile.columnName + ")";
        String whereClause = adresseCompletColumn + "=?";

        SQLiteDatabase db = ECOBMApplication.getInstance().getDb();

        Cursor cursorAdresse = db.query(exutoireDao.getTablename(), exutoireDao.getAllColumns(), whereClause,
                new String[]{adresse.trim().toUpperCase()}, null, null, null);

        Exutoire exutoire = null;
        if (cursorAdresse != null && cursorAdresse.moveToFirst())
        {
            // This reads column 0 as the key, so the first column of getAllColumns must be the
            // primary key used by load.
            Long cle = cursorAdresse.getLong(0);
            exutoire = exutoireDao.load(cle);
        }
        cursorAdresse.close();
        return exutoire;
    }
}
