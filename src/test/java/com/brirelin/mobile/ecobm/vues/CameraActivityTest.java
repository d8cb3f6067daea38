/*
 * Starts a server for each test and resets the session before and after it. The test opens a
 * movement for bon 812 and goes from Photos to ImageManagerActivity and its add cell. It writes a
 * JPEG where the capture intent's EXTRA_OUTPUT points, delivers RESULT_OK and checks the
 * thumbnail. It then runs CameraActivity twice: a cancelled shot leaves no file, and a kept shot
 * leads to ViewImageSwitcher with one InfosMouvement row. Finally it ends the movement and checks
 * that both photos reach the server and the local file goes.
 */
package com.brirelin.mobile.ecobm.vues;

import static com.brirelin.mobile.ecobm.vues.ConnexionActivityTest.attendre;
import static com.brirelin.mobile.ecobm.vues.MouvementsCourantsEnCoursActivityTest.demarrerMouvement;
import static com.brirelin.mobile.ecobm.vues.MouvementsCourantsEnCoursActivityTest.dialogue;
import static com.brirelin.mobile.ecobm.vues.MouvementsCourantsEnCoursActivityTest.installer;
import static com.brirelin.mobile.ecobm.vues.SplashActivityTest.dao;
import static com.brirelin.mobile.ecobm.vues.MouvementsCourantsEnCoursActivityTest.terminerEtSynchroniser;
import static com.brirelin.mobile.ecobm.ui.ImageDetailActivityTest.jpeg;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;


import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.ui.imagemanager.ImageManagerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;


import stubs.server.ServeurEcoMobile;

/** Photos of a movement: the phone's camera through the photo screens (ImageManagerActivity, CameraActivity), then their upload. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraActivityTest {

    /**
     * Started fresh in lancer and stopped in arreter, so no received data carries over between
     * tests.
     */
    private ServeurEcoMobile serveur;

    @Before
    public void lancer() throws Exception {
        ConnexionActivityTest.reinitialiserSession();
        serveur = ServeurEcoMobile.start(0);
    }

    @After
    public void arreter() {
        ConnexionActivityTest.reinitialiserSession();
        serveur.stop();
    }

    @Test
    public void photosPrisesParLAppareilPhotoEnvoyeesALaFin() throws Exception {
        installer(MediaStore.ACTION_IMAGE_CAPTURE, "appareil.photo");
        MouvementsCourantsEnCoursActivity activite = demarrerMouvement(serveur, 7, 812).get();
        // Folder BL0812 under the external files dir is where the test writes the shots, since no
        // real camera runs.
        File dossier = new File(activite.getExternalFilesDir(null), "BL0812");

        // the Photos button opens the photo screen of the bon, which starts the phone's camera
        activite.findViewById(R.id.btnPhotos).performClick();
        Intent intent = shadowOf(activite).getNextStartedActivity();
        assertEquals(ImageManagerActivity.class.getName(), intent.getComponent().getClassName());
        // The intent from the Photos button is passed on unchanged, so ImageManagerActivity gets
        // the bon's extras.
        ActivityController<ImageManagerActivity> photos = Robolectric.buildActivity(ImageManagerActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        photos.get().findViewById(R.id.cst_add_new).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The result must be delivered with this same intent, so receiveResult can route it to the
        // pending request.
        Intent capture = shadowOf(photos.get()).getNextStartedActivityForResult().intent;
        Uri sortie = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writes the shot under the file name that EXTRA_OUTPUT ends with.
        jpeg(new File(dossier, sortie.getLastPathSegment()), 1600, 1200);
        shadowOf(photos.get()).receiveResult(capture, Activity.RESULT_OK, null);
        // After RESULT_OK a thumbnail of the same name exists under thumb/.
        assertTrue(new File(dossier, "thumb/" + sortie.getLastPathSegment()).exists());

        // the older photo screen (CameraActivity, from the photo viewer's Ajouter): a cancelled shot keeps nothing
        Intent camera = new Intent(RuntimeEnvironment.getApplication(), CameraActivity.class).putExtra("clefBon", 812L).putExtra("numBon", "BL0812");
        CameraActivity annulee = Robolectric.buildActivity(CameraActivity.class, camera).setup().get();
        // The cancelled shot gets no file written, and CameraActivity's fixed file name must then
        // be absent.
        shadowOf(annulee).receiveResult(shadowOf(annulee).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertFalse(new File(dossier, "ecobennemobile_app.jpg").exists());
        CameraActivity appareil = Robolectric.buildActivity(CameraActivity.class, camera).setup().get();
        Intent prise = shadowOf(appareil).getNextStartedActivityForResult().intent;
        // CameraActivity always asks for the fixed name ecobennemobile_app.jpg, so the test writes
        // the shot there before returning RESULT_OK.
        assertEquals("ecobennemobile_app.jpg", ((Uri) prise.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getLastPathSegment());
        jpeg(new File(dossier, "ecobennemobile_app.jpg"), 1600, 1200);
        shadowOf(appareil).receiveResult(prise, Activity.RESULT_OK, null);
        dialogue().cliquer(R.id.negativeButton); // no other photo
        assertEquals(ViewImageSwitcher.class.getName(), shadowOf(appareil).getNextStartedActivity().getComponent().getClassName());
        // Exactly one InfosMouvement row exists after the kept shot.
        assertEquals(1, dao().getInfosMouvementDao().count());

        terminerEtSynchroniser(activite);
        // Two photos are expected, one from each photo screen. attendre polls until the upload has
        // reached the server.
        attendre(() -> serveur.getDonnees().getRecus("photos").size() == 2);
        // Every received photo must carry clefBon 812 and a positive size.
        assertTrue(serveur.getDonnees().getRecus("photos").stream().allMatch(p -> p.get("clefBon").getAsInt() == 812 && p.get("taille").getAsInt() > 0));
        // The local file of the kept shot is removed after the upload, which attendre waits for.
        attendre(() -> !new File(dossier, "ecobennemobile_app.jpg").exists());
        assertTrue(dao().getInfosMouvementDao().loadAll().get(0).getIsTransfertServeur());
    }
}
