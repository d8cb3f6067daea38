/*
 * Shared constants for the camera picker: the key-event broadcast action and extra, the immersive
 * delay, a file-name date pattern, aspect ratios and animation durations, plus the picker's
 * screens.
 */
package com.brirelin.mobile.ecobm.ui.camerapicker

class CameraPickerUtils {
    companion object {
        const val KEY_EVENT_ACTION = "key_event_action"
        const val KEY_EVENT_EXTRA = "key_event_extra"
        const val IMMERSIVE_FLAG_TIMEOUT = 500L
        const val FILENAME = "yyyy-MM-dd-HH-mm-ss-SSS"
        const val RATIO_4_3_VALUE = 4.0 / 3.0
        const val RATIO_16_9_VALUE = 16.0 / 9.0
        const val ANIMATION_FAST_MILLIS = 50L
        const val ANIMATION_SLOW_MILLIS = 100L
    }

    enum class Screen {
        PERMISSION,
        CAMERA,
        GALLERY
    }
}
