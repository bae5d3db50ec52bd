package com.pelnono.componet_zalratec.adapter

/**
 * List adapter of the device model list screen, which holds it in deviceTypeAdapter.
 */
class DeviceTypeAdapter
