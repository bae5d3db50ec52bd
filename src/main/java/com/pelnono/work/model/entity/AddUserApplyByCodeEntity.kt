package com.pelnono.work.model.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Answer to a join request: the enterprise login data, and a key while the request still waits
 * for approval (null or empty once the member was added and can log in).
 */
class AddUserApplyByCodeEntity : AddEnterpriseEntity() {
    @SerializedName(value = "Key", alternate = ["key"])
    @Expose
    var key: String? = null
}
