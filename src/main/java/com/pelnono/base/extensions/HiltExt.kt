package com.pelnono.base.extensions

import android.app.Activity
import android.content.Context
import dagger.hilt.android.EntryPointAccessors as ImplLocator

/**
 * Resolves clazz through ImplLocator, scoped to this activity rather than the application.
 */
fun <T : Any> Activity.entryPointFromActivity(clazz: Class<T>): T {
    return ImplLocator.fromActivity(this, clazz )
}

fun <T : Any> Context.entryPointFromApplication(clazz: Class<T>): T {
    return ImplLocator.fromApplication(this, clazz )
}
