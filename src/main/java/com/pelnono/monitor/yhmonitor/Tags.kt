package com.pelnono.monitor.yhmonitor

/** Log tag of the monitor and video call views. */
const val TAGG = "TAGG"
