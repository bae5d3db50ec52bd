package com.pelnono.location.tdt

import android.content.Context
import com.esri.arcgisruntime.layers.WebTiledLayer

/**
 * Builds the tile layers of the map service. serviceUrl (the service address, a setting) and tk
 * (the key) are filled in before the layers load.
 */
class TianDiTuLayer private constructor() {
    var serviceUrl: String = ""
    var tk: String = ""
    private var context: Context? = null

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    fun getLayer(type: TianDiTuLayerType, sr: TianDiTuLayerType.SR): WebTiledLayer {
        val name = type.code + "_" + sr.code
        val template = serviceUrl + name + "/wmts?SERVICE=WMTS&REQUEST=GetTile&VERSION=1.0.0&LAYER=" +
                type.code + "&STYLE=default&TILEMATRIXSET=" + sr.code +
                "&FORMAT=tiles&TILEMATRIX={level}&TILEROW={row}&TILECOL={col}&tk=" + tk
        return WebTiledLayer(template, SUB_DOMAINS)
    }

    companion object {
        private val SUB_DOMAINS = listOf("t0", "t1", "t2", "t3", "t4", "t5", "t6", "t7")
        private val INSTANCE = TianDiTuLayer()

        @JvmStatic
        fun getInstance(): TianDiTuLayer = INSTANCE
    }
}
