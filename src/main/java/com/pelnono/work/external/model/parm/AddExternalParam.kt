/*
 * Gson body for adding a customer; each property is written under its capitalised key and can also
 * be read from its camel-case alternate. addType and customerUserId default to 0 rather than null,
 * so they are always serialized. Under Gson's default settings the nullable imGroupId, mobile and
 * name are left out of the JSON while they are null.
 */
package com.pelnono.work.external.model.parm

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AddExternalParam {

    /// <summary>
    /// 客户类型
    /// </summary>
    @Expose
    @SerializedName(value = "AddType",alternate = ["addType"])
    var addType:Int=0

    /// <summary>
    /// 客户id
    /// </summary>
    @Expose
    @SerializedName(value = "CustomerUserId",alternate = ["customerUserId"])
    var customerUserId:Long=0

    /// <summary>
    /// 群组id
    /// </summary>
    @Expose
    @SerializedName(value = "ImGroupId",alternate = ["imGroupId"])
    var imGroupId:Long?=null

    // <summary>
    /// 手机号
    /// </summary>
    @Expose
    @SerializedName(value = "Mobile",alternate = ["mobile"])
    var mobile:String?=null

    /// <summary>
    /// 手机用户昵称
    /// </summary>
    @Expose
    @SerializedName(value = "Name",alternate = ["name"])
    var name:String?=null

}
