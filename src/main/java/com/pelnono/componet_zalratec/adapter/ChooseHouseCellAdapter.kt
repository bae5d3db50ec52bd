package com.pelnono.componet_zalratec.adapter

/**
 * List adapter of the choose house cell screen, which holds it in chooseHouseCellAdapter.
 */
class ChooseHouseCellAdapter
