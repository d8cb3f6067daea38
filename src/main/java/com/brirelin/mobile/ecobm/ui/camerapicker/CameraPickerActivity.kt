/*
 * Full-screen host activity for the camera picker. It opens on PermissionsFragment in
 * fl_container, then replaces the fragment whenever the view model's screen LiveData changes. It
 * also forwards volume-down presses as a local broadcast and hides the system bars shortly after
 * each resume.
 */
package com.brirelin.mobile.ecobm.ui.camerapicker

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.brirelin.mobile.ecobm.R
import com.brirelin.mobile.ecobm.databinding.ActivityCameraPickerBinding
import com.brirelin.mobile.ecobm.extension.showFragment
import com.brirelin.mobile.ecobm.ui.camerapicker.fragment.CameraPickerFragment
import com.brirelin.mobile.ecobm.ui.camerapicker.fragment.PermissionsFragment
import dagger.hilt.android.AndroidEntryPoint

/** Activity hosting the permission and camera picker fragments */
@AndroidEntryPoint(AppCompatActivity::class)
class CameraPickerActivity : Hilt_CameraPickerActivity() {

    private lateinit var binding: ActivityCameraPickerBinding

    /**
     * viewModels() scopes the view model to this activity, so it outlives configuration changes.
     */
    private val viewModel by viewModels<CameraPickerViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCameraPickerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpBindings()
        // This runs on every onCreate, including recreation, and replaces any restored fragment;
        // the observer then swaps again if the retained view model already holds a screen.
        showFragment(PermissionsFragment(), R.id.fl_container)
    }

    override fun onResume() {
        super.onResume()
        // The bars are hidden 500 ms (IMMERSIVE_FLAG_TIMEOUT) after resume, through the container
        // view's handler on the main thread.
        binding.flContainer.postDelayed({ hideSystemUI() }, CameraPickerUtils.IMMERSIVE_FLAG_TIMEOUT)
    }

    /**
     * Volume-down is consumed (true) and sent as a KEY_EVENT_ACTION local broadcast carrying the
     * key code in KEY_EVENT_EXTRA for any receiver registered for that action; other keys take the
     * default path.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                val intent = Intent(CameraPickerUtils.KEY_EVENT_ACTION).apply {
                    putExtra(CameraPickerUtils.KEY_EVENT_EXTRA, keyCode)
                }
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
                true
            }
            else -> super.onKeyDown(keyCode, event)
        }
    }


    override fun onBackPressed() {
        // Only on API 29 (Q) does Back finish through finishAfterTransition instead of the default
        // handling.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            finishAfterTransition()
        } else {
            super.onBackPressed()
        }
    }

    private fun hideSystemUI() {
        // Full Screen
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // The system bars are hidden and reappear temporarily when the user swipes from a screen
        // edge.
        WindowInsetsControllerCompat(window, binding.flContainer).let { controller ->
            controller.hide(WindowInsetsCompat.Type.systemBars())
            controller.systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    }

    private fun setUpBindings() {
        // LiveData has no value until one is posted, and GALLERY falls to the else branch, leaving
        // the current fragment in place.
        viewModel.screen.observe(this) {
            when (it) {
                CameraPickerUtils.Screen.PERMISSION -> showFragment(PermissionsFragment(), R.id.fl_container)
                CameraPickerUtils.Screen.CAMERA -> showFragment(CameraPickerFragment(), R.id.fl_container)
                else -> {
                    // Nothing to Do
                }
            }
        }
    }
}
