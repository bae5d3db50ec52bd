package app.platform

import com.pelnono.base.App

object PlatformRoleChecker {
    // 各平台对应的编号，其它平台为1
    val platformCode: Int
        get() = when (App.instance.getPlatform()) {
            "Monitor" -> 5
            "Moments" -> 3
            "Zenrezo" -> 4
            "HugouWork" -> 2
            else -> 1
        }

    /**
     * platformCode is a getter, so each check rereads the platform. Moments (3) has no check here.
     */
    fun isHugouWork(): Boolean = platformCode == 2

    /** The work app is the HugouWork platform. */
    fun isWorkApp(): Boolean = isHugouWork()

    fun isZenrezo(): Boolean = platformCode == 4

    fun isDefaultPlatform(): Boolean = platformCode == 1

    fun isMonitor(): Boolean = platformCode == 5

    /** The owner app of the ZalraTec community platform. */
    fun isZalraTecOwner(): Boolean = App.instance.getPlatform() == "ZalraTec"

    /** Callers reach the checker as PlatformRoleChecker.instance as well. */
    val instance: PlatformRoleChecker get() = this
}
