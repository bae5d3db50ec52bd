package com.pelnono.device.adapter

/**
 * List adapter of the device main screen, which holds it in deviceGroupMenuAdapter.
 */
class DeviceGroupMenuAdapter
