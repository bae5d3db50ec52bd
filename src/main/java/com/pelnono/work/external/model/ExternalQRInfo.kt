/*
 * Models the reply to a QR code request: the enterprise and the user it belongs to, each a nested
 * bean that Gson fills from capitalized or camel-case keys, with either bean left null when its
 * key is absent.
 */
package com.pelnono.work.external.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * @Description: 请求二维码返回信息
 */
class ExternalQRInfo {
    // 公司信息
    @SerializedName(value = "EnterpriseInfo", alternate = ["enterpriseInfo"])
    @Expose
    var enterpriseInfo: EnterpriseInfoBean? = null

    // 账号信息
    @SerializedName(value = "UserInfo", alternate = ["userInfo"])
    @Expose
    var userInfo: UserInfoBean? = null

    /**
     * The numeric fields certifiedStatus, sizeId and status default to 0 when their key is absent,
     * while the string and list fields stay null; createTime is a String here, unlike the Long
     * timestamps in EnterpriseCustomerInfo.
     */
    class EnterpriseInfoBean {
        //创建时间
        @SerializedName(value = "CreateTime", alternate = ["createTime"])
        @Expose
        var createTime: String? = null

        // 企业简称
        @SerializedName(value = "Abbr", alternate = ["abbr"])
        @Expose
        var abbr: String? = null

        // 认证状态
        @SerializedName(value = "CertifiedStatus", alternate = ["certifiedStatus"])
        @Expose
        var certifiedStatus: Int = 0

        // 企业id
        @SerializedName(value = "Id", alternate = ["id"])
        @Expose
        var id: String? = null

        // 行业id
        @SerializedName(value = "IndustryIds", alternate = ["industryIds"])
        @Expose
        var industryIds: List<Int>? = null

        // 企业logo
        @SerializedName(value = "Logo", alternate = ["logo"])
        @Expose
        var logo: String? = null

        // 企业名称
        @SerializedName(value = "Name", alternate = ["name"])
        @Expose
        var name: String? = null

        // 企业所有人
        @SerializedName(value = "Owner", alternate = ["owner"])
        @Expose
        var owner: String? = null

        // 企业员工规模
        @SerializedName(value = "SizeId", alternate = ["sizeId"])
        @Expose
        var sizeId: Int = 0

        // 企业状态
        @SerializedName(value = "Status", alternate = ["status"])
        @Expose
        var status: Int = 0

    }

    /**
     * All four fields are strings, including enterpriseId, which EnterpriseCustomerInfo holds as a
     * Long, so comparing the two takes a conversion; any field missing from the JSON stays null.
     */
    class UserInfoBean {
        // 头像
        @SerializedName(value = "Avatar", alternate = ["avatar"])
        @Expose
        var avatar: String? = null

        // 企业id
        @SerializedName(value = "EnterpriseId", alternate = ["enterpriseId"])
        @Expose
        var enterpriseId: String? = null

        // 用户id
        @SerializedName(value = "Id", alternate = ["id"])
        @Expose
        var id: String? = null

        // 用户名字
        @SerializedName(value = "NickName", alternate = ["nickName"])
        @Expose
        var nickName: String? = null

    }
}
