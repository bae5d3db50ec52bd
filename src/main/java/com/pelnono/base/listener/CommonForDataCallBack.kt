/*
 * Generic callback that passes one value of type T, which may be null.
 */
package com.pelnono.base.listener

interface CommonForDataCallBack<T> {
    fun callBack(data: T?)
}
