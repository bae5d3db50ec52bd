/*
 * Collects enterprise fields for a request. clear resets every field except id to its default, so
 * a reused instance keeps its id.
 */
package com.pelnono.work.model.param

import com.google.gson.annotations.Expose
import java.io.Serializable
import java.util.ArrayList

/**
 * @name AddEnterpriseParam
 */
class AddEnterpriseParam : Serializable {
    @Expose
    var id: Long? = null
    @Expose
    var name = ""

    @Expose
    var abbr = ""

    @Expose
    var logo = ""

    @Expose
    var industryIds: ArrayList<Int> = ArrayList()

    @Expose
    var sizeId = 0

    @Expose
    var password: String = ""

    fun clear() {
        this.name = ""
        this.abbr = ""
        this.logo = ""
        // A new list replaces the old one, so a list handed out earlier keeps its contents.
        this.industryIds = ArrayList()
        this.sizeId = 0
        this.password = ""
    }
}
