/*
 * Gets a ViewModelStore lazily by calling the owner producer and casting the result, which must be
 * a ViewModelStoreOwner or the cast throws.
 */
package com.lanberix.assistant.ui.fragment.appdetail

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProvider(private val ownerProducer: () -> Any) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        val storeOwner = ownerProducer() as ViewModelStoreOwner
        return storeOwner.viewModelStore
    }
}
