/*
 * Holds the pixel sizes for resized photos and thumbnails, and a day count.
 */
package com.brirelin.mobile.ecobm.ui.imagemanager

class ImageManagerUtils {
    companion object {
        const val NB_JOURS_SUPPRESSION = 15
        const val REDUCE_SIZE = 1024
        const val THUMB_SIZE = 360
    }
}
