package com.pelnono.base.utils

import android.view.View
import android.view.ViewStub

/** Inflates a ViewStub the first time its view is asked for; null when there is no stub. */
class ViewStubUtils<T : View>(private val viewStub: ViewStub?) {
    private var inflated: T? = null

    @Suppress("UNCHECKED_CAST")
    val viewStubInflateView: T?
        get() {
            if (inflated == null && viewStub != null) {
                inflated = viewStub.inflate() as T
            }
            return inflated
        }
}
