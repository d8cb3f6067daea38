/*
 * Keeps the photo list, the storage folders and the one-shot camera and selection requests for the
 * image manager screen as LiveData. loadPhotos must run first, because it builds the folder paths
 * a capture needs and then posts the photos the repository finds. Every value is set with
 * postValue, so observers see it later on the main thread.
 */
package com.brirelin.mobile.ecobm.ui.imagemanager

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brirelin.mobile.ecobm.core.BaseViewModel
import com.brirelin.mobile.ecobm.repository.imagemanager.ImageManagerRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import java.util.UUID
import javax.inject.Inject

@HiltViewModel
class ImageManagerViewModel @Inject constructor(
    application: Application,
    private val imageManagerRepository: ImageManagerRepository,
): BaseViewModel(application) {

    private val _photos = MutableLiveData<List<String>>()
    val photos: LiveData<List<String>> get() = _photos

    private val _photoName = MutableLiveData<String?>()
    val photoName: LiveData<String?> get() = _photoName

    private val _pathRoot = MutableLiveData<String?>()
    val pathRoot: LiveData<String?> get() = _pathRoot

    private val _pathThumbRoot = MutableLiveData<String?>()
    val pathThumbRoot: LiveData<String?> get() = _pathThumbRoot

    private val _selectedPhoto = MutableLiveData<String?>()
    val selectedPhoto: LiveData<String?> get() = _selectedPhoto

    fun setSelectedPhoto(fileName: String) {
        _selectedPhoto.postValue(fileName)
    }

    /**
     * Does nothing unless clefBon is positive and numBon is non-empty. The folders are prepared
     * before the repository query.
     */
    fun loadPhotos(clefBon: Long, numBon: String?, isTourVehicule: Boolean?) {
        if (clefBon > 0) {
            if (!numBon.isNullOrEmpty()) {
                initRoot(clefBon, numBon, isTourVehicule)
                imageManagerRepository.findPhotos(clefBon, numBon, isTourVehicule).subscribe{ photos ->
                    _photos.postValue(photos)
                }
            }
        }
    }

    /**
     * With files dir /ext, numBon B12 and clefBon 7, a vehicle tour uses /ext/B12/7/ and any other
     * case uses /ext/B12/. Thumbnails go in a thumb folder under it. Without external storage, no
     * paths are posted.
     */
    private fun initRoot(clefBon: Long, numBon: String, isTourVehicule: Boolean?){
        val extStor = context.getExternalFilesDir(null)
        extStor?.let {
            val pathRoot = if (isTourVehicule == true) {
                val file = File(it.absolutePath + "/" + numBon + "/")
                if (!file.exists()) {
                    file.mkdirs()
                }
                it.absolutePath + "/" + numBon + "/" + clefBon + "/"
            } else {
                it.absolutePath + "/" + numBon + "/"
            }
            _pathRoot.postValue(pathRoot)

            val folder = File(pathRoot)
            if (!folder.exists()) {
                folder.mkdirs()
            }

            val pathThumb = pathRoot + "/thumb/"
            _pathThumbRoot.postValue(pathThumb)

            val pathThumbFolder = File(pathThumb)
            if (!pathThumbFolder.exists()) {
                pathThumbFolder.mkdirs()
            }
        }
    }

    /**
     * Each call posts a new unique name, such as ecobennemobile_app__ followed by a random UUID
     * and .jpg. The screen treats this as a request to take a photo.
     */
    fun generateFileName() {
        var photoFileName = UUID.randomUUID().toString()
        photoFileName = "ecobennemobile_app__$photoFileName"
        _photoName.postValue("$photoFileName.jpg")
    }
}
