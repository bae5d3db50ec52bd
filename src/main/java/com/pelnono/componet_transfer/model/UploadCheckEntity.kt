package com.pelnono.componet_transfer.model

import com.google.gson.annotations.SerializedName

/**
 * Answer of Upload/Check for one file (by name, hash and size): the id of the file the server
 * already holds, and its audit result.
 */
class UploadCheckEntity {
    @SerializedName(value = "Id", alternate = ["id"])
    var id: String? = null

    @SerializedName(value = "AuditResult", alternate = ["auditResult"])
    var auditResult: String? = null
}
