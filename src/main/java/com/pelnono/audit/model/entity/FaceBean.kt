/*
 * Holds one face record exchanged as JSON through Gson. Each field reads from either its
 * capitalised or its lower-case key and is written under the capitalised one, and every field
 * starts at zero or empty.
 */
package com.pelnono.audit.model.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FaceBean {
    @SerializedName(alternate = ["id"], value = "Id")
    @Expose
    var id: Long = 0

    @SerializedName(alternate = ["personnelId"], value = "PersonnelId")
    @Expose
    var personnelId: Long = 0

    @SerializedName(alternate = ["userId"], value = "UserId")
    @Expose
    var userId: Long = 0

    @SerializedName(alternate = ["feature"], value = "Feature")
    @Expose
    var feature: String = ""

    @SerializedName(alternate = ["image"], value = "Image")
    @Expose
    var image: String = ""
}
