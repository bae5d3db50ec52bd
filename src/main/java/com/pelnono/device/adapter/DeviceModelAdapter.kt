package com.pelnono.device.adapter

/**
 * List adapter of the add device main screen, which holds it in deviceModelAdapter.
 */
class DeviceModelAdapter
