package com.pelnono.monitor.entity.event

/**
 * The click that selected a monitor item, handed to MonitorItemListener.onItemSelectListener; no
 * listener reads a field of it yet.
 */
class ItemClickEvent
