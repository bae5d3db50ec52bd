package com.pelnono.componet_zalratec.adapter

/**
 * List adapter of the check in point manager screen, which holds it in menuAdapter.
 */
class PropertyMangeAdapter
