package com.pelnono.componet_zalratec.beacon

import android.content.Context
import android.content.Intent
import com.pelnono.componet_zalratec.service.IBeaConService

/** Stops the door beacon: the beacon service ends its monitoring and ranging when it is destroyed. */
class BeaconManageUtils private constructor() {

    fun stopBeacon(context: Context) {
        context.stopService(Intent(context, IBeaConService::class.java))
    }

    companion object {
        private val sInstance by lazy { BeaconManageUtils() }

        @JvmStatic
        fun getInstance(): BeaconManageUtils = sInstance
    }
}
