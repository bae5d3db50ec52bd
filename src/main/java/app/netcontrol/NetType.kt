/*
 * Network types a check can target: automatic, Wi-Fi, CMNET, CMWAP, or NONE meaning no network
 * restriction.
 */
package app.netcontrol

enum class NetType {
    /**
     * 自动设置网络类型
     */
    AUTO,

    /**
     * Wifi(只判读用户设备是否正在使用wifi连接互联网)
     */
    WIFI,

    /**
     * CMNET(只判读用户设备是否正在使用cmnet连接互联网)
     */
    CMNET,

    /**
     * CMWAP(只判读用户设备是否正在使用cmwap连接互联网)
     */
    CMWAP,

    /**
     * 不限制网络
     */
    NONE,
}
