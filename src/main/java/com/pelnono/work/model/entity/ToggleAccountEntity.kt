/*
 * Describes a login response that Room stores in the loginRsp table and Gson reads from JSON. Each
 * field is written under its capitalized name, and parsing also accepts the camel-case spelling.
 * Unset text fields default to empty strings, numbers to 0, and message stays null.
 */
package com.pelnono.work.model.entity

import androidx.room.Entity
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.pelnono.user.model.entity.BaseUserEntity

/**
 * @name ToggleAccountEntity
 */
@Entity(tableName = "loginRsp")
class ToggleAccountEntity : BaseUserEntity() {
    @Expose
    @SerializedName(value = "Account", alternate = ["account"])
    var account = ""

    @Expose
    @SerializedName(value = "Message", alternate = ["message"])
    var message: String? = null

    @Expose
    @SerializedName(value = "Evertoken", alternate = ["evertoken"])
    var evertoken: String = ""

    @Expose
    @SerializedName(value = "HgNumber", alternate = ["hgNumber"])
    var hgNumber: String = ""

    @Expose
    @SerializedName(value = "Status", alternate = ["status"])
    var status: Int = 0

    /**
     * Both end times and userCertified stay 0 unless a value is assigned or parsed.
     */
    @Expose
    @SerializedName(value = "NoCreateGroupEndTime", alternate = ["noCreateGroupEndTime"])
    var noCreateGroupEndTime: Long = 0

    @Expose
    @SerializedName(value = "NoSpeakingEndTime", alternate = ["noSpeakingEndTime"])
    var noSpeakingEndTime: Long = 0

    @Expose
    @SerializedName(value = "UserCertified", alternate = ["userCertified"])
    var userCertified: Long = 0
}
