/*
 * Resolves a ViewModelStore on demand: each call asks the owner producer for its owner and returns
 * that owner's store.
 */
package com.pelnono.work.ui.activity

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerStoreProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
