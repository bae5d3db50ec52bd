/*
 * Enum of action kinds, each carrying a fixed integer code: 0, 1 or 2.
 */
package com.pelnono.imdb.model

enum class TO_TYPE(val type: Int) {
    NO_ACTION(0),
    TO_URL(1),
    TO_NATIVE(2);
}
