/*
 * Drives the PDF viewer end to end under Robolectric. A test builds a real PDF with iText, lets
 * Utils.showPopupBsddOrCmr produce the launching intent, and then starts PdfViewActivity with that
 * intent. When the activity opens the file, the PdfRenderer shadow reads it with its own PdfReader
 * and hands out Page objects whose shadows carry the iText page size. Layout therefore follows the
 * file's page count and dimensions, while rendering draws nothing. Session state is reset around
 * every test.
 */
package com.brirelin.mobile.ecobm.vues;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;


import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.dao.MouvementCourant;
import com.brirelin.mobile.ecobm.utils.SessionUserUtils;
import com.brirelin.mobile.ecobm.utils.Utils;
import com.itextpdf.text.Document;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;

/**
 * Lecteur PDF interne : les pages du fichier donné par Utils.viewPdf s'affichent, le dialogue de
 * numéro de page fait défiler jusqu'à la page choisie, un fichier illisible ferme l'écran.
 * PdfRenderer (Pdfium, natif) est remplacé par une ombre qui lit le PDF avec iText.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PdfViewActivityTest.ShadowPdfRenderer.class, PdfViewActivityTest.ShadowPage.class})
public class PdfViewActivityTest {

    // Runs both before and after each test, so session state left by another class or by this one
    // does not carry into the next test.
    @Before
    @After
    public void reinitialiser() {
        ConnexionActivityTest.reinitialiserSession();
    }

    @Test
    public void sansLecteurPdfLesPagesDuBsddSAffichentEtLaPageDemandeeSeVoit() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // This must be the path showPopupBsddOrCmr derives for bon BL0814, because the assertion
        // on the intent extra compares it with this absolute path.
        File pdf = new File(context.getExternalFilesDir(null), "bsdd/BSDD_BL0814.pdf");
        pdf.getParentFile().mkdirs();
        Document document = new Document();
        PdfWriter.getInstance(document, new FileOutputStream(pdf));
        document.open();
        // Three pages, each begun with newPage and given one paragraph, so the viewer is expected
        // to show three page views.
        for (int i = 1; i <= 3; i++) {
            document.newPage();
            document.add(new Paragraph("page " + i));
        }
        document.close();

        // Aucune application ne lit les PDF et le lecteur à installer a déjà été proposé
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        SessionUserUtils.setInstallationLecteurOk(true);
        Activity ecran = Robolectric.buildActivity(Activity.class).setup().get();
        MouvementCourant bon = new MouvementCourant();
        bon.setClefBon(814);
        bon.setNumBon("BL0814");
        bon.setIsBsddExist(true);
        // Only the intent this call starts is used; the shadow captures it rather than launching
        // it.
        Utils.showPopupBsddOrCmr(ecran, null, bon, new ArrayList<>(), false);
        Intent intent = shadowOf(ecran).getNextStartedActivity();
        assertEquals(PdfViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(pdf.getAbsolutePath(), intent.getStringExtra("net.sf.andpdf.extra.PDFFILENAME"));

        PdfViewActivity activity = Robolectric.buildActivity(PdfViewActivity.class, intent).setup().get();
        // The layout is reached by position: the content root's first child is the ScrollView, and
        // its first child is the column holding one view per page.
        ScrollView scrollView = (ScrollView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        LinearLayout pages = (LinearLayout) scrollView.getChildAt(0);
        assertEquals(3, pages.getChildCount());

        // Tapping a page opens the page-number dialog that is fetched on the next line.
        pages.getChildAt(0).performClick();
        AlertDialog dialogue = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialogue.findViewById(R.id.pagenum_edit)).setText("2");
        dialogue.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the positive button posted to the main looper, so the scroll has happened
        // before it is measured.
        shadowOf(Looper.getMainLooper()).idle();
        // A positive top proves page two sits below page one, so the next equality cannot pass
        // with both values at zero.
        assertTrue(pages.getChildAt(1).getTop() > 0);
        assertEquals(pages.getChildAt(1).getTop(), scrollView.getScrollY());
    }

    @Test
    public void fichierIllisibleFermeLEcran() throws Exception {
        File pasUnPdf = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "docChantier/plan.pdf");
        pasUnPdf.getParentFile().mkdirs();
        // Plain text under a .pdf name, so the shadow's PdfReader cannot parse it when the
        // activity opens the file.
        Files.write(pasUnPdf.toPath(), "pas un pdf".getBytes());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PdfViewActivity.class);
        intent.putExtra("net.sf.andpdf.extra.PDFFILENAME", pasUnPdf.getAbsolutePath());
        PdfViewActivity activity = Robolectric.buildActivity(PdfViewActivity.class, intent).setup().get();
        // The failed open must both finish the activity and show the error text, which is checked
        // through the latest toast.
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.txt_erreur_ouverture_pdf), ShadowToast.getTextOfLatestToast());
    }

    /** PdfRenderer lu par iText : nombre et taille des pages du vrai fichier. */
    @Implements(PdfRenderer.class)
    public static class ShadowPdfRenderer {
        /**
         * Set only in the constructor and read by every other shadowed method, so none of them
         * works before a renderer has been built.
         */
        private PdfReader lecteur;

        @Implementation
        protected void __constructor__(ParcelFileDescriptor input) throws java.io.IOException {
            // Reads through the descriptor the activity passed to PdfRenderer, so the shadow sees
            // exactly the file named in the intent.
            lecteur = new PdfReader(new FileInputStream(input.getFileDescriptor()));
        }

        @Implementation
        protected int getPageCount() {
            return lecteur.getNumberOfPages();
        }

        @Implementation
        protected PdfRenderer.Page openPage(int index) {
            // PdfRenderer counts pages from zero and iText from one, so index 0 asks iText for
            // page 1. The Page is created without running its constructor, and its size is stored
            // on its shadow.
            PdfRenderer.Page page = Shadow.newInstanceOf(PdfRenderer.Page.class);
            ((ShadowPage) Shadow.extract(page)).taille = lecteur.getPageSize(index + 1);
            return page;
        }

        @Implementation
        protected void close() {
            // Releases the iText reader opened in the constructor.
            lecteur.close();
        }
    }

    @Implements(PdfRenderer.Page.class)
    public static class ShadowPage {
        /**
         * Filled only by ShadowPdfRenderer.openPage; a Page made any other way has no size.
         */
        private Rectangle taille;

        @Implementation
        protected int getWidth() {
            // Truncates iText's float points to whole pixels. An A4 page from iText's default
            // Document, 595 by 842, gives a width of 595 and a height of 842.
            return (int) taille.getWidth();
        }

        @Implementation
        protected int getHeight() {
            return (int) taille.getHeight();
        }

        /**
         * Leaves the bitmap untouched, because the tests check only layout and scrolling, not
         * pixels.
         */
        @Implementation
        protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) {
        }

        @Implementation
        protected void close() {
        }
    }
}
