/*
 * Creates two photos with thumbnails and one photo dated 20 days back in folder 12345. It opens
 * ImageManagerActivity with numBon and clefBon. It checks that the old photo is gone, the grid is
 * shown, cst_add_new is hidden and the adapter holds 3 items. Then it lays the grid out, clicks
 * the first thumbnail and checks the ImageDetailActivity intent. After a recreate, no activity is
 * started again.
 */
package com.brirelin.mobile.ecobm.ui;

import static com.brirelin.mobile.ecobm.ui.ImageDetailActivityTest.jpeg;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.ui.imagedetail.ImageDetailActivity;
import com.brirelin.mobile.ecobm.ui.imagemanager.ImageManagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

/** Photos d'un bon : grille des miniatures, purge des anciennes, détail (la prise de photo : CameraActivityTest, TourVehiculeActivityTest). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageManagerActivityTest {

    /**
     * The activity's folder for a bon is expected under this root, named by numBon.
     */
    private final File racine = RuntimeEnvironment.getApplication().getExternalFilesDir(null);

    private static ActivityController<ImageManagerActivity> ouvrir(Intent intent) {
        // setup() runs create, start and resume. Idling then runs work posted to the main looper
        // before the caller asserts.
        ActivityController<ImageManagerActivity> controller = Robolectric.buildActivity(ImageManagerActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** Comme MouvementsCourantsEnCoursActivity, bouton Photos */
    @Test
    public void depuisLeMouvementListeLesMiniaturesEtOuvreLeDetail() throws Exception {
        File bon = new File(racine, "12345");
        jpeg(new File(bon, "ecobennemobile_app__a.jpg"), 400, 300);
        jpeg(new File(bon, "thumb/ecobennemobile_app__a.jpg"), 40, 30);
        jpeg(new File(bon, "ecobennemobile_app__b.jpg"), 400, 300);
        jpeg(new File(bon, "thumb/ecobennemobile_app__b.jpg"), 40, 30);
        // photo de plus de 15 jours : purgée à l'ouverture
        File ancienne = jpeg(new File(bon, "ecobennemobile_app__vieille.jpg"), 400, 300);
        // 20 × 24 × 3600 × 1000 = 1,728,000,000 ms back, past the 15-day limit; the L keeps the
        // product in long arithmetic.
        ancienne.setLastModified(System.currentTimeMillis() - 20L * 24 * 3600 * 1000);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageManagerActivity.class);
        intent.putExtra("numBon", "12345");
        intent.putExtra("clefBon", 42L);
        ActivityController<ImageManagerActivity> controller = ouvrir(intent);
        ImageManagerActivity activity = controller.get();

        assertFalse(ancienne.exists());
        RecyclerView grille = activity.findViewById(R.id.rv_images);
        assertEquals(View.VISIBLE, grille.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.cst_add_new).getVisibility());
        // 3 items: the two recent photos plus the add cell, with the purged photo no longer
        // counted.
        assertEquals(3, grille.getAdapter().getItemCount()); // 2 photos + la case d'ajout

        // RecyclerView creates view holders only during layout. Without measure and layout,
        // findViewHolderForAdapterPosition returns null.
        grille.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grille.layout(0, 0, 480, 800);
        RecyclerView.ViewHolder premiere = grille.findViewHolderForAdapterPosition(0);
        ImageView vignette = premiere.itemView.findViewById(R.id.img_item);
        // 40 is the thumbnail's width, so the grid cell shows the thumbnail and not the 400-wide
        // photo.
        assertEquals(40, ((BitmapDrawable) vignette.getDrawable()).getBitmap().getWidth());
        premiere.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The pattern accepts a or b because the test does not fix the grid order.
        assertTrue(detail.getStringExtra("path").matches(".*/12345/thumb/ecobennemobile_app__[ab]\\.jpg"));

        // rotation: the photo already shown is not opened again
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // The recreated activity has started nothing, so restored state does not reopen the detail
        // screen.
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
