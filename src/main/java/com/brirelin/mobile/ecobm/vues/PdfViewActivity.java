package com.brirelin.mobile.ecobm.vues;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.databinding.DialogPagenumberBinding;

import java.io.File;

/**
 * Lecteur PDF interne, ouvert par Utils.viewPdf quand aucune application ne lit les PDF : le
 * chemin du fichier est dans l'extra net.sf.andpdf.extra.PDFFILENAME. Les pages, rendues par
 * PdfRenderer à la largeur de l'écran, se suivent dans la vue ; un appui sur une page demande le
 * numéro de page à afficher (dialog_pagenumber).
 */
public class PdfViewActivity extends Activity {

    private ScrollView scrollView;
    private LinearLayout layoutPages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutPages = new LinearLayout(this);
        layoutPages.setOrientation(LinearLayout.VERTICAL);
        scrollView = new ScrollView(this);
        scrollView.addView(layoutPages);
        setContentView(scrollView);

        // A missing extra gives a null path. new File(null) then throws, and the catch below shows
        // the error and closes the screen.
        String chemin = getIntent().getStringExtra("net.sf.andpdf.extra.PDFFILENAME");
        int largeur = getResources().getDisplayMetrics().widthPixels;
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(new File(chemin), ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(fd)) {
            for (int i = 0; i < renderer.getPageCount(); i++) {
                // PdfRenderer allows only one open page at a time. try-with-resources closes each
                // page before the next one opens.
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    // The height keeps the page ratio. Width 1080 on a 612 × 792 page gives 1080 ×
                    // 792 / 612 = 1397 after integer division. Multiplying first avoids losing
                    // precision.
                    Bitmap bitmap = Bitmap.createBitmap(largeur, largeur * page.getHeight() / page.getWidth(), Bitmap.Config.ARGB_8888);
                    // Rendering draws only the page content, so without a fill, areas with no
                    // background would stay transparent.
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    ImageView imagePage = new ImageView(this);
                    imagePage.setAdjustViewBounds(true);
                    imagePage.setImageBitmap(bitmap);
                    imagePage.setOnClickListener(v -> demanderPage());
                    layoutPages.addView(imagePage);
                }
            }
        } catch (Exception | OutOfMemoryError e) {
            // Fichier absent, illisible, protégé par un mot de passe ou trop volumineux pour la mémoire
            e.printStackTrace();
            // Every page is rendered up front as a full-width bitmap, so memory can run out
            // partway. Partial pages are dropped before closing.
            layoutPages.removeAllViews();
            Toast.makeText(getApplicationContext(), getString(R.string.txt_erreur_ouverture_pdf), Toast.LENGTH_LONG).show();
            finish();
        }
    }

    /**
     * Demande un numéro de page (1 à nombre de pages) et fait défiler la vue jusqu'à elle.
     */
    private void demanderPage() {
        DialogPagenumberBinding dialogBinding = DialogPagenumberBinding.inflate(getLayoutInflater());
        // One child view per rendered page, so this is the page count.
        int nbPages = layoutPages.getChildCount();
        dialogBinding.usernameView.setText(getString(R.string.lbl_page) + " (1 - " + nbPages + ")");
        new AlertDialog.Builder(this)
                .setView(dialogBinding.getRoot())
                .setPositiveButton(getString(R.string.txt_ok), (dialog, which) -> {
                    try {
                        // The page number is clamped: "0" goes to page 1, and "99" in a 5-page
                        // file goes to page 5. Empty or non-numeric input throws and does not
                        // scroll.
                        int page = Math.max(1, Math.min(nbPages, Integer.parseInt(dialogBinding.pagenumEdit.getText().toString().trim())));
                        // layoutPages is the scroll view's only child, so a page's top is its
                        // scroll offset.
                        scrollView.scrollTo(0, layoutPages.getChildAt(page - 1).getTop());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                })
                .setNegativeButton(getString(R.string.txt_annuler), (dialog, which) -> dialog.cancel())
                .show();
    }
}
