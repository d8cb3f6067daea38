/*
 * Contract for listing a bon's photo paths and deleting a photo, both as lazily run Rx types.
 */
package com.brirelin.mobile.ecobm.repository.imagemanager

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface ImageManagerRepository {

    fun findPhotos(clefBon: Long, numBon: String, isTourVehicule: Boolean?): Single<List<String>>

    fun deletePhoto(filePath: String): Completable

}
