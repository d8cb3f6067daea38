package com.brirelin.mobile.ecobm.vues;

import static com.brirelin.mobile.ecobm.vues.ConnexionActivityTest.attendre;
import static com.brirelin.mobile.ecobm.vues.ConnexionActivityTest.attendreActivite;
import static com.brirelin.mobile.ecobm.vues.ConnexionActivityTest.connecter;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import stubs.server.ServeurEcoMobile;

/** The daily vehicle inspection: the login of a driver who has not done it leads to it; answers, a photo, upload. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowThumbnailUtils.class, ShadowImageDecoderFichier.class})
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

    private static RecyclerView.ViewHolder ligne(Activity activite, int position) {
        RecyclerView rv = activite.findViewById(R.id.rvChampsTourVehicule);
        // tall enough for every point
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void reponsesPhotoPuisEnvoiAuServeur() throws Exception {
        connecter("http://127.0.0.1:" + serveur.getPort(), "sleroy", "Ampli69");
        Intent tour = attendreActivite(TourVehiculeActivity.class);
        TourVehiculeActivity activite = Robolectric.buildActivity(TourVehiculeActivity.class, tour).setup().get();

        // the four points, by label: Chaînes (4), Feux (2), Niveau d'huile (3), Pneumatiques (1)
        assertEquals(4, ((RecyclerView) activite.findViewById(R.id.rvChampsTourVehicule)).getAdapter().getItemCount());
        // mistakes: a photo before answering, Valider with a point unanswered
        ligne(activite, 3).itemView.findViewById(R.id.btnPhotosFiche).performClick();
        assertEquals(activite.getString(R.string.txt_choix_reponse_tour_vehicule), ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < 3; i++)
            ((RadioButton) ligne(activite, i).itemView.findViewById(i == 1 ? R.id.rdNon : R.id.rdOui)).setChecked(true);
        ((EditText) ligne(activite, 1).itemView.findViewById(R.id.txt_libelleComm)).setText("Clignotant arrière droit HS");
        activite.findViewById(R.id.btnValiderTourVehicule).performClick();
        assertEquals(activite.getString(R.string.TXT_ERREUR_SELECTION_TOUR_VEHICULE), ShadowToast.getTextOfLatestToast());
        assertTrue(ECOBMApplication.getInstance().getDaoSession().getTourVehiculeDao().loadAll().isEmpty());

        // Pneumatiques: Oui, and a photo through the image manager and the camera app
        ((RadioButton) ligne(activite, 3).itemView.findViewById(R.id.rdOui)).setChecked(true);
        ligne(activite, 3).itemView.findViewById(R.id.btnPhotosFiche).performClick();
        Intent photos = shadowOf(activite).getNextStartedActivity();
        assertEquals(ImageManagerActivity.class.getName(), photos.getComponent().getClassName());
        assertEquals("TOUR_VEHICULE", photos.getStringExtra("numBon"));
        assertEquals(1L, photos.getLongExtra("clefBon", 0));
        assertTrue(photos.getBooleanExtra("isTourVehicule", false));

        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "org.exemple.camera";
        camera.activityInfo.name = "org.exemple.camera.Capture";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        ImageManagerActivity gestion = Robolectric.buildActivity(ImageManagerActivity.class, photos).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        gestion.findViewById(R.id.cst_add_new).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult capture = shadowOf(gestion).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri sortie = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File dossier = new File(activite.getExternalFilesDir(null), "TOUR_VEHICULE/1");
        File photo = new File(dossier, sortie.getLastPathSegment());
        Bitmap image = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.DKGRAY);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            image.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(gestion).receiveResult(capture.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(photo.exists());
        assertTrue(new File(dossier, "thumb/" + photo.getName()).exists());

        activite.findViewById(R.id.btnValiderTourVehicule).performClick();
        assertEquals(activite.getString(R.string.TXT_MSG_SAUVE_TOUR_VEHICULE), ShadowToast.getTextOfLatestToast());
        List<TourVehicule> tours = ECOBMApplication.getInstance().getDaoSession().getTourVehiculeDao().loadAll();
        assertEquals(4, tours.size());

        // the sync that follows sends each point, the photo with Pneumatiques
        attendre(() -> serveur.getDonnees().getRecus("toursVehicule").size() == 4);
        List<JsonObject> recus = serveur.getDonnees().getRecus("toursVehicule");
        int avecPhoto = 0;
        for (JsonObject recu : recus) {
            JsonObject t = recu.getAsJsonObject("tourVehicule");
            int clef = t.get("clefChampsTourVehicule").getAsInt();
            assertEquals(clef != 2, t.get("valeur").getAsBoolean());
            if (clef == 2) assertEquals("Clignotant arrière droit HS", t.get("libelleComm").getAsString());
            if (!recu.get("nomImage").getAsString().isEmpty()) {
                avecPhoto++;
                assertEquals(1, clef);
                assertTrue(recu.get("taille").getAsInt() > 0);
            }
        }
        assertEquals(1, avecPhoto);
        assertEquals("true", recus.get(3).get("isLastTourVehicule").getAsString());
        attendre(() -> !photo.exists());
        assertFalse(ECOBMApplication.getInstance().getDaoSession().getChauffeursDao().loadAll().isEmpty());
        assertTrue(ECOBMApplication.getInstance().getDaoSession().getChauffeursDao().loadAll().get(0).getIsTourVehiculeSaisie());
    }
}
