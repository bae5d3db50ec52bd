package com.pelnono.template.scanner

import com.pelnono.template.impl.WorkAddApplicationActivity
import com.pelnono.template.impl.WorkAddSubApplicationActivity
import com.pelnono.template.utils.TemplateScanResultListener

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
        /** Holds the template handlers of this module, each told to TemplateScanResultListener under its initId. */
        @JvmField
        val INSTANCE = CommonBusniessMapScanner().apply {
            val found = TemplateScanResultListener(this)
            listOf(WorkAddApplicationActivity(), WorkAddSubApplicationActivity()).forEach { found.onScanReusltLisener(it.initId(), it) }
        }

        /** Registers creator under key, replacing an earlier one. */
        @JvmStatic
        fun fastPutCreaterFactory(key: String, creator: Any) {
            INSTANCE.dispatcherMap[key] = creator
        }
    }
}
