/*
 * Wraps a ViewModelStoreOwner supplier as a function that returns that owner's ViewModelStore.
 */
package com.pelnono.work.ui.activity

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class EnterpriseDepartmentFragmentViewModelStoreProducer(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        // The owner is looked up on each call, and the store is not cached.
        return ownerProducer().viewModelStore
    }
}
