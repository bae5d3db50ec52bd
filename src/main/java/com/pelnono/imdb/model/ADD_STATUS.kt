/*
 * Two-value enum recording whether something is added (HAS_ADD) or not (NO_ADD).
 */
package com.pelnono.imdb.model

enum class ADD_STATUS {
    NO_ADD,
    HAS_ADD
}
