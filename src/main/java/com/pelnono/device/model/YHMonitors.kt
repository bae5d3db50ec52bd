package com.pelnono.device.model

/**
 * 监控集合: the monitors shown by the device and property screens. The app component holds one,
 * made by MonitorFactory, and shares it.
 */
class YHMonitors
