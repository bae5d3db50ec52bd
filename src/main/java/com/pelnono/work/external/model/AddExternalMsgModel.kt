/*
 * Wraps one customer record sent in an add-contact message; Gson accepts its key as Customer,
 * customer or the short c.
 */
package com.pelnono.work.external.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.pelnono.work.external.db.table.EnterpriseCustomerInfo

/**
 * @Description: 添加外部联系人消息
 */
class AddExternalMsgModel {
    @SerializedName(value = "Customer", alternate = ["customer", "c"])
    @Expose
    var customer: EnterpriseCustomerInfo? = null
}
