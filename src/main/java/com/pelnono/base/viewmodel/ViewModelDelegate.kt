/*
 * Property delegate that gets a ViewModel of the given class from the owning ViewModelStoreOwner
 * on every read; ViewModelProvider returns the stored instance and creates it only once.
 */
package com.pelnono.base.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ViewModelDelegate<out T : ViewModel>(private val modelClass: Class<T>) : ReadOnlyProperty<ViewModelStoreOwner, T> {

    override fun getValue(thisRef: ViewModelStoreOwner, property: KProperty<*>): T =
        ViewModelProvider(thisRef).get(modelClass)
}
