/*
 * Wraps a list of user ids for Gson under UserIds, also accepting userIds or us when read. The
 * list is empty by default.
 */
package com.pelnono.work.model.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class EnterpriseUserOutBean {
    @Expose
    @SerializedName(value = "UserIds",alternate = arrayOf("userIds","us"))
    var userIds:ArrayList<Long> = arrayListOf()
}
