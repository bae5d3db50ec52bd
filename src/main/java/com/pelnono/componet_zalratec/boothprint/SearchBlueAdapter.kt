package com.pelnono.componet_zalratec.boothprint

/**
 * List adapter of the screen that holds it; the Hilt component makes it with the no-arg constructor.
 */
class SearchBlueAdapter
