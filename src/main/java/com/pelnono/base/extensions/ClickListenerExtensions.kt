/*
 * These extensions attach listeners in two ways: SingleClickListener wrappers that cast the
 * clicked view back to its reified type, and setViews functions that register one listener
 * instance on many views.
 */
package com.pelnono.base.extensions

import android.view.View
import android.widget.CompoundButton

inline fun <reified T : View> T.setOnDoubleClick(crossinline clickListener: (v: T) -> Unit) {
    setOnClickListener(object : SingleClickListener() {
        // Single clicks are ignored, so only the double-click path reaches clickListener.
        override fun onSingleClick(v: View) {

        }

        override fun onDoubleClick(v: View) {
            clickListener(v as T)
        }
    })
}

inline fun <reified T : View> T.setOnSingleClick(crossinline clickListener: (v: T) -> Unit) {
    setOnClickListener(object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            clickListener(v as T)
        }
    })
}

/**
 * Every view passed shares this same listener object, and an empty call registers nothing.
 */
fun CompoundButton.OnCheckedChangeListener.setViews(vararg views: CompoundButton) {
    views.forEach {
        it.setOnCheckedChangeListener(this)
    }
}


fun View.OnLongClickListener.setViews(vararg views: View) {
    views.forEach {
        it.setOnLongClickListener(this)
    }
}

fun SingleClickListener.setViews(vararg views: View) {
    views.forEach {
        it.setOnClickListener(this)
    }
}
