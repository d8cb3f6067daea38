/*
 * Base AndroidViewModel that exposes an error LiveData and owns a CompositeDisposable, which it
 * disposes when the view model is cleared; context returns the Application given to the
 * constructor.
 */
package com.brirelin.mobile.ecobm.core

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject

open class BaseViewModel @Inject constructor(application: Application)
    : AndroidViewModel(application) {

    private val _liveError = MutableLiveData<String>()
    val liveError: MutableLiveData<String> = _liveError
    private var compositeDisposable: CompositeDisposable = CompositeDisposable()

    protected val context: Application
        get() = getApplication()

    override fun onCleared() {
        super.onCleared()
        disposComposite()
    }

    private fun disposComposite() {
        // The isDisposed check skips disposing a composite that is already disposed.
        if (!compositeDisposable.isDisposed) {
            compositeDisposable.dispose()
        }
    }
}
