package com.pelnono.device.adapter

/**
 * List adapter of the add device main screen, which holds it in searchDeviceTypeAdapter.
 */
class SearchDeviceTypeAdapter
