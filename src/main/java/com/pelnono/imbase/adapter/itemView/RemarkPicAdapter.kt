package com.pelnono.imbase.adapter.itemView

/**
 * List adapter of the screen that holds it; the Hilt component makes it with the no-arg constructor.
 */
class RemarkPicAdapter
