/*
 * Send states of a message as Int constants numbered 1 to 4, so no state uses 0.
 */
package com.pelnono.base.model

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
annotation class ImMsgStateType {
    companion object {
        const val SENDING = 1
        const val SEND_SUCCESS = 2
        const val SEND_ERROR = 3
        const val RECALLED = 4
    }
}
