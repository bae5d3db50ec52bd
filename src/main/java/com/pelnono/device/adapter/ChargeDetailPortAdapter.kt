package com.pelnono.device.adapter

/**
 * List adapter of the charge pile detail screen, which holds it in mPortAdapter.
 */
class ChargeDetailPortAdapter
