package com.pelnono.base.model.entity

import com.google.gson.annotations.Expose

/**
 * Wifi实体
 */
class WifiModel {
    /**
     * Built in code, both fields start empty rather than null.
     */
    @Expose
    var wifiName: String = ""// WIFI 名
    @Expose
    var wifiMac: String = ""// WIFI MAC
}
