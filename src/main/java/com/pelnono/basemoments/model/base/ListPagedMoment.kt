package com.pelnono.basemoments.model.base

/**
 * One page of moments (T) with their comments (D), as the moment searches give it.
 */
class ListPagedMoment<T, D> {
    var list: List<T>? = null
}
