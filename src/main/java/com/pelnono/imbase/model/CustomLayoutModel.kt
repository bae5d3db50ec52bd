/*
 * Holds one configurable row for a custom layout: a layout type, a type code, title and
 * description text, and a boolean value plus a show flag.
 */
package com.pelnono.imbase.model

class CustomLayoutModel {
    var layoutType :Int //布局类型
    var type :Int //局类型
    var title :String = ""
    var desc :String = ""
    private var valueText:String = ""
    var value :Boolean = false
    var show :Boolean = false


    constructor(
        layoutType: Int,
        type: Int,
        title: String,
        desc: String,
        valueText: String,
        value: Boolean,
        show: Boolean
    ) {
        this.layoutType = layoutType
        this.type = type
        this.title = title
        this.desc = desc
        this.valueText = valueText
        this.value = value
        this.show = show
    }

    /**
     * Unlike the seven-argument constructor, this one leaves valueText as an empty string and show
     * at false.
     */
    constructor(layoutType: Int, type: Int, title: String, desc: String, value: Boolean) {
        this.layoutType = layoutType
        this.type = type
        this.title = title
        this.desc = desc
        this.value = value
    }
}
