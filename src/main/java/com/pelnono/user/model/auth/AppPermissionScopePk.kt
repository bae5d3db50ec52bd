package com.pelnono.user.model.auth

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** One object a permission reaches: its id and its kind (e.g. 201 department, 301 internal line). */
class AppPermissionScopePk : Serializable {
    @Expose
    @SerializedName("Id", alternate = ["id"])
    var id: String? = null

    @Expose
    @SerializedName("AppPermissionScopePkType", alternate = ["appPermissionScopePkType"])
    var appPermissionScopePkType = 0
}
