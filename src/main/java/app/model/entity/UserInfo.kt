/*
 * User id and type read from JSON by Gson; each stays null when its key is absent.
 */
package app.model.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * @Description 用户信息
 */
class UserInfo {
    @Expose
    @SerializedName(value = "UserId", alternate = ["userId", "u"])
    val userId: Long? = null

    @Expose
    @SerializedName(value = "Type", alternate = ["type", "t"])
    val type: Int? = null
}
