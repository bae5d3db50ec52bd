package com.pelnono.device.adapter

/**
 * List adapter of the choose device group screen, which holds it in groupAdapter.
 */
class ChooseDeviceGroupAdapter
