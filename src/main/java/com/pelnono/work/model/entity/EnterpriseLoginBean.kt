/*
 * Serializable pair of staff and enterprise records, either of which may be null.
 */
package com.pelnono.work.model.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 企业信息和员工信息
 */
class EnterpriseLoginBean : Serializable {
    @SerializedName(value = "Personnel",alternate = ["personnel"])
    @Expose
    var personnel: PersonnelsBean? = null

    @SerializedName(value = "Enterprise",alternate = ["enterprise"])
    @Expose
    var enterprise: BusinessModel? = null

    /**
     * 用于本地区分申请的公司 还是已加入的公司
     */
    var type = 0

    var isAdd = false
}
