/*
 * Holds which camera-picker screen the host activity shows and exposes it read-only as LiveData.
 */
package com.brirelin.mobile.ecobm.ui.camerapicker

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import javax.inject.Inject

/**
 * View model holding the screen shown by the camera picker
 */
class CameraPickerViewModel @Inject constructor(): ViewModel() {

    private val liveScreen: MutableLiveData<CameraPickerUtils.Screen> = MutableLiveData()
    val screen: LiveData<CameraPickerUtils.Screen> get() = liveScreen

    /**
     * postValue can be called from any thread, and the value is applied later on the main thread;
     * if several posts arrive before then, only the last is delivered.
     */
    fun onRequestPermission() {
        liveScreen.postValue(CameraPickerUtils.Screen.PERMISSION)
    }

    fun onPermissionGranted() {
        liveScreen.postValue(CameraPickerUtils.Screen.CAMERA)
    }
}
