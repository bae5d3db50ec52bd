/*
 * Delegate allowing one assignment: get throws until a non-null value is set, and any later set
 * throws.
 */
package com.pelnono.base.extensions

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

//单次有效赋值，防止意外赋值
internal class NotNullSingleValue<T> : ReadWriteProperty<Any?, T> {

    private var value: T? = null

    override fun getValue(thisRef: Any?, property: KProperty<*>): T = value ?: throw IllegalStateException("not initialized")

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        // Assigning null leaves the field empty, so a later set still succeeds.
        if (this.value != null) {
            throw IllegalStateException("already initialized")
        }
        this.value = value
    }
}
