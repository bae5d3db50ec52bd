/*
 * Holds the file server's host, ports and preview base URL as mutable singleton state. The derived
 * URLs are rebuilt on every read, so they reflect the latest setter calls.
 */
package app.config

/**
 * 云盘文件服务地址配置
 */
object DriveConfig {

    var fileServerHost: String = "files.portal.example"

    var port7008: String = "7008"

    private var port8089: String = "8089"

    private var port8090: String = "8090"

    private var port8094: String = "8094"

    private var port8092: String = "8092"

    var servicePort: String = "8093"

    var previewBaseUrl: String = "https://files.portal.example:8095/onlinePreview/"

    val indexUrl get() = "https://$fileServerHost:94/index.html"

    val shareUrl get() = "$indexUrl#/share?type=RESOURCE_"

    val mediaUrl: String get() = previewBaseUrl + "media/"

    // Setters in the call form StoragePaths uses; port 8093 is the service port.
    @JvmName("applyFileServerHost")
    fun setFileServerHost(host: String) {
        fileServerHost = host
    }

    @JvmName("applyPort7008")
    fun setPort7008(port: String) {
        port7008 = port
    }

    @JvmName("applyPort8093")
    fun setPort8093(port: String) {
        servicePort = port
    }

    @JvmName("applyPreviewBaseUrl")
    fun setPreviewBaseUrl(url: String) {
        previewBaseUrl = url
    }
}
