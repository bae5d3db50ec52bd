package com.pelnono.monitor.entity

import java.io.Serializable

/**
 * 分页结果: one page of records and the number of records of all pages.
 */
class YhPageDto<T> : Serializable {
    var records: ArrayList<T> = arrayListOf()
    var total: Int = 0
}
