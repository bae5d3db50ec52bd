package com.pelnono.base.extensions

import android.app.Activity
import android.content.Context
import dagger.hilt.android.EntryPointAccessors

/**
 * Resolves clazz through EntryPointAccessors, scoped to this activity rather than the application.
 */
fun <T : Any> Activity.entryPointFromActivity(clazz: Class<T>): T {
    return EntryPointAccessors.fromActivity(this, clazz )
}

fun <T : Any> Context.entryPointFromApplication(clazz: Class<T>): T {
    return EntryPointAccessors.fromApplication(this, clazz )
}
