package com.pelnono.basemoments.model.base

/**
 * One content part of a moment; type 1 is the text part, its HTML in text.
 */
class ContentsBean {
    var type: Int = 0

    var text: String? = null
}
