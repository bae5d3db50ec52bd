package com.pelnono.basemoments.model.base

/**
 * One content part of a moment; type 1 is a picture or video part.
 */
class ContentsBean {
    var type: Int = 0
}
