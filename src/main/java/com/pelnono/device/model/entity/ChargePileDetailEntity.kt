package com.pelnono.device.model.entity

import java.io.Serializable

/**
 * 充电桩详情: a charge pile (its code and name) and its ports.
 */
class ChargePileDetailEntity : Serializable {
    var code: String? = null
    var name: String? = null
    var ports: ArrayList<ChargePortEntity> = arrayListOf()
}
