package com.pelnono.monitor.adapter

/**
 * List adapter of the watch equip list screen, which holds it in adapter.
 */
class WatchEquipListMultiAdapter
