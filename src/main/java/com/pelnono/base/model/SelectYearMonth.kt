/*
 * Holds a year list and a list of month lists. Both can be replaced through the typed setters or
 * directly through the properties.
 */
package com.pelnono.base.model

class SelectYearMonth constructor(yearList: List<String>, monthList: List<List<String>>) {

    /**
     * 年份列表
     */
    var yearList: List<String>
    /**
     * 月份列表
     */
    var monthList: List<List<String>>
    fun setMonthList(monthList: ArrayList<List<String>>) {
        this.monthList = monthList
    }

    fun setYearList(yearList: ArrayList<String>) {
        this.yearList = yearList
    }

    /**
     * The properties have no initializers, so this block must assign both from the constructor
     * arguments.
     */
    init {
        this.yearList = yearList
        this.monthList = monthList
    }
}
