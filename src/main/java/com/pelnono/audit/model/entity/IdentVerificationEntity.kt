/*
 * Holds identity-card data read by Gson, plus the card photos as a list of Images. Each exposed
 * field accepts either its capitalised or its lower-case key. toString joins the fields and every
 * photo into one line of text.
 */
package com.pelnono.audit.model.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class IdentVerificationEntity {
    /**
     * 住址
     */
    @Expose
    @SerializedName(value = "Address", alternate = ["address"])
    var address: String? = null

    /**
     * 签发机关
     */
    @Expose
    @SerializedName(value = "Authority", alternate = ["authority"])
    var authority: String? = null

    @Expose
    @SerializedName(value = "Birthday", alternate = ["birthday"])
    var birthday: Long = 0

    // 身份证号
    @Expose
    @SerializedName(value = "CodeId", alternate = ["codeId"])
    var codeId: String? = null
    var faceCode: String? = null

    @Expose
    @SerializedName(value = "Images", alternate = ["images"])
    var images: MutableList<Images>? = null

    //个人名单/参观人登记
    @Expose
    @SerializedName(value = "InputName", alternate = ["inputName"])
    var inputName: String? = null

    // 姓名
    @Expose
    @SerializedName(value = "Name", alternate = ["name"])
    var name: String? = null

    // 民族
    @Expose
    @SerializedName(value = "Nation", alternate = ["nation"])
    var nation: String? = null

    // 性别
    @Expose
    @SerializedName(value = "Sex", alternate = ["sex"])
    var sex = 0

    // 有效期
    @Expose
    @SerializedName(value = "Expirestime", alternate = ["expirestime"])
    var expirestime = ""

    // 是否是同一人
    @Expose
    @SerializedName(value = "IsSamePerson", alternate = ["isSamePerson"])
    var isSamePerson = true
    /**
     * Concatenates each photo's toString in list order, giving "type:1, image:x, " for each entry;
     * a null or empty list gives an empty string.
     */
    private fun image(): String {
        val images = this.images
        var str = ""
        if (images != null) {
            for (image in images) {
                str = str + image
            }
        }
        return str
    }

    /**
     * When the images list is null, its size prints as null and no photo text is added.
     */
    override fun toString(): String {
        return "codeId:" + codeId +
                ", name:" + name +
                ", birthday:" + birthday +
                ", expirestime:" + expirestime +
                ", nation:" + nation +
                ", sex:" + sex +
                ", address:" + address +
                ", authority:" + authority +
                ", isSamePerson:" + isSamePerson +
                ", images.size:" + images?.size +
                ",images:" + image()
    }
}
