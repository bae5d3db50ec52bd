/*
 * Callback that receives a connected or disconnected flag through onNetChange.
 */
package com.pelnono.base.listener

interface  NetworkListener {
    fun onNetChange(isConnected: Boolean)
}
