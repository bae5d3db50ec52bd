package com.pelnono.base.listener

/** Told when the app goes to the background and when it comes back. */
interface AppLeaveBack2Listener {
    fun onLeaveAppEvent()

    fun onFrontEvent()
}
