/*
 * Describes one row of a staff management list, with ids that pick its header and layout, text
 * fields and a Boolean state. Both constructors set the same core fields. Only the first sets
 * desc, and neither sets object, which stays null until assigned.
 */
package com.pelnono.work.model.entity

class BusinessStaffManageModel {
    var itemId = 0
    var itemHeadType = -1
    var layoutType = 0
    var value: Boolean
    var title: String? = null
    var subValue: String? = null
    var subTitle: String? = null
    var `object`: ArrayList<HideCanSeeConfigBean>? = null
    var desc: String? = null


    constructor(
        itemId: Int,
        itemHeadType: Int,
        layoutType: Int,
        title: String?,
        desc: String,
        subTitle: String?,
        subValue: String?,
        value: Boolean
    ) {
        this.itemId = itemId
        this.itemHeadType = itemHeadType
        this.layoutType = layoutType
        this.title = title
        this.subValue = subValue
        this.subTitle = subTitle
        this.value = value
        this.desc = desc

    }


    /**
     * Parameter order differs from the first constructor: here subValue comes before subTitle, so
     * callers switching between the two constructors must swap those arguments.
     */
    constructor(
        itemId: Int,
        itemHeadType: Int,
        layoutType: Int,
        title: String?,
        subValue: String?,
        subTitle: String?,
        value: Boolean
    ) {
        this.itemId = itemId
        this.itemHeadType = itemHeadType
        this.layoutType = layoutType
        this.title = title
        this.subValue = subValue
        this.subTitle = subTitle
        this.value = value
    }
}
