/*
 * Holds one enterprise user's profile as read from and written to JSON by Gson, and it can pass
 * through Java serialization. Each field is read under its capitalized key or the camel-case
 * alternate, and written under the capitalized key. Only id and enterpriseId are typed nullable.
 * The rest start with defaults that stay in place when a key is missing from the JSON.
 */
package com.pelnono.work.model.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class EnterpriseUserBean : Serializable{
    @Expose
    @SerializedName(value = "Id", alternate = ["id"])
    var id: String? = null

    /**
     * Boolean flags default to false, so an absent key reads as false.
     */
    @Expose
    @SerializedName(value = "ChangeBirthday", alternate = ["changeBirthday"])
    var changeBirthday = false

    @Expose
    @SerializedName(value = "ChangeHgNumber", alternate = ["changeHgNumber"])
    var changeHgNumber = false

    @Expose
    @SerializedName(value = "EnableBlur", alternate = ["enableBlur"])
    var enableBlur = false

    @Expose
    @SerializedName(value = "EnterpriseId", alternate = ["enterpriseId"])
    var enterpriseId: String? = null

    @Expose
    @SerializedName(value = "Platform", alternate = ["platform"])
    var platform: String? = null

    /**
     * Plain Int fields default to 0 when the key is absent.
     */
    @Expose
    @SerializedName(value = "SecurityPasswordStatus", alternate = ["securityPasswordStatus"])
    var securityPasswordStatus = 0

    @Expose
    @SerializedName(value = "Sex", alternate = ["sex"])
    var sex = 0

    @Expose
    @SerializedName(value = "Status", alternate = ["status"])
    var status = 0

    /**
     * This is a Long, not an Int, so a number beyond the Int range still parses.
     */
    @Expose
    @SerializedName(value = "UserCertified", alternate = ["userCertified"])
    var userCertified = 0L

    /**
     * Gson sets fields by reflection, so an explicit JSON null can still land in this and the
     * other non-null String fields despite their Kotlin types.
     */
    @Expose
    @SerializedName(value = "TelephoneCode", alternate = ["telephoneCode"])
    var telephoneCode = ""

    @Expose
    @SerializedName(value = "Mobile", alternate = ["mobile"])
    var mobile = ""

    @Expose
    @SerializedName(value = "Birthday", alternate = ["birthday"])
    var birthday = ""

    @Expose
    @SerializedName(value = "Nation", alternate = ["nation"])
    var nation = ""

    @Expose
    @SerializedName(value = "District", alternate = ["district"])
    var district = ""

    @Expose
    @SerializedName(value = "City", alternate = ["city"])
    var city = ""

    @Expose
    @SerializedName(value = "Province", alternate = ["province"])
    var province = ""

    /**
     * Defaults to the text "0", so parsing it as a number gives 0 when the key is absent.
     */
    @Expose
    @SerializedName(value = "RegTime", alternate = ["regTime"])
    var regTime = "0"

    @Expose
    @SerializedName(value = "ParentId", alternate = ["parentId"])
    var parentId = ""

    @Expose
    @SerializedName(value = "Name", alternate = ["name"])
    var name = ""

    @Expose
    @SerializedName(value = "Account", alternate = ["account"])
    var account = ""

    @Expose
    @SerializedName(value = "HgNumber", alternate = ["hgNumber"])
    var hgNumber = ""

    @Expose
    @SerializedName(value = "Avatar", alternate = ["avatar"])
    var avatar = ""

    @Expose
    @SerializedName(value = "NickName", alternate = ["nickName"])
    var nickName = ""


}
