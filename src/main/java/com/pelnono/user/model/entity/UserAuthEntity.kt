/*
 * Maps one platform account link from JSON through Gson, accepting capitalized or camel-case keys,
 * and can be Java-serialized.
 */
package com.pelnono.user.model.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class UserAuthEntity : Serializable {

    @SerializedName(value = "Id", alternate = ["id"])
    @Expose
    var id: Long = 0
    @SerializedName(value = "Platform", alternate = ["platform"])
    @Expose
    var platform: String? = null
    @SerializedName(value = "AddTime", alternate = ["addTime"])
    @Expose
    var addTime: Long = 0
    @SerializedName(value = "UserId", alternate = ["userId"])
    @Expose
    var userId: Long = 0
    @SerializedName(value = "PlatformUserId", alternate = ["platformUserId"])
    @Expose
    var platformUserId: Long = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The javaClass comparison means an instance of a subclass never equals a UserAuthEntity,
        // even when both have the same id.
        if (other == null || javaClass != other.javaClass) return false
        val entity = other as UserAuthEntity
        // Only id decides equality, matching hashCode, so two records that were never assigned an
        // id (both 0) count as equal.
        return id == entity.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
