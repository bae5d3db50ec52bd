package com.pelnono.componet_zalratec.adapter

/**
 * List adapter of the choose house num screen, which holds it in adapter.
 */
class ChooseHouseNumAdapter
