/*
 * Tests the daily vehicle inspection reached after logging in as a driver who has not done it yet.
 * The first test runs through the four-point list, the refused cases, a photo taken through
 * ImageManagerActivity, local saving, and the sync that sends each point, deletes the photo and
 * marks the driver. The second checks the permissions requested when only the camera is granted.
 * Native graphics mode makes bitmap decoding real, so the resized photo's width can be measured.
 */
package com.brirelin.mobile.ecobm.vues;

import static com.brirelin.mobile.ecobm.vues.ConnexionActivityTest.attendre;
import static com.brirelin.mobile.ecobm.vues.ConnexionActivityTest.attendreActivite;
import static com.brirelin.mobile.ecobm.vues.ConnexionActivityTest.connecter;
import static com.brirelin.mobile.ecobm.vues.DocumentsChantierTest.ligne;
import static com.brirelin.mobile.ecobm.vues.MouvementsCourantsEnCoursActivityTest.installer;
import static com.brirelin.mobile.ecobm.ui.ImageDetailActivityTest.jpeg;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.controllers.ECOBMApplication;
import com.brirelin.mobile.ecobm.dao.TourVehicule;
import com.brirelin.mobile.ecobm.ui.imagemanager.ImageManagerActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import stubs.server.ServeurEcoMobile;

/** The daily vehicle inspection: the login of a driver who has not done it leads to it; answers, a photo, upload. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TourVehiculeActivityTest {

    private ServeurEcoMobile serveur;

    @Before
    public void demarrer() throws Exception {
        ConnexionActivityTest.reinitialiserSession();
        serveur = ServeurEcoMobile.start(0);
    }

    @After
    public void arreter() {
        ConnexionActivityTest.reinitialiserSession();
        serveur.stop();
    }

    @Test
    public void reponsesPhotoPuisEnvoiAuServeur() throws Exception {
        // This driver's login leads straight to the inspection screen.
        connecter("http://127.0.0.1:" + serveur.getPort(), "sleroy", "Ampli69");
        Intent tour = attendreActivite(TourVehiculeActivity.class);
        TourVehiculeActivity activite = Robolectric.buildActivity(TourVehiculeActivity.class, tour).setup().get();

        // the four points, by label: Chaînes (4), Feux (2), Niveau d'huile (3), Pneumatiques (1)
        RecyclerView points = activite.findViewById(R.id.rvChampsTourVehicule);
        assertEquals(4, points.getAdapter().getItemCount());
        // mistakes: a photo before answering, Valider with a point unanswered
        ligne(points, 3).itemView.findViewById(R.id.btnPhotosFiche).performClick();
        assertEquals(activite.getString(R.string.txt_choix_reponse_tour_vehicule), ShadowToast.getTextOfLatestToast());
        // Answers rows 0 to 2, with Non on row 1 and Oui elsewhere, and leaves row 3 unanswered.
        for (int i = 0; i < 3; i++)
            ((RadioButton) ligne(points, i).itemView.findViewById(i == 1 ? R.id.rdNon : R.id.rdOui)).setChecked(true);
        ((EditText) ligne(points, 1).itemView.findViewById(R.id.txt_libelleComm)).setText("Clignotant arrière droit HS");
        activite.findViewById(R.id.btnValiderTourVehicule).performClick();
        // Validation with an unanswered point is refused and nothing is saved.
        assertEquals(activite.getString(R.string.TXT_ERREUR_SELECTION_TOUR_VEHICULE), ShadowToast.getTextOfLatestToast());
        assertTrue(ECOBMApplication.getInstance().getDaoSession().getTourVehiculeDao().loadAll().isEmpty());

        // Pneumatiques: Oui, and a photo through the image manager and the camera app
        ((RadioButton) ligne(points, 3).itemView.findViewById(R.id.rdOui)).setChecked(true);
        ligne(points, 3).itemView.findViewById(R.id.btnPhotosFiche).performClick();
        Intent photos = shadowOf(activite).getNextStartedActivity();
        assertEquals(ImageManagerActivity.class.getName(), photos.getComponent().getClassName());
        // The image manager files inspection photos under TOUR_VEHICULE and key 1.
        assertEquals("TOUR_VEHICULE", photos.getStringExtra("numBon"));
        assertEquals(1L, photos.getLongExtra("clefBon", 0));
        assertTrue(photos.getBooleanExtra("isTourVehicule", false));

        installer(MediaStore.ACTION_IMAGE_CAPTURE, "appareil.photo");
        ImageManagerActivity gestion = Robolectric.buildActivity(ImageManagerActivity.class, photos).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        gestion.findViewById(R.id.cst_add_new).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The capture intent names its output file; the test writes a 2048 by 1536 JPEG there,
        // standing for the picture the camera app would take.
        ShadowActivity.IntentForResult capture = shadowOf(gestion).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri sortie = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File dossier = new File(activite.getExternalFilesDir(null), "TOUR_VEHICULE/1");
        File photo = new File(dossier, sortie.getLastPathSegment());
        jpeg(photo, 2048, 1536);
        shadowOf(gestion).receiveResult(capture.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        // the photo brought down to 1024 px wide, with its thumbnail; back to the inspection
        BitmapFactory.Options taille = new BitmapFactory.Options();
        taille.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(photo.getPath(), taille);
        assertEquals(1024, taille.outWidth);
        assertTrue(new File(dossier, "thumb/" + photo.getName()).exists());
        // Back starts a new inspection screen instead of just finishing, so the test rebuilds the
        // screen from that intent.
        gestion.onBackPressed();
        Intent retour = shadowOf(gestion).getNextStartedActivity();
        assertEquals(TourVehiculeActivity.class.getName(), retour.getComponent().getClassName());
        activite = Robolectric.buildActivity(TourVehiculeActivity.class, retour).setup().get();

        activite.findViewById(R.id.btnValiderTourVehicule).performClick();
        assertEquals(activite.getString(R.string.TXT_MSG_SAUVE_TOUR_VEHICULE), ShadowToast.getTextOfLatestToast());
        List<TourVehicule> tours = ECOBMApplication.getInstance().getDaoSession().getTourVehiculeDao().loadAll();
        // One saved row for each of the four points.
        assertEquals(4, tours.size());

        // the sync that follows sends each point, the photo with Pneumatiques
        attendre(() -> serveur.getDonnees().getRecus("toursVehicule").size() == 4);
        List<JsonObject> recus = serveur.getDonnees().getRecus("toursVehicule");
        int avecPhoto = 0;
        for (JsonObject recu : recus) {
            JsonObject t = recu.getAsJsonObject("tourVehicule");
            int clef = t.get("clefChampsTourVehicule").getAsInt();
            // Key 2 is the row answered Non, so its value is false with its comment; every other
            // key is true.
            assertEquals(clef != 2, t.get("valeur").getAsBoolean());
            if (clef == 2) assertEquals("Clignotant arrière droit HS", t.get("libelleComm").getAsString());
            // Only one point, key 1, carries an image name and a non-zero size.
            if (!recu.get("nomImage").getAsString().isEmpty()) {
                avecPhoto++;
                assertEquals(1, clef);
                assertTrue(recu.get("taille").getAsInt() > 0);
            }
        }
        assertEquals(1, avecPhoto);
        // The fourth point received is marked as the last one.
        assertEquals("true", recus.get(3).get("isLastTourVehicule").getAsString());
        // The photo file is deleted once it has been sent.
        attendre(() -> !photo.exists());
        assertFalse(ECOBMApplication.getInstance().getDaoSession().getChauffeursDao().loadAll().isEmpty());
        assertTrue(ECOBMApplication.getInstance().getDaoSession().getChauffeursDao().loadAll().get(0).getIsTourVehiculeSaisie());
    }

    @Test
    public void cameraSeuleAccordeeDemandeLesAutresPermissions() throws Exception {
        // Only CAMERA is granted, so opening the screen must still request the others, location
        // among them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        connecter("http://127.0.0.1:" + serveur.getPort(), "sleroy", "Ampli69");
        Intent tour = attendreActivite(TourVehiculeActivity.class);
        TourVehiculeActivity activite = Robolectric.buildActivity(TourVehiculeActivity.class, tour).setup().get();
        ShadowActivity.PermissionsRequest demande = shadowOf(activite).getLastRequestedPermission();
        assertNotNull("aucune permission demandée", demande);
        assertTrue(Arrays.asList(demande.requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));
    }
}
