package com.drasalia.basecommonlib.base

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * State of a LifecycleService; the service's observers are removed when it is destroyed.
 */
open class BaseServiceVM {

    private val liveDataList = mutableListOf<LiveData<*>>()

    /**
     * Only LiveData made here is tracked and reached by observerClean.
     */
    protected fun <T> createLiveData(): MutableLiveData<T> = MutableLiveData<T>().also { liveDataList.add(it) }

    fun observerClean(owner: LifecycleOwner) {
        // Removes only this owner's observers; others stay.
        liveDataList.forEach { it.removeObservers(owner) }
    }
}
