/*
 * Checks the documents a movement in progress opens, with the app running against
 * ServeurEcoMobile. It covers BSDD parts fetched at sync and merged into one file per bon, CMR
 * files filled from a template, and the BSDD stamped with the container count on opening and again
 * after signing. It also covers the site's access plan, phone, address and coordinate links,
 * recording the lorry's GPS position for the site, and QR codes decoded back to the BSDD number.
 * Helpers lay out a RecyclerView row, capture the intent a gesture starts, extract a PDF's text
 * with iText, pick a choice in the Documents popup and map a content URI back to its file.
 * demarrerMouvement does the login, the sync and the opening of the movement.
 */
package com.brirelin.mobile.ecobm.vues;

import static com.brirelin.mobile.ecobm.vues.MouvementsCourantsEnCoursActivityTest.demarrerMouvement;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.controllers.ECOBMApplication;
import com.brirelin.mobile.ecobm.dao.MouvementCourantDao;
import com.brirelin.mobile.ecobm.dao.ParamEcobm;
import com.brirelin.mobile.ecobm.dao.ParamEcobmDao;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import stubs.server.ServeurEcoMobile;

/**
 * The bon's documents and the site's: the BSDD downloaded and merged at the sync then stamped with
 * the signature, the CMR filled from cmr_model.pdf, the site document, the Trackdéchets QR codes,
 * all opened from the movement in progress.
 */
@RunWith(RobolectricTestRunner.class)
public class DocumentsChantierTest {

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

    static RecyclerView.ViewHolder ligne(RecyclerView rv, int position) {
        // A RecyclerView only binds holders for rows it has laid out. Measuring and laying it out
        // at a fixed 1080 by 8000 pixels first lets findViewHolderForAdapterPosition return the
        // row instead of null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 8000);
        return rv.findViewHolderForAdapterPosition(position);
    }

    /** The newest intent this gesture starts on the screen (null if none). */
    static Intent lancePar(Activity activite, Runnable geste) {
        while (shadowOf(activite).getNextStartedActivity() != null) ;
        // The started-intent queue is emptied first, so the intent read afterwards can only come
        // from this gesture; with several, Robolectric returns the newest first.
        geste.run();
        return shadowOf(activite).getNextStartedActivity();
    }

    private static String texte(File pdf) throws Exception {
        PdfReader lecteur = new PdfReader(pdf.getAbsolutePath());
        StringBuilder sb = new StringBuilder();
        // iText numbers pages from 1, hence the bounds; each page's text is followed by a newline.
        for (int p = 1; p <= lecteur.getNumberOfPages(); p++)
            sb.append(PdfTextExtractor.getTextFromPage(lecteur, p)).append('\n');
        lecteur.close();
        return sb.toString();
    }

    /** The Documents popup, with this choice. */
    private static Intent choisirDocument(MouvementsCourantsEnCoursActivity enCours, int choix) {
        // The popup is taken as the latest dialog. The tests use spinner position 0 to reach the
        // signed BSDD and 1 to reach the CMR, and the neutral button opens the choice.
        enCours.findViewById(R.id.btnDoc).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        ((Spinner) popup.findViewById(R.id.spinnerPopup)).setSelection(choix);
        popup.findViewById(R.id.neutralButton).performClick();
        return shadowOf(enCours).getNextStartedActivity();
    }

    private static File fichierDe(Intent vue) {
        Uri uri = vue.getData();
        // Every document opened here must come as a PDF view intent.
        assertEquals("application/pdf", vue.getType());
        // content://<authority>/<racine>/<chemin> of file_paths.xml, under the external files dir
        String chemin = uri.getPath().substring(uri.getPath().indexOf('/', 1) + 1);
        return new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), chemin);
    }

    @Test
    public void bsddCmrEtQrCodesDuBon() throws Exception {
        // With CMR on, the sync also produces CMR files and the Documents popup offers a choice.
        serveur.getDonnees().setParametre("CMR", true);
        // BL0814 (Garage Dumas): one BSDD part on the server, a Trackdéchets BSDD number on its DIS article
        MouvementsCourantsEnCoursActivity enCours = demarrerMouvement(serveur, 7, 814).get();
        File ext = enCours.getExternalFilesDir(null);

        // the sync downloaded the part, merged it into the bon's BSDD and dropped the part
        File bsdd = new File(ext, "bsdd/BSDD_BL0814.pdf");
        assertTrue(bsdd.exists());
        // The part file is deleted once merged, and the merged BSDD has as many pages as the
        // single part on the server.
        assertFalse(new File(ext, "bsdd/BSDD_814_1.pdf").exists());
        assertEquals(new PdfReader(Files.readAllBytes(Path.of("stubs/server/files/BSDD/BSDD_814_1.pdf"))).getNumberOfPages(),
                new PdfReader(bsdd.getAbsolutePath()).getNumberOfPages());
        // and the CMR of each bon, filled from the model
        String cmr = texte(new File(ext, "cmr/CMR_BL0814.pdf"));
        // The filled CMR must contain the bon number and the customer's name and address.
        assertTrue(cmr, cmr.contains("BL0814") && cmr.contains("Garage Dumas") && cmr.contains("40 route de Vienne"));
        // A CMR is made for BL0812 too, another bon of the same day.
        assertTrue(new File(ext, "cmr/CMR_BL0812.pdf").exists());

        // opening the movement stamped the BSDD with the number of containers; the popup shows it, then the CMR
        File signe = new File(ext, "bsdd/sign/BSDD_BL0814.pdf");
        // "2" is the container count stamped when the movement was opened.
        assertTrue(texte(signe).contains("2"));
        assertEquals(signe.getCanonicalPath(), fichierDe(choisirDocument(enCours, 0)).getCanonicalPath());
        assertEquals(new File(ext, "cmr/CMR_BL0814.pdf").getCanonicalPath(), fichierDe(choisirDocument(enCours, 1)).getCanonicalPath());

        // the customer signs: the BSDD is stamped again, with the signer and the signature
        enCours.findViewById(R.id.btnSignature).performClick();
        // The signature screen is built from the intent the Signature button started.
        SignatureActivity signature = Robolectric.buildActivity(SignatureActivity.class, shadowOf(enCours).getNextStartedActivity()).setup().get();
        View dessin = ((ViewGroup) signature.findViewById(R.id.imgSign)).getChildAt(0);
        // The drawing view has no size under Robolectric until it is measured and laid out; the
        // stroke from (50,50) to (300,200) then falls inside its 600 by 300 area.
        dessin.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        dessin.layout(0, 0, 600, 300);
        long t = SystemClock.uptimeMillis();
        dessin.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        dessin.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 300, 200, 0));
        dessin.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 300, 200, 0));
        ((EditText) signature.findViewById(R.id.txtSignePar)).setText("M. Dumas");
        // Validating stamps the signed BSDD again, with the signer's name text and the drawn
        // image.
        signature.findViewById(R.id.btnValiderSignature).performClick();
        String stampe = texte(signe);
        assertTrue(stampe, stampe.contains("Signer par : M. Dumas"));
        // An XObject dictionary on page 1 shows that an image was placed on the page.
        assertFalse(new PdfReader(signe.getAbsolutePath()).getPageResources(1).getAsDict(com.itextpdf.text.pdf.PdfName.XOBJECT) == null);

        // without the CMR parameter, Documents opens the BSDD and the Trackdéchets QR codes
        ParamEcobmDao params = ECOBMApplication.getInstance().getDaoSession().getParamEcobmDao();
        // Only the local parameter row is changed; the activity is rebuilt from its own intent so
        // that its Documents button reads the new value.
        for (ParamEcobm p : params.loadAll())
            if (p.getParam().equals("CMR")) {
                p.setActif(false);
                params.update(p);
            }
        enCours = Robolectric.buildActivity(MouvementsCourantsEnCoursActivity.class, enCours.getIntent()).setup().get();
        enCours.findViewById(R.id.btnDoc).performClick();
        // (Robolectric hands the intents started back, newest first)
        Intent qr = shadowOf(enCours).getNextStartedActivity();
        // One click starts two intents: the newest opens the QR code screen, the one before it
        // views the signed BSDD.
        assertEquals(ViewQRCodeActivity.class.getName(), qr.getComponent().getClassName());
        assertEquals(signe.getCanonicalPath(), fichierDe(shadowOf(enCours).getNextStartedActivity()).getCanonicalPath());
        ViewQRCodeActivity codes = Robolectric.buildActivity(ViewQRCodeActivity.class, qr).setup().get();
        RecyclerView.ViewHolder code = ligne(codes.findViewById(R.id.listMain), 0);
        // The QR image is read back from the ImageView's bitmap, and its pixels are passed to the
        // QR reader to decode the text.
        Bitmap image = (Bitmap) ((android.graphics.drawable.BitmapDrawable) ((ImageView) code.itemView.findViewById(R.id.idIVQrcode)).getDrawable()).getBitmap();
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        // Decoding must give the BSDD number carried by the DIS article.
        assertEquals("BSD-20240612-XK4T9Q2", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)))).getText());
        // The row also names the article's waste.
        assertTrue(((TextView) code.itemView.findViewById(R.id.articleTxt)).getText().toString().contains("Huiles usagées"));
    }

    /** The movement's view of its site. */
    private static TextView chantier(MouvementsCourantsEnCoursActivity enCours) {
        // Returns the first descendant TextView of the dynamic detail layout whose text contains
        // "Doc Chantier".
        ViewGroup racine = enCours.findViewById(R.id.layoutDetailMouvDynamique);
        for (View v : com.brirelin.mobile.ecobm.utils.Utils.getAllChildElements(racine))
            if (v instanceof TextView && ((TextView) v).getText().toString().contains("Doc Chantier"))
                return (TextView) v;
        throw new AssertionError("pas de chantier");
    }

    /** Taps the part of the site's text that starts with this. */
    private static void toucher(TextView vue, String debut) {
        Spanned texte = (Spanned) vue.getText();
        // The clickable span is found by the start of the text it covers, and its onClick is
        // called directly, so no touch coordinates are needed.
        for (ClickableSpan lien : texte.getSpans(0, texte.length(), ClickableSpan.class))
            if (texte.subSequence(texte.getSpanStart(lien), texte.getSpanEnd(lien)).toString().startsWith(debut)) {
                lien.onClick(vue);
                return;
            }
        throw new AssertionError("pas de lien " + debut);
    }

    @Test
    public void documentPositionNavigationEtAppelDuChantier() throws Exception {
        // These two parameters turn on the record-position entry and the GPS link that the test
        // taps further down.
        serveur.getDonnees().setParametre("ENREGISTREMENTPOSITION", true);
        serveur.getDonnees().setParametre("COORDONNEESGPS", true);
        // BL0812: site CH-301, with its access plan
        MouvementsCourantsEnCoursActivity enCours = demarrerMouvement(serveur, 7, 812).get();
        File plan = new File(enCours.getExternalFilesDir(null), "docChantier/plan_acces_301.pdf");
        // The access plan downloaded at sync must match the server's file byte for byte.
        assertArrayEquals(Files.readAllBytes(Path.of("stubs/server/files/plan_acces_301.pdf")), Files.readAllBytes(plan.toPath()));
        TextView site = chantier(enCours);

        assertEquals(plan.getCanonicalPath(), fichierDe(lancePar(enCours, () -> toucher(site, "-Plan d'accès"))).getCanonicalPath());

        // the phone: nothing without the permission, then the call
        assertNull(lancePar(enCours, () -> toucher(site, "04 78 70 12 34")));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Intent appel = lancePar(enCours, () -> toucher(site, "04 78 70 12 34"));
        assertEquals(Intent.ACTION_CALL, appel.getAction());
        // The spaces in the number are percent-encoded in the tel: URI.
        assertEquals("tel:04%2078%2070%2012%2034", appel.getDataString());

        // navigation to the address (once the server answers) and to the coordinates
        Intent route = lancePar(enCours, () -> toucher(site, "12 rue des Acacias"));
        // The address link targets the maps app's package directly.
        assertEquals("com.google.android.apps.maps", route.getPackage());
        // The address is form-encoded: spaces become + and é becomes %C3%A9.
        assertEquals("google.navigation:q=12+rue+des+Acacias+V%C3%A9nissieux", route.getDataString());
        // The GPS link navigates to the site's stored coordinates, with no address lookup.
        assertEquals("google.navigation:q=45.6972,4.8851", lancePar(enCours, () -> toucher(site, "GPS[")).getDataString());

        // the site's position where the lorry stands
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) enCours.getSystemService(Context.LOCATION_SERVICE);
        // Permission, an enabled GPS provider and a simulated fix are all set before the tap, so
        // the app reads this position.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location ici = new Location(LocationManager.GPS_PROVIDER);
        ici.setLatitude(45.6981);
        ici.setLongitude(4.8862);
        shadowOf(lm).simulateLocation(ici);
        View enregistrer = null;
        // The record-position entry is found by its exact string-resource text; the last match
        // wins.
        for (View v : com.brirelin.mobile.ecobm.utils.Utils.getAllChildElements(enCours.findViewById(R.id.layoutDetailMouvDynamique)))
            if (v instanceof TextView && ((TextView) v).getText().toString().equals(enCours.getString(R.string.txt_enregistrement_position)))
                enregistrer = v;
        enregistrer.performClick();
        ConnexionActivityTest.attendre(() -> !serveur.getDonnees().getRecus("positionsGps").isEmpty());
        // X carries the longitude and Y the latitude, sent with the site key 301.
        assertEquals("4.8862", serveur.getDonnees().getRecus("positionsGps").get(0).get("X").getAsString());
        assertEquals("45.6981", serveur.getDonnees().getRecus("positionsGps").get(0).get("Y").getAsString());
        assertEquals("301", serveur.getDonnees().getRecus("positionsGps").get(0).get("clefChantier").getAsString());
        ConnexionActivityTest.attendre(() -> enCours.getString(R.string.txt_position_enregistree).equals(ShadowToast.getTextOfLatestToast()));
        // The latitude is also written to the BL0812 movement's Y coordinate.
        assertEquals(45.6981, ECOBMApplication.getInstance().getDaoSession().getMouvementCourantDao().queryBuilder()
                .where(MouvementCourantDao.Properties.NumBon.eq("BL0812")).unique().getCoordonneY(), 1e-9);

        // server out of reach: no navigation
        serveur.stop();
        // The address tap waits on a server answer before it navigates, so with the server stopped
        // nothing starts.
        assertNull(lancePar(enCours, () -> toucher(site, "12 rue des Acacias")));
    }
}
