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
 * Photo en plein écran. L'extra "path" est le chemin de la miniature (".../thumb/x.jpg") donné par
 * ImageManagerActivity : la photo affichée est l'originale, et Supprimer efface les deux.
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

        val path = intent.getStringExtra("path") ?: ""
        binding.imgDetail.setImageURI(Uri.fromFile(File(path.replace("thumb/", ""))))

        binding.toolbar.title = getString(R.string.txt_liste_image)
        binding.toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material)
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.toolbar.menu.add(R.string.txt_btn_supprimer).apply {
            setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            setOnMenuItemClickListener {
                // ImageManagerActivity relit le dossier dans onResume au retour
                imageManagerRepository.deletePhoto(path).subscribe { finish() }
                true
            }
        }
    }
}
