package com.pelnono.base.common

/** How a list load ended, for the empty view of a bound screen. */
enum class LoadState {
    SUCCEED, FAILED, NO_DATA, NO_MORE
}
