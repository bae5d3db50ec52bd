/*
 * Equality, hashCode and copy cover all five fields, including the mutable list.
 */
package com.pelnono.base.model

data class ListPaged<T>(
    var currPage: Int,
    var pageSize: Int,
    var totalPage: Int,
    var totalCount: Int,
    var list: ArrayList<T>
)
