package com.drasalia.basecommonlib.base

import android.util.SparseArray
import androidx.lifecycle.ViewModel

/**
 * The layout of a page and the data binding variables (BR id to value) set on its binding.
 */
class DataBindingConfig(val layout: Int, val stateViewModel: ViewModel?) {

    val bindingParams = SparseArray<Any?>()

    fun addBindingParam(variableId: Int, value: Any?): DataBindingConfig {
        // The first value for an id wins; a later add is ignored unless the stored value is null.
        if (bindingParams.get(variableId) == null) {
            bindingParams.put(variableId, value)
        }
        return this
    }
}
