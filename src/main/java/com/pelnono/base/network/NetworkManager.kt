package com.pelnono.base.network

import android.app.Application
import android.content.IntentFilter
import android.net.ConnectivityManager
import com.pelnono.base.App

/**
 * Tells registered objects when the network type changes: their public one-argument methods
 * annotated @NetTypeLimit get the new NetType. The receiver is registered with the application
 * on first use.
 */
class NetworkManager private constructor() {
    private val receiver = NetworkStateReceiver()

    val application: Application?
        get() = App.instance

    init {
        @Suppress("DEPRECATION")
        App.instance.registerReceiver(receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    fun register(subscriber: Any) = receiver.register(subscriber)

    fun unregister(subscriber: Any) = receiver.unregister(subscriber)

    companion object {
        private val INSTANCE by lazy { NetworkManager() }

        val instance: NetworkManager
            @JvmName("instanceValue") get() = INSTANCE

        @JvmStatic
        fun getInstance(): NetworkManager = INSTANCE
    }
}
