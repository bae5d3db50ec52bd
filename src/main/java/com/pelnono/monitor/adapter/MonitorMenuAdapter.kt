package com.pelnono.monitor.adapter

/**
 * List adapter of the full screen monitor screen, which holds it in monitorMenuAdapter.
 */
class MonitorMenuAdapter
