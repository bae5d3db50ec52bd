/*
 * Holds the profile fields sent to update a user: Gson writes each exposed field under its
 * capitalized name and also reads the lower-case alternate. Latitude, longitude and the computed
 * full address stay outside that mapping.
 */
package com.pelnono.user.model.param

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class UpdateUserParam : Serializable {
    @Expose
    @SerializedName("Sex", alternate = ["sex"])
    var sex: Int = 0

    @Expose
    @SerializedName("Birthday", alternate = ["birthday"])
    var birthday: Long = 0

    @Expose
    @SerializedName("DistrictCode", alternate = ["districtCode"])
    var districtCode: String? = null

    @Expose
    @SerializedName("District", alternate = ["district"])
    var district: String? = null

    @Expose
    @SerializedName("City", alternate = ["city"])
    var city: String? = null

    @Expose
    @SerializedName("Province", alternate = ["province"])
    var province: String? = null

    @Expose
    @SerializedName("Nation", alternate = ["nation"])
    var nation: String? = null

    @Expose
    @SerializedName("Signature", alternate = ["signature"])
    var signature: String? = null

    var latitude: Double = 0.0

    var longitude: Double = 0.0

    /**
     * This getter has no backing field, so Gson never serializes it. It joins the four parts with
     * no separators, from widest to narrowest: nation "A", province "B", city "C", district "D"
     * give "ABCD".
     */
    val fullAddress: String
        get() = "$nation$province$city$district"

    override fun toString(): String {
        return "UpdateUserParam(sex=$sex, birthday=$birthday, districtCode=$districtCode, district=$district, city=$city, province=$province, nation=$nation, signature=$signature, latitude=$latitude, longitude=$longitude)"
    }
}
