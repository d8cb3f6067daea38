/*
 * Checks that with CHOIXCAMION on, a login leads to ChoixCamionActivity instead of the planning.
 * It then checks that validating a truck from the spinner stores the choice in both the default
 * preferences and the driver row, and opens ListMouvementsCourantsActivity. Setup and teardown
 * reset the static session around a fresh server for each test.
 */
package com.brirelin.mobile.ecobm.vues;

import static com.brirelin.mobile.ecobm.vues.ConnexionActivityTest.attendreActivite;
import static com.brirelin.mobile.ecobm.vues.ConnexionActivityTest.connecter;
import static com.brirelin.mobile.ecobm.vues.ConnexionActivityTest.prefs;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.Spinner;

import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.controllers.ECOBMApplication;
import com.brirelin.mobile.ecobm.dao.Camion;
import com.brirelin.mobile.ecobm.dao.Chauffeurs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.ServeurEcoMobile;

/** Truck choice: with CHOIXCAMION on, the login leads to it, and its Valider stores the truck and opens the planning. */
@RunWith(RobolectricTestRunner.class)
public class ChoixCamionActivityTest {

    private ServeurEcoMobile serveur;

    @Before
    public void demarrer() throws Exception {
        ConnexionActivityTest.reinitialiserSession();
        serveur = ServeurEcoMobile.start(0);
        serveur.getDonnees().setParametre("CHOIXCAMION", true);
    }

    @After
    public void arreter() {
        ConnexionActivityTest.reinitialiserSession();
        serveur.stop();
    }

    @Test
    public void connexionPuisChoixDuCamionPuisPlanning() {
        connecter("http://127.0.0.1:" + serveur.getPort(), "jmartin", "Benne2024");
        Intent choix = attendreActivite(ChoixCamionActivity.class);

        ChoixCamionActivity activite = Robolectric.buildActivity(ChoixCamionActivity.class, choix).setup().get();
        Spinner spinner = activite.findViewById(R.id.spinnerCamion);
        // The server's data offers exactly three trucks to this user.
        assertEquals(3, spinner.getCount());
        int position = 0;
        while (((Camion) spinner.getItemAtPosition(position)).getClefCamion() != 4) position++;
        spinner.setSelection(position);
        activite.findViewById(R.id.btnValider).performClick();

        attendreActivite(ListMouvementsCourantsActivity.class);
        // The choice is stored as an int under prefClefCamionChoix; the default of 0 makes a
        // missing key fail the check.
        assertEquals(4, prefs().getInt("prefClefCamionChoix", 0));
        Chauffeurs chauffeur = ECOBMApplication.getInstance().getDaoSession().getChauffeursDao().loadAll().get(0);
        // The same key is kept as an Integer on the first driver row.
        assertEquals(Integer.valueOf(4), chauffeur.getClefChoixCamion());
    }
}
