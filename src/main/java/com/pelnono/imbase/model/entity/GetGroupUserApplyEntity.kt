/*
 * Gson target for a count plus a list of UserApplyListBean entries. When a key is missing, the
 * defaults leave zero and an empty list rather than null.
 */
package com.pelnono.imbase.model.entity

import com.google.gson.annotations.SerializedName

class GetGroupUserApplyEntity {
    @SerializedName(value = "Total", alternate = ["total"])
    var total: Int = 0

    @SerializedName(value = "List", alternate = ["list"])
    var list: ArrayList<UserApplyListBean> = ArrayList()
}
