/*
 * Holds the reply to adding several external contacts at once: a status code plus the resulting
 * customer records, each left null when the JSON omits it.
 */
package com.pelnono.work.external.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.pelnono.work.external.db.table.EnterpriseCustomerInfo

/**
 * @Description: 批量添加外部联系人返回model
 */
class BatchAddExternalModel {

    @SerializedName(value = "Status", alternate = ["status"])
    @Expose
    var status: Int? = null

    // 客户信息
    @SerializedName(value = "Customers", alternate = ["customers"])
    @Expose
    var customers: List<EnterpriseCustomerInfo>? = null
}
