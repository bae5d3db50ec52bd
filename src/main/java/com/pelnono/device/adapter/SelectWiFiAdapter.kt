package com.pelnono.device.adapter

/**
 * List adapter of the select wi fi screen, which holds it in selectWiFiAdapter.
 */
class SelectWiFiAdapter
