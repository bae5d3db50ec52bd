package com.pelnono.monitor.entity

import java.io.Serializable

/**
 * 步态用户: a person the monitors trace by gait.
 */
class GaitUser : Serializable {
    var id: String? = null
    var name: String? = null
}
