package com.pelnono.componet_zalratec.adapter

/**
 * List adapter of the charge pay type screen, which holds it in chargeStateAdapter.
 */
class HouseChargeStateAdapter
