/*
 * Gson body that assigns responsible users; type uses 0 for main and 1 for assisting
 * responsibility, the same numbers as CustomerManageType, and userIds holds the users.
 */
package com.pelnono.work.external.model.parm

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AddManageParam {

    /**
     * 0->主负责，1->辅助负责
     */
    @Expose
    @SerializedName(alternate = ["type"],value = "Type")
    var type:Int?=null

    /**
     * 用户id
     */
    @SerializedName(alternate = ["userIds"],value = "UserIds")
    @Expose
    var userIds:ArrayList<Long>?=null
}
