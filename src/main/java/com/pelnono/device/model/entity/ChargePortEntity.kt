package com.pelnono.device.model.entity

import java.io.Serializable

/**
 * 充电口: a port of a charge pile, by its number; status 0 free, 1 charging.
 */
class ChargePortEntity : Serializable {
    var port: Int = 0
    var status: Int = 0
}
