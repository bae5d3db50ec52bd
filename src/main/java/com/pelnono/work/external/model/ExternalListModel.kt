/*
 * Carries one list response: customer records, the user's enterprise permission data and the group
 * list, each read by Gson under a capitalized or camel-case key and left null when the key is
 * missing.
 */
package com.pelnono.work.external.model

import app.model.entity.EnterpriseGroup
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.pelnono.user.model.auth.AppPermissionEntity
import com.pelnono.work.external.db.table.EnterpriseCustomerInfo

class ExternalListModel {
    // 客户数据
    @SerializedName(value = "CustomerInfos", alternate = ["customerInfos"])
    @Expose
    var customerInfos: ArrayList<EnterpriseCustomerInfo>? = null

    // 用户企业鉴权信息
    @SerializedName(value = "AppPermission", alternate = ["appPermission"])
    @Expose
    var appPermission: AppPermissionEntity? = null

    // 分组信息
    @SerializedName(value = "Groups", alternate = ["groups"])
    @Expose
    var groups: ArrayList<EnterpriseGroup>? = null
}
