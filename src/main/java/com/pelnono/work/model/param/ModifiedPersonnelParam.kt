/*
 * Describes edits to a person. Every field is nullable and starts null, so only fields assigned
 * before sending carry values. Gson writes capitalized names and accepts camel-case names when
 * reading.
 */
package com.pelnono.work.model.param

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.pelnono.work.model.entity.GetHideListEntity
import java.io.Serializable
import java.util.ArrayList

class ModifiedPersonnelParam : Serializable {
    @Expose
    @SerializedName("Nickname", alternate = ["nickname"])
    var nickname: String? = null

    @Expose
    @SerializedName("Position", alternate = ["position"])
    var position: String? = null

    @Expose
    @SerializedName("DepartmentIds", alternate = ["departmentIds"])
    var departmentIds: ArrayList<Long>? = null

    /**
     * hideConfig nests a whole GetHideListEntity object rather than a single value.
     */
    @Expose
    @SerializedName("HideConfig", alternate = ["hideConfig"])
    var hideConfig: GetHideListEntity? = null
}
