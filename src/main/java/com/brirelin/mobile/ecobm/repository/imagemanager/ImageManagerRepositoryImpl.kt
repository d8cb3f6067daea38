/*
 * Lists and deletes photos kept under the app's external files directory. findPhotos stores the
 * bon in SessionUserUtils, purges prefixed photos older than 15 days from numeric folders, and
 * then emits the thumbnail list for the bon's folder. deletePhoto removes a thumbnail together
 * with its full-size copy. All work sits inside Single.create or Completable.create, so nothing
 * runs until a subscriber subscribes, on whatever scheduler it picks.
 */
package com.brirelin.mobile.ecobm.repository.imagemanager

import android.content.Context
import android.util.Log
import com.brirelin.mobile.ecobm.utils.SessionUserUtils
import com.brirelin.mobile.ecobm.utils.Utils
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import java.io.File
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import org.apache.commons.lang.math.NumberUtils

class ImageManagerRepositoryImpl @Inject constructor(
        @ApplicationContext val context: Context
) : ImageManagerRepository {

    /**
     * Returns epoch millis for now minus 15 calendar days; for example, called on the 20th at
     * 10:00 it gives the 5th at 10:00.
     */
    private fun getTimeLimit(): Long {
        // TimeLimite
        val calendar = Calendar.getInstance()
        val now = Date()
        calendar.time = now
        calendar.add(Calendar.DAY_OF_MONTH, -15)
        return calendar.timeInMillis
    }

    private fun cleanHistory(pathImages: String) {
        val dateLimit = getTimeLimit()
        val path = File(pathImages)
        // length() is 0 when the folder does not exist, and in that case the scan is skipped.
        if (path.length() != 0L) {
            val dirsFecthy = path.listFiles()!!
            for (dirTmp in dirsFecthy) {
                if (dirTmp.isDirectory) {
                    // Only folders whose trimmed name is all digits are scanned, for example
                    // "1234" but not "thumb". Files directly inside them with either prefix and
                    // modified before the limit are deleted, and subfolders are not descended
                    // into.
                    if (NumberUtils.isDigits(dirTmp.name.trim())) {
                            dirTmp.listFiles()?.forEach { image ->
                                if (image.name.startsWith("ecobennemobile_") || image.name.startsWith("sign_ecobennemobile_app_")) {
                                    if (image.lastModified() < dateLimit) {
                                        Log.e("Ecobm", "CameraActivity - deletePhotos = 15 jours " + image.name)
                                        if (image.exists()) {
                                            image.delete()
                                        }
                                    }
                                }
                            }
                    }
                }
            }
        }
    }

    /**
     * The thumbnail folder is <base>/<numBon>/thumb/, or <base>/<numBon>/<clefBon>/thumb/ when
     * isTourVehicule is true, with null treated as false. For example, base /x, numBon 77 and
     * clefBon 5 with true give /x/77/5/thumb/.
     */
    override fun findPhotos(clefBon: Long, numBon: String, isTourVehicule: Boolean?): Single<List<String>> {
        return Single.create { emitter ->
            SessionUserUtils.setCurrentClefBon(clefBon.toInt())
            SessionUserUtils.setCurrentNumBon(numBon)

            // When getExternalFilesDir returns null, the purge and lookup are skipped and nothing
            // is emitted.
            context.getExternalFilesDir(null)?.absolutePath?.let { baseFolder ->
                cleanHistory(baseFolder)
                var pathImages = "$baseFolder/$numBon/"
                if (isTourVehicule == true) {
                    pathImages = "$baseFolder/$numBon/$clefBon/"
                }
                val pathImagesThumb = "${pathImages}thumb/"
                Log.e("EcoBM", "pathImagesThumb = $pathImagesThumb")
                // A null list leaves the emitter unsignalled.
                Utils.getListImagesNonConforme(pathImagesThumb, true)?.let {
                    it.let { listFile ->
                        emitter.onSuccess(listFile)
                    }
                }
            }
        }
    }

    /**
     * Given /x/77/thumb/a.jpg, this also deletes /x/77/a.jpg, because every "thumb/" is removed
     * from the path; completion is signalled whatever the delete calls return.
     */
    override fun deletePhoto(filePath: String): Completable {
        return Completable.create {
            val original = File(filePath)
            val originalImg = File(filePath.replace("thumb/", ""))
            if (originalImg.exists()) {
                originalImg.delete()
            }
            if (original.exists()) {
                original.delete()
            }
            it.onComplete()
        }
    }


}
