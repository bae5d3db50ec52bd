package com.pelnono.monitor.adapter

/**
 * List adapter of the choose login monitor screen, which holds it in adapter.
 */
class ChooseLoginMonitorAdapter
