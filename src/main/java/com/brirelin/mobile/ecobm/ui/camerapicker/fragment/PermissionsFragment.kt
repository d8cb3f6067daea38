/*
 * Makes sure the CAMERA permission is held before the camera screen is shown. onCreate reports an
 * existing grant straight away or launches the system request, and the result callback reports a
 * grant. Both paths go through the CameraPickerViewModel shared by the activity; a refusal reports
 * nothing, so this fragment stays displayed.
 */
package com.brirelin.mobile.ecobm.ui.camerapicker.fragment

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.brirelin.mobile.ecobm.ui.camerapicker.CameraPickerViewModel

/** Asks for the CAMERA permission; once it is granted the activity switches to the camera */
class PermissionsFragment : Fragment() {

    /**
     * The getter runs on each access, but ViewModelProvider returns the same activity-scoped
     * instance every time.
     */
    private val viewModel: CameraPickerViewModel
        get() = ViewModelProvider(requireActivity()).get(CameraPickerViewModel::class.java)

    /**
     * Registered as a property initializer, before the fragment is created, which
     * registerForActivityResult requires.
     */
    private val requestPermission = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        if (granted) {
            viewModel.onPermissionGranted()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the permission is already held, the user is not prompted again.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            viewModel.onPermissionGranted()
        } else {
            requestPermission.launch(Manifest.permission.CAMERA)
        }
    }
}
