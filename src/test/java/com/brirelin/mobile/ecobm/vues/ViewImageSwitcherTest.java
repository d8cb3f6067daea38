/*
 * Runs one delivery note's photo flow from start to finish under Robolectric. CameraActivity fires
 * an image-capture intent, the test writes a JPEG where the app looks for it and returns
 * RESULT_OK, then answers no to the "another photo?" dialog, which leads on to ViewImageSwitcher.
 * That screen must show the single photo and keep one InfosMouvement row. Its add button must
 * restart CameraActivity with the same note keys. Its delete button must remove the photo and its
 * thumbnail, empty the table, reset the movement's photo-and-signature count and finish the
 * screen. Native graphics mode makes the bitmap decoding real, so the shown drawable comes from
 * the written file.
 */
package com.brirelin.mobile.ecobm.vues;

import static com.brirelin.mobile.ecobm.vues.SplashActivityTest.chargerJournee;
import static com.brirelin.mobile.ecobm.vues.MouvementsCourantsEnCoursActivityTest.installer;
import static com.brirelin.mobile.ecobm.ui.ImageDetailActivityTest.jpeg;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.Gallery;
import android.widget.ImageSwitcher;
import android.widget.ImageView;


import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.controllers.ECOBMApplication;
import com.brirelin.mobile.ecobm.dao.DaoSession;
import com.brirelin.mobile.ecobm.dao.MouvementCourantDao;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import stubs.server.ServeurEcoMobile;

/** Photos d'un bon : prises par CameraActivity, listées dans la galerie, ajoutées et supprimées. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewImageSwitcherTest {

    private ServeurEcoMobile serveur;

    @Before
    public void demarrer() throws Exception {
        // The same reset runs again in arreter, so every test starts and ends on a cleared
        // session.
        ConnexionActivityTest.reinitialiserSession();
        serveur = ServeurEcoMobile.start(0);
        chargerJournee(serveur, 7);
        installer(MediaStore.ACTION_IMAGE_CAPTURE, "appareil.photo");
    }

    @After
    public void arreter() {
        ConnexionActivityTest.reinitialiserSession();
        serveur.stop();
    }

    @Test
    public void photoPriseListeeAjouteeEtSupprimee() throws Exception {
        Intent intentCamera = new Intent(RuntimeEnvironment.getApplication(), CameraActivity.class)
                .putExtra("clefBon", 812L).putExtra("numBon", "BL0812");
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, intentCamera).setup().get();
        // The capture request is read from the shadow's queue of activities started for a result.
        // The same intent is passed back to receiveResult so the result matches that request.
        Intent prise = shadowOf(camera).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, prise.getAction());
        // The file is written before the result is delivered, because no real camera exists here.
        // It has to sit under the note number's folder with the exact name the activity reads.
        File photo = new File(camera.getExternalFilesDir(null), "BL0812/ecobennemobile_app.jpg");
        jpeg(photo, 640, 480);
        shadowOf(camera).receiveResult(prise, Activity.RESULT_OK, null);
        // Running the main looper's queued work lets the activity handle the result and show its
        // dialog before the test looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        // "Prendre une autre photo ?" : non
        ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton).performClick();

        Intent intent = ConnexionActivityTest.attendreActivite(ViewImageSwitcher.class);
        assertEquals(812L, intent.getLongExtra("clefBon", 0));
        assertEquals("BL0812", intent.getStringExtra("numBon"));
        // Built from the intent the camera screen started, so the note keys checked above reach
        // the gallery.
        ViewImageSwitcher photos = Robolectric.buildActivity(ViewImageSwitcher.class, intent).setup().get();
        Gallery galerie = photos.findViewById(R.id.galleryPhotosECOBM);
        assertEquals(1, galerie.getAdapter().getCount());
        assertNotNull(((ImageView) ((ImageSwitcher) photos.findViewById(R.id.switcherPhotosECOBM)).getCurrentView()).getDrawable());
        DaoSession session = ECOBMApplication.getInstance().getDaoSession();
        // One photo gives exactly one row. The delete step later brings this back to zero.
        assertEquals(1, session.getInfosMouvementDao().count());

        photos.findViewById(R.id.btnAjouterPhotos).performClick();
        Intent ajout = ConnexionActivityTest.attendreActivite(CameraActivity.class);
        assertEquals(812L, ajout.getLongExtra("clefBon", 0));
        assertEquals("BL0812", ajout.getStringExtra("numBon"));

        // A new instance is built from the same intent, and the delete button is clicked on that
        // instance.
        photos = Robolectric.buildActivity(ViewImageSwitcher.class, intent).setup().get();
        photos.findViewById(R.id.btnSupprimerPhotos).performClick();
        assertFalse(photo.exists());
        // The thumbnail kept in the thumb subfolder must go together with the full-size photo.
        assertFalse(new File(camera.getExternalFilesDir(null), "BL0812/thumb/ecobennemobile_app.jpg").exists());
        assertEquals(0, session.getInfosMouvementDao().count());
        assertEquals(0, (int) session.getMouvementCourantDao().queryBuilder()
                .where(MouvementCourantDao.Properties.ClefBon.eq(812L)).unique().getNombrePhotoEtSignature());
        // Deleting the only photo closes the screen.
        assertTrue(photos.isFinishing());
    }
}
