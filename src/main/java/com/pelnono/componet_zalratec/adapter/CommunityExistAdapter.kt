package com.pelnono.componet_zalratec.adapter

/**
 * List adapter of the choose exist community screen, which holds it in adapter.
 */
class CommunityExistAdapter
