/*
 * Describes one form row with an icon, title, value, type and required flag; the three-argument
 * constructor leaves itemIcon at 0 and value empty.
 */
package com.pelnono.work.model.entity

import com.google.gson.annotations.Expose

class BusinessCreateModel {
    @Expose
    var itemIcon = 0

    @Expose
    var title = ""

    @Expose
    var value = ""

    @Expose
    var itemType = 0

    @Expose
    var isRequired = false

    constructor() {}
    constructor(title: String, itemType: Int, isRequired: Boolean) {
        this.title = title
        this.itemType = itemType
        this.isRequired = isRequired
    }


}
