package com.pelnono.user.model.auth

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** One picked member of a permission: a person or a department (type, HideCanSeeConfigBeanType) by id. */
class EnterpriseObjectMap : Serializable {
    @Expose
    @SerializedName("Id", alternate = ["id"])
    var id: Long = 0

    @Expose
    @SerializedName("Type", alternate = ["type"])
    var type = 0
}
