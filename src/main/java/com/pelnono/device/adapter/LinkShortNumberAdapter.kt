package com.pelnono.device.adapter

/**
 * List adapter of the link short number screen, which holds it in adapter.
 */
class LinkShortNumberAdapter
