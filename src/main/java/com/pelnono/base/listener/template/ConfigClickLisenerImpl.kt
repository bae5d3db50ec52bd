package com.pelnono.base.listener.template

import android.app.Activity
import java.io.Serializable

/** A click action configured on a header or menu entry; kept with the entry, so it is Serializable. */
abstract class ConfigClickLisenerImpl<T> : Serializable {
    abstract fun onClick(activity: Activity, data: T)
}
