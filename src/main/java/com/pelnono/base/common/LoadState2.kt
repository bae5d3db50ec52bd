/*
 * Declares the five load states; the enum carries no data or behaviour.
 */
package com.pelnono.base.common

enum class LoadState2 {
    SUCCEED, FAILED, NO_DATA, NO_MORE, Loading
}
