package com.pelnono.device.adapter

/**
 * List adapter of the device group manage screen, which holds it in manageAdapter.
 */
class DeviceGroupManageAdapter
