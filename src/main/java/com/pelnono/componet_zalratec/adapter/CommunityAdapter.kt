package com.pelnono.componet_zalratec.adapter

/**
 * List adapter of the property community list screen, which holds it in adapter.
 */
class CommunityAdapter
