/*
 * Starts CameraPickerActivity and checks that fl_container holds PermissionsFragment and that the
 * last permission request was exactly CAMERA. It then feeds a denial, after which
 * PermissionsFragment stays. Next it feeds a grant, after which CameraPickerFragment is shown with
 * its view finder and capture button.
 */
package com.brirelin.mobile.ecobm.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.ui.camerapicker.CameraPickerActivity;
import com.brirelin.mobile.ecobm.ui.camerapicker.fragment.CameraPickerFragment;
import com.brirelin.mobile.ecobm.ui.camerapicker.fragment.PermissionsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Le sélecteur d'appareil photo demande la permission CAMERA, puis montre l'aperçu et son déclencheur. */
@RunWith(RobolectricTestRunner.class)
public class CameraPickerActivityTest {

    private static final String[] CAMERA = {Manifest.permission.CAMERA};

    private static Fragment fragmentAffiche(CameraPickerActivity activity) {
        // Fragment transactions and posted work run only when the paused main looper is idled.
        // Without this, findFragmentById could still return the previous fragment.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    @Test
    public void permissionDemandeePuisAppareilPhotoUneFoisDonnee() {
        CameraPickerActivity activity = Robolectric.buildActivity(CameraPickerActivity.class).setup().get();
        assertTrue(fragmentAffiche(activity) instanceof PermissionsFragment);

        ShadowActivity.PermissionsRequest demande = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(CAMERA, demande.requestedPermissions);

        // refusée : on reste sur l'écran de permission
        activity.onRequestPermissionsResult(demande.requestCode, CAMERA, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(fragmentAffiche(activity) instanceof PermissionsFragment);

        // Granting in the shadow makes a permission check by the activity agree with the
        // PERMISSION_GRANTED result passed next.
        shadowOf(activity).grantPermissions(Manifest.permission.CAMERA);
        activity.onRequestPermissionsResult(demande.requestCode, CAMERA, new int[]{PackageManager.PERMISSION_GRANTED});
        Fragment camera = fragmentAffiche(activity);
        assertTrue(camera instanceof CameraPickerFragment);
        // requireView throws if the fragment has no view, so this also asserts that the view was
        // created.
        assertNotNull(camera.requireView().findViewById(R.id.view_finder));
        assertNotNull(camera.requireView().findViewById(R.id.camera_capture_button));
    }
}
