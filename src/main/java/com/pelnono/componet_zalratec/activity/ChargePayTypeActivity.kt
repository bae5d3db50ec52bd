package com.pelnono.componet_zalratec.activity

import com.pelnono.componet_zalratec.adapter.HouseChargeStateAdapter

/**
 * 缴费方式 (payment state of the houses)
 */
class ChargePayTypeActivity : Hilt_ChargePayTypeActivity() {
    lateinit var chargeStateAdapter: HouseChargeStateAdapter

}
