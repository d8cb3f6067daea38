/*
 * Displays one photo full screen, with a toolbar that offers back and delete. The full-size file
 * is derived from the path extra by removing "thumb/", while deletePhoto receives the unchanged
 * path. The activity finishes once the deletion emits its result.
 */
package com.brirelin.mobile.ecobm.ui.imagedetail

import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.brirelin.mobile.ecobm.R
import com.brirelin.mobile.ecobm.databinding.ActivityImageDetailBinding
import com.brirelin.mobile.ecobm.repository.imagemanager.ImageManagerRepository
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import javax.inject.Inject

/**
 * Full-screen photo. The "path" extra is the thumbnail's path (".../thumb/x.jpg") that
 * ImageManagerActivity gives: the photo shown is the full-size one, and Delete removes both.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class ImageDetailActivity : Hilt_ImageDetailActivity() {

    @Inject
    lateinit var imageManagerRepository: ImageManagerRepository

    private lateinit var binding: ActivityImageDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityImageDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra falls back to an empty string instead of throwing.
        val path = intent.getStringExtra("path") ?: ""
        // replace removes every "thumb/": ".../thumb/x.jpg" becomes ".../x.jpg".
        binding.imgDetail.setImageURI(Uri.fromFile(File(path.replace("thumb/", ""))))

        binding.toolbar.title = getString(R.string.txt_liste_image)
        binding.toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material)
        binding.toolbar.setNavigationOnClickListener { finish() }
        // The item is added in code, with no menu resource; SHOW_AS_ACTION_ALWAYS keeps it as a
        // toolbar button.
        binding.toolbar.menu.add(R.string.txt_btn_supprimer).apply {
            setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            setOnMenuItemClickListener {
                // Back in ImageManagerActivity, onResume reads the folder again
                imageManagerRepository.deletePhoto(path).subscribe { finish() }
                // Returning true marks the click as handled.
                true
            }
        }
    }
}
