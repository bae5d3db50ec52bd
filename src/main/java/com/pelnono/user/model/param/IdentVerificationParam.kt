/*
 * Gathers identity-card data for a real-name verification request as mutable Gson-mapped fields,
 * each starting at null, zero or true. toString builds a one-line summary of every field and uses
 * image() so that each attached image shows only its type.
 */
package com.pelnono.user.model.param

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.pelnono.audit.model.entity.Images

/**
 * 功能描述: 实名认证参数
 */
class IdentVerificationParam {

    @Expose
    @SerializedName(value = "Address",alternate = ["address"])
    var address:String?=null

    @Expose
    @SerializedName(value = "Authority",alternate = ["authority"])
    var authority:String?=null

    @Expose
    @SerializedName(value = "Birthday",alternate = ["birthday"])
    var birthday:Long=0L

    @Expose
    @SerializedName(value = "CodeId",alternate = ["codeId"])
    var codeId:String?=null

    @Expose
    @SerializedName(value = "Expirestime",alternate = ["expirestime"])
    var expirestime:Long=0L

    @Expose
    @SerializedName(value = "Images",alternate = ["images"])
    var images:List<Images>?=null

    @Expose
    @SerializedName(value = "InputName",alternate = ["inputName"])
    var inputName:String?=null

    @Expose
    @SerializedName(value = "Name",alternate = ["name"])
    var name:String?=null

    @Expose
    @SerializedName(value = "Nation",alternate = ["nation"])
    var nation:String?=null

    @Expose
    @SerializedName(value = "Sex",alternate = ["sex"])
    var sex:Int=0

    /**
     * 姓名证件号与身份证信息是同一个人的情况下是否替换原有填写的信息
     * */
    @Expose
    @SerializedName(value = "IsSamePerson",alternate = ["isSamePerson"])
    var isSamePerson:Boolean=true


    /**
     * Appends "type:" plus each image's type with no separator. For example, two images of type 1
     * and 2 give "type:1type:2". A null or empty list gives an empty string.
     */
    private fun image():String{
        var value = ""
        this.images?.forEach {
            value += "type:" + it.type
        }
        return value
    }

    /**
     * Images are summarised by count and type only. When the list is null, this prints
     * images.size:null and an empty images value.
     */
    override fun toString(): String {
        return "codeId:$codeId, " +
                "name:$name, " +
                "inputName:$inputName, " +
                "birthday:$birthday, " +
                "expirestime:$expirestime, " +
                "nation:$nation, " +
                "sex:$sex, " +
                "address:$address, " +
                "authority:$authority," +
                " isSamePerson:$isSamePerson," +
                " images.size:${images?.size},images:${image()}"
    }
}
