package com.pelnono.media.model

/**
 * One entry of a text style or text colour menu: its icon and its label, both resource ids.
 */
class TextStyleModel(var img: Int, var text: Int)
