package com.pelnono.componet_zalratec.adapter

/**
 * List adapter of the group check in result screen, which holds it in adapter.
 */
class GroupCheckInResultAdapter
