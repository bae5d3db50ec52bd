package com.pelnono.work

import com.pelnono.base.App
import com.pelnono.im.netty.NettyTcpClient
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject

/**
 * The work app's Application: Hilt_WorkApp builds the singleton component and injects the chat
 * socket client before the base App's onCreate runs.
 */
@HiltAndroidApp
class WorkApp : Hilt_WorkApp() {

    @Inject
    lateinit var nettyTcpClient: NettyTcpClient

    /** Set while the drive's private space is open (PrivateSpaceMainActivity). */
    var enterPrivateSpace = false

    override fun getPlatform(): String {
        return "HugouWork"
    }

    companion object {
        val instance: WorkApp
            get() = App.instance as WorkApp
    }
}
