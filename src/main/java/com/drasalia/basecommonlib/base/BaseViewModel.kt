package com.drasalia.basecommonlib.base

import androidx.lifecycle.ViewModel
import com.drasalia.basecommonlib.network.ApiException
import com.drasalia.basecommonlib.utils.BMToast
import com.drasalia.basecommonlib.utils.BmLog
import com.example.arouter.ArouterApplcation

/**
 * Parent of the app's view models; requests run in viewModelScope.
 */
open class BaseViewModel : ViewModel() {

    /**
     * A failed request: the server's message of an ApiException is shown, any other error is
     * only logged.
     */
    open fun handlerError(e: Throwable) {
        // Only an ApiException reaches the user; the application context is used, so no screen has
        // to be alive.
        if (e is ApiException) {
            BMToast.show(ArouterApplcation.getInstance(), e.errorMsg)
        } else {
            BmLog.e("BaseViewModel", e.toString())
        }
    }
}
