/*
 * Callback interface with no arguments; implementers react whenever callBack runs.
 */
package com.pelnono.base.listener

interface CommonCallBack {
    fun callBack()
}
