/*
 * Holds the string key for a mini-app bus quit event.
 */
package com.pelnono.work.model.type

/**
 * 小程序事件总线类型
 */
@Retention(AnnotationRetention.SOURCE)
annotation class MiniAppBusType {
    companion object {
        const val QUIT = "quit"
    }
}
