/*
 * Tests the signature screen reached from a movement's Signature button, with a stub server whose
 * day for driver 7 is loaded and the SECONDESIGNATURE parameter on. boutonSignature, shared with
 * the Trackdéchets test, opens the movement screen, clicks Signature and returns the intent it
 * starts; signer draws one stroke on the pad inside a given frame. The first test follows the
 * client signature into its file, its InfosMouvement row, the movement and the signed BSDD PDF,
 * then a second, driver signature in the second frame. The second test checks that a cleared pad
 * is refused and leaves nothing behind.
 */
package com.brirelin.mobile.ecobm.vues;

import static com.brirelin.mobile.ecobm.vues.MouvementsCourantsEnCoursActivityTest.mouvement;
import static com.brirelin.mobile.ecobm.vues.SplashActivityTest.chargerJournee;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.controllers.ECOBMApplication;
import com.brirelin.mobile.ecobm.dao.DaoSession;
import com.brirelin.mobile.ecobm.dao.InfosMouvement;
import com.brirelin.mobile.ecobm.dao.MouvementCourant;
import com.brirelin.mobile.ecobm.dao.MouvementCourantDao;
import com.itextpdf.text.pdf.PdfDictionary;
import com.itextpdf.text.pdf.PdfName;
import com.itextpdf.text.pdf.PdfReader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import stubs.server.ServeurEcoMobile;

/**
 * Signature d'un bon ouverte par le bouton Signature du mouvement : l'image est écrite sous le nom
 * donné, là où l'envoi et le BSDD la lisent ; une signature vide est refusée ; la seconde signature
 * (SECONDESIGNATURE) est celle du chauffeur.
 */
@RunWith(RobolectricTestRunner.class)
public class SignatureActivityTest {

    private ServeurEcoMobile serveur;

    @Before
    public void demarrer() throws Exception {
        ConnexionActivityTest.reinitialiserSession();
        serveur = ServeurEcoMobile.start(0);
        // Set before the day is loaded, so the parameter is part of the data the splash fetches.
        serveur.getDonnees().setParametre("SECONDESIGNATURE", true);
        chargerJournee(serveur, 7);
    }

    @After
    public void arreter() {
        ConnexionActivityTest.reinitialiserSession();
        serveur.stop();
    }

    /** Le mouvement ouvert comme la liste l'ouvre, puis son bouton Signature. */
    static Intent boutonSignature(long clefBon, Class<? extends android.app.Activity> attendue) {
        Intent mouvement = new Intent(RuntimeEnvironment.getApplication(), MouvementsCourantsEnCoursActivity.class).putExtra("clefBon", clefBon);
        MouvementsCourantsEnCoursActivity enCours = Robolectric.buildActivity(MouvementsCourantsEnCoursActivity.class, mouvement).setup().get();
        enCours.findViewById(R.id.btnSignature).performClick();
        return ConnexionActivityTest.attendreActivite(attendue);
    }

    /**
     * Idling the looper first lets layout give the pad a size; the width check makes sure the
     * touches fall inside it. The stroke goes down at (10,10), moves to (60,40) and lifts there,
     * at 0, 10 and 20 ms.
     */
    private static View signer(SignatureActivity activite, int idCadre) {
        shadowOf(Looper.getMainLooper()).idle();
        View pad = ((ViewGroup) activite.findViewById(idCadre)).getChildAt(0);
        assertTrue(pad.getWidth() > 0);
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 60, 40, 0));
        return pad;
    }

    @Test
    public void signatureDuClientDansLeBonEtLeBsddPuisCelleDuChauffeur() throws Exception {
        Intent intent = boutonSignature(814, SignatureActivity.class);
        // The bon number is BL followed by the key padded to four digits, here 814 giving BL0814.
        assertEquals("BL0814", intent.getStringExtra("numBon"));
        // Index 0 because no signature or photo exists yet for this movement.
        assertEquals("sign_ecobennemobile_app_0.jpg", intent.getStringExtra("filename"));
        SignatureActivity activite = Robolectric.buildActivity(SignatureActivity.class, intent).setup().get();
        assertEquals(intent.getStringExtra("INFOS_SIGNATURE"), ((TextView) activite.findViewById(R.id.txtInfosSignature)).getText().toString());
        ((EditText) activite.findViewById(R.id.txtSignePar)).setText("M. Dumas");
        signer(activite, R.id.imgSign);
        activite.findViewById(R.id.btnValiderSignature).performClick();
        assertTrue(activite.isFinishing());

        // Signature files go in a folder named after the bon number under the external files
        // folder.
        File dossier = new File(activite.getExternalFilesDir(null), "BL0814");
        assertTrue(new File(dossier, "sign_ecobennemobile_app_0.jpg").length() > 0);
        DaoSession session = ECOBMApplication.getInstance().getDaoSession();
        List<InfosMouvement> infos = session.getInfosMouvementDao().loadAll();
        // A single row, pointing at the new image and the movement's key.
        assertEquals(1, infos.size());
        assertEquals("sign_ecobennemobile_app_0.jpg", infos.get(0).getNameImage());
        assertEquals(814, infos.get(0).getClefBon());
        assertEquals("M. Dumas", mouvement(814).getSignePar());
        // The count goes from 0 to 1 with this signature.
        assertEquals(1, (int) mouvement(814).getNombrePhotoEtSignature());
        // Le BSDD signé porte l'image de la signature
        PdfReader bsdd = new PdfReader(new File(activite.getExternalFilesDir(null), "bsdd/sign/BSDD_BL0814.pdf").getPath());
        // Reads the XObject resources of page 1; the check passes only if one of them has subtype
        // Image.
        PdfDictionary xobjects = bsdd.getPageN(1).getAsDict(PdfName.RESOURCES).getAsDict(PdfName.XOBJECT);
        assertTrue(xobjects.getKeys().stream().anyMatch(n -> PdfName.IMAGE.equals(xobjects.getAsStream(n).get(PdfName.SUBTYPE))));

        // Seconde signature : le chauffeur, dans le second cadre
        Intent seconde = boutonSignature(814, SignatureActivity.class);
        // Index 1 now, since the first signature has been counted.
        assertEquals("sign_ecobennemobile_app_1.jpg", seconde.getStringExtra("filename"));
        SignatureActivity chauffeur = Robolectric.buildActivity(SignatureActivity.class, seconde).setup().get();
        // In this second pass the client frame is hidden and the driver's name is shown instead.
        assertEquals(View.GONE, chauffeur.findViewById(R.id.imgSign).getVisibility());
        assertEquals("Julien Martin", ((TextView) chauffeur.findViewById(R.id.txtSigneParChauffeur)).getText().toString());
        signer(chauffeur, R.id.imgSign2);
        chauffeur.findViewById(R.id.btnValiderSignature).performClick();
        assertTrue(new File(dossier, "sign_ecobennemobile_app_1.jpg").length() > 0);
        // The driver's signature does not change signePar but still raises the count from 1 to 2.
        assertEquals("M. Dumas", mouvement(814).getSignePar());
        assertEquals(2, (int) mouvement(814).getNombrePhotoEtSignature());
    }

    @Test
    public void signatureEffaceeOuVideRefusee() {
        SignatureActivity activite = Robolectric.buildActivity(SignatureActivity.class, boutonSignature(812, SignatureActivity.class)).setup().get();
        signer(activite, R.id.imgSign);
        // Clearing after drawing must count as empty, just as never drawing would.
        activite.findViewById(R.id.btnEffacerSignature).performClick();
        activite.findViewById(R.id.btnValiderSignature).performClick();

        assertFalse(activite.isFinishing());
        assertEquals(activite.getString(R.string.txt_erreur_signature_vide), ShadowToast.getTextOfLatestToast());
        // Refusal means no file, no InfosMouvement row and the screen stays open.
        assertFalse(new File(activite.getExternalFilesDir(null), "BL0812/sign_ecobennemobile_app_0.jpg").exists());
        assertEquals(0, ECOBMApplication.getInstance().getDaoSession().getInfosMouvementDao().count());
    }
}
