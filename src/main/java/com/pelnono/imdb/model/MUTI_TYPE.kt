/*
 * Two-value enum that tags an entry as either a HEADER or a BODY.
 */
package com.pelnono.imdb.model

enum class MUTI_TYPE {
    HEADER,
    BODY
}
