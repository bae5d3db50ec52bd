/*
 * Gson body for creating or editing a contact group; Name and AddList are written with capitalised
 * keys, but on reading Gson also accepts the lowercase and the short alternate keys.
 */
package com.pelnono.work.external.model.parm

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AddExternalGroupParam {

    @Expose
    var id:Long?=null

    @Expose
    @SerializedName(value = "Name",alternate = ["name","n"])
    var name:String?=null

    @Expose
    var parentGroupId:String?=null

    @Expose
    @SerializedName(value = "AddList",alternate = ["addList","al"])
    var addList:List<Long>?=null
}
