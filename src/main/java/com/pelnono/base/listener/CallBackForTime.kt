/*
 * Callback interface that hands over a timing value as a Long.
 */
package com.pelnono.base.listener

/**
 * description 计时回调函数
 */
interface CallBackForTime {
    fun backTime(time: Long)
}
