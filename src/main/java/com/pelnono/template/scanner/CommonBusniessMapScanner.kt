package com.pelnono.template.scanner

/**
 * The creators of the template detail pages, by template id ("OTHER_LOGIN_TYPE",
 * "WORK_ADD_APPLICATION" ...). A page looks its creator up with getConfig.
 */
class CommonBusniessMapScanner {

    private val dispatcherMap = HashMap<String, Any>()

    fun getDispatcherMap(): MutableMap<String, Any> = dispatcherMap

    @Suppress("UNCHECKED_CAST")
    fun <T> getConfig(id: String): T? = dispatcherMap[id] as T?

    /** Told of each creator found, with its template id. */
    interface OnScanResult {
        fun onScanReusltLisener(key: String, classObj: Any?)
    }

    companion object {
        @JvmField
        val INSTANCE = CommonBusniessMapScanner()

        /** Registers creator under key, replacing an earlier one. */
        @JvmStatic
        fun fastPutCreaterFactory(key: String, creator: Any) {
            INSTANCE.dispatcherMap[key] = creator
        }
    }
}
