package com.brirelin.mobile.ecobm.vues;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brirelin.mobile.ecobm.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.ServeurEcoMobile;

/** Messagerie d'un bon ouverte par le bouton Message du mouvement : les messages du bon s'affichent. */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    private ServeurEcoMobile serveur;

    @Before
    public void demarrer() throws Exception {
        serveur = ServeurEcoMobile.start(0);
        serveur.getDonnees().setParametre("MESSAGERIE", true);
        HoursActivityTest.connecterEtCharger(serveur);
    }

    @After
    public void arreter() {
        serveur.stop();
        ConnexionActivityTest.reinitialiserSession();
    }

    private static String textes(View vue) {
        if (vue instanceof TextView)
            return ((TextView) vue).getText() + "\n";
        StringBuilder textes = new StringBuilder();
        if (vue instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) vue).getChildCount(); i++)
                textes.append(textes(((ViewGroup) vue).getChildAt(i)));
        return textes.toString();
    }

    @Test
    public void lesMessagesDuBonSAffichent() {
        Intent mouvement = new Intent(RuntimeEnvironment.getApplication(), MouvementsCourantsEnCoursActivity.class).putExtra("clefBon", 812L);
        MouvementsCourantsEnCoursActivity enCours = Robolectric.buildActivity(MouvementsCourantsEnCoursActivity.class, mouvement).setup().get();
        enCours.findViewById(R.id.btnMessage).performClick();
        Intent intent = ConnexionActivityTest.attendreActivite(MessageActivity.class);
        assertEquals("BL0812", intent.getStringExtra("numBon"));

        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class, intent).setup().get();
        View liste = messages.findViewById(R.id.lnMessage);
        ConnexionActivityTest.attendre(() -> textes(liste).contains("Le client demande de laisser la nouvelle benne devant le bâtiment B."));
    }
}
