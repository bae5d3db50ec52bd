package com.pelnono.device.adapter

/**
 * List adapter of the add device main screen, which holds it in deviceTypeAdapter.
 */
class DeviceTypeAdapter
