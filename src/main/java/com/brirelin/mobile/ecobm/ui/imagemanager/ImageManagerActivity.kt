/*
 * Lists the photos stored for one bon in a two-column grid, and lets the user take new ones with
 * the camera or open one in a detail screen. onCreate reads the intent extras, and onResume has
 * the view model load the photos and prepare the folders, so the paths exist before any capture. A
 * capture passes through the view model: a new file name is posted, its observer starts the camera
 * to write into that file, and the result callback shrinks the image and writes a thumbnail.
 */
package com.brirelin.mobile.ecobm.ui.imagemanager

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.brirelin.mobile.ecobm.R
import com.brirelin.mobile.ecobm.databinding.ActivityImageManagerBinding
import com.brirelin.mobile.ecobm.ui.imagedetail.ImageDetailActivity
import com.brirelin.mobile.ecobm.ui.imagemanager.adapter.ImageManagerAdapter
import com.brirelin.mobile.ecobm.utils.Utils
import com.brirelin.mobile.ecobm.vues.ActivityBase
import com.brirelin.mobile.ecobm.vues.TourVehiculeActivity
import dagger.hilt.android.AndroidEntryPoint
import java.io.File

@AndroidEntryPoint(ActivityBase::class)
class ImageManagerActivity : Hilt_ImageManagerActivity() {

    private val viewModel: ImageManagerViewModel by viewModels()

    private lateinit var imageManagerAdapter: ImageManagerAdapter

    private lateinit var binding: ActivityImageManagerBinding

    var clefBon: Long = 0
    var numBon: String? = null

    var isTourVehicule: Boolean? = false

    /**
     * After the camera returns OK, the saved photo is resized with REDUCE_SIZE bounds and a
     * THUMB_SIZE copy with the same name goes into the thumbnail folder. A cancelled capture or a
     * missing name or path does nothing.
     */
    private val startForResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.photoName.value?.let { name ->
                viewModel.pathRoot.value?.let { pathRoot ->
                    viewModel.pathThumbRoot.value?.let { pathThumbRoot ->
                        Utils.resizeImage(this@ImageManagerActivity, pathRoot + name, ImageManagerUtils.REDUCE_SIZE, ImageManagerUtils.REDUCE_SIZE)
                        Utils.createThumbnail(this@ImageManagerActivity, pathRoot + name, ImageManagerUtils.THUMB_SIZE, ImageManagerUtils.THUMB_SIZE, pathThumbRoot + name, false)
                    }
                }
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        txtv_titre_activity.text = getString(R.string.txt_liste_image)
        binding = ActivityImageManagerBinding.inflate(layoutInflater)
        mFrameLayout.addView(binding.root)
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.ab_fond_reouge_droite))

        // Missing extras fall back to 0, null and false. With clefBon 0 or no numBon, loadPhotos
        // sets no paths, so adding a photo does nothing.
        clefBon = intent.getLongExtra("clefBon", 0)
        numBon = intent.getStringExtra("numBon")
        isTourVehicule = intent.getBooleanExtra("isTourVehicule", false)

        Log.e("EcoBM", "clefBon = $clefBon")
        Log.e("EcoBM", "numBon = $numBon")
        Log.e("EcoBM", "isTourVehicule = $isTourVehicule")

        setUpBindings()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so photos taken with the camera show up when this screen comes
        // back.
        viewModel.loadPhotos(clefBon, numBon, isTourVehicule)
    }

    private fun setUpBindings(){
        binding.btnClose.setOnClickListener {
            vibrate()
            onBackPressed()
        }

        binding.cstAddNew.setOnClickListener {
            ajouterPhotos()
        }

        // A null path starts a new capture. Any other path is posted as the selected photo, and
        // its observer opens the detail screen.
        imageManagerAdapter = ImageManagerAdapter(this, isTourVehicule, listOf()) { imagePath ->
            if (imagePath != null) {
                viewModel.setSelectedPhoto(imagePath)
            } else{
                ajouterPhotos()
            }
        }

        val layoutManager = GridLayoutManager(this@ImageManagerActivity, 2)
        binding.rvImages.layoutManager = layoutManager
        binding.rvImages.adapter = imageManagerAdapter

        // An empty list hides the grid and shows only the add area. The adapter is updated only
        // for non-empty lists.
        viewModel.photos.observe(this) { photos ->
            if (photos.isEmpty()) {
                binding.rvImages.visibility = View.GONE
                binding.cstAddNew.visibility = View.VISIBLE
            } else {
                imageManagerAdapter.setListItems(photos)
                binding.rvImages.visibility = View.VISIBLE
                binding.cstAddNew.visibility = View.GONE
            }
        }

        // LiveData gives a new observer its current value, so after recreation the last name would
        // start the camera again. The value present before observing is skipped once if that same
        // instance arrives. generateFileName builds a fresh string each time, so a real request
        // never matches it.
        var stalePhotoName = viewModel.photoName.value
        viewModel.photoName.observe(this) { photoName ->
            val isStaleName = stalePhotoName != null && photoName === stalePhotoName
            stalePhotoName = null
            if (isStaleName) return@observe
            // pathRoot must already be set by loadPhotos. Otherwise no capture starts.
            viewModel.pathRoot.value?.let { pathRoot ->

                val photoFile = File(pathRoot + photoName)

                // The camera app writes the full-size image straight into this file through a
                // content URI from the app's FileProvider.
                val photoURI: Uri? = FileProvider.getUriForFile(
                    this@ImageManagerActivity,
                    getString(R.string.file_provider_authority),
                    photoFile
                )
                val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                if (takePictureIntent.resolveActivity(packageManager) != null) {
                    startForResult.launch(takePictureIntent)
                }
            }
        }

        // Uses the same one-shot skip as photoName, so recreation does not reopen the detail
        // screen.
        var staleSelectedPhoto = viewModel.selectedPhoto.value
        viewModel.selectedPhoto.observe(this) { imagePath ->
            val isStalePath = staleSelectedPhoto != null && imagePath === staleSelectedPhoto
            staleSelectedPhoto = null
            if (isStalePath) return@observe
            val intent = Intent(applicationContext, ImageDetailActivity::class.java)
            intent.putExtra("path", imagePath)
            startActivity(intent)
        }
    }

    private fun ajouterPhotos() {
        viewModel.generateFileName()
    }

    /**
     * In the vehicle-tour flow, back starts TourVehiculeActivity instead of the normal back
     * handling. The close button also goes through here.
     */
    override fun onBackPressed() {
        if (isTourVehicule == true) {
            val intent = Intent(this@ImageManagerActivity, TourVehiculeActivity::class.java)
            startActivity(intent)
        } else {
            super.onBackPressed()
        }
    }
}
