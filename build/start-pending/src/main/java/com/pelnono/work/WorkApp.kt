package com.pelnono.work

import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.routes.`ARouter$$Group$$arouter`
import com.alibaba.android.arouter.routes.`ARouter$$Group$$app`
import com.alibaba.android.arouter.routes.`ARouter$$Group$$baseMoment`
import com.alibaba.android.arouter.routes.`ARouter$$Group$$imbase`
import com.alibaba.android.arouter.routes.`ARouter$$Group$$module`
import com.alibaba.android.arouter.routes.`ARouter$$Group$$monitor`
import com.alibaba.android.arouter.routes.`ARouter$$Group$$user`
import com.alibaba.android.arouter.routes.`ARouter$$Group$$zalraTec`
import com.pelnono.base.App
import com.pelnono.im.netty.NettyTcpClient
import javax.inject.Inject

/**
 * The work app's Application. Hilt_WorkApp builds the singleton component and injects the chat
 * socket client before the base App's onCreate runs.
 */
class WorkApp : Hilt_WorkApp() {

    @Inject
    lateinit var nettyTcpClient: NettyTcpClient

    /** Set while the drive's private space is open (PrivateSpaceMainActivity). */
    var enterPrivateSpace = false

    override fun onCreate() {
        // The route tables are registered before the base App starts the router, which looks its
        // own services up in them; no router plugin writes their root index.
        listOf(
            `ARouter$$Group$$arouter`(), `ARouter$$Group$$app`(), `ARouter$$Group$$user`(),
            `ARouter$$Group$$imbase`(), `ARouter$$Group$$monitor`(), `ARouter$$Group$$module`(),
            `ARouter$$Group$$zalraTec`(), `ARouter$$Group$$baseMoment`()
        ).forEach { LogisticsCenter.addRouteGroupDynamic(it.javaClass.simpleName.substringAfterLast('$'), it) }
        super.onCreate()
    }

    override fun getPlatform(): String {
        return "HugouWork"
    }

    companion object {
        val instance: WorkApp
            get() = App.instance as WorkApp
    }
}
