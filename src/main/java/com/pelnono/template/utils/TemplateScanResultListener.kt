/*
 * Registers each scanned handler in the scanner's dispatcher map under its key. classObj must be a
 * non-null CommonDetailHandler, or the cast throws.
 */
package com.pelnono.template.utils

import com.pelnono.template.scanner.CommonBusniessMapScanner
import templatedetail.CommonDetailHandler

class TemplateScanResultListener(private val commonBusniessMapScanner: CommonBusniessMapScanner) :
    CommonBusniessMapScanner.OnScanResult {
    override fun onScanReusltLisener(key: String, classObj: Any?) {
        commonBusniessMapScanner.getDispatcherMap().put(
            key,
            classObj as CommonDetailHandler<Any>
        )
    }
}
