/*
 * Writes a 400x300 photo and a 40x30 copy of the same name under thumb/, inside folder 12345 of
 * the external files dir. It then opens ImageDetailActivity with the "path" extra set to the
 * thumbnail. One test checks that the full-size photo is shown and that the toolbar's navigation
 * button finishes the activity. The other checks that the first toolbar menu item deletes both
 * files and finishes.
 */
package com.brirelin.mobile.ecobm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.ui.imagedetail.ImageDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** Photo d'un bon en plein écran, ouverte depuis la grille d'ImageManagerActivity (extra path = miniature). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageDetailActivityTest {

    /**
     * Creates the parent folders, then writes a blank RGB JPEG of the given size with ImageIO. It
     * is public and static because other tests import it, and it returns the file for chaining.
     */
    public static File jpeg(File file, int width, int height) throws Exception {
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file;
    }

    /**
     * Both tests use this folder, each with its own file names (a and b), so their files differ.
     */
    private final File dossier = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "12345");

    private ImageDetailActivity ouvrir(File miniature) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageDetailActivity.class);
        intent.putExtra("path", miniature.getAbsolutePath());
        return Robolectric.buildActivity(ImageDetailActivity.class, intent).setup().get();
    }

    @Test
    public void afficheLaPhotoEnTailleReelleEtRevientParLaToolbar() throws Exception {
        jpeg(new File(dossier, "ecobennemobile_app__a.jpg"), 400, 300);
        File miniature = jpeg(new File(dossier, "thumb/ecobennemobile_app__a.jpg"), 40, 30);

        ImageDetailActivity activity = ouvrir(miniature);

        ImageView image = activity.findViewById(R.id.img_detail);
        // The thumbnail passed in is 40 wide, so a width of 400 shows the activity displays the
        // photo from the parent folder, not the thumbnail.
        assertEquals(400, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());

        // bouton de navigation de la toolbar
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The navigation button is found as an ImageButton child of the toolbar; every such child
        // is clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void supprimerEffaceLaPhotoEtSaMiniature() throws Exception {
        File photo = jpeg(new File(dossier, "ecobennemobile_app__b.jpg"), 400, 300);
        File miniature = jpeg(new File(dossier, "thumb/ecobennemobile_app__b.jpg"), 40, 30);

        ImageDetailActivity activity = ouvrir(miniature);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // Runs the first menu item directly through the menu. The test takes that item to be the
        // delete action.
        toolbar.getMenu().performIdentifierAction(toolbar.getMenu().getItem(0).getItemId(), 0);

        assertFalse(photo.exists());
        assertFalse(miniature.exists());
        assertTrue(activity.isFinishing());
    }
}
