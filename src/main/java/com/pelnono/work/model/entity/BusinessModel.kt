/*
 * Adds ids, owner, size, certification, times and an industry id list to the base enterprise
 * fields for Gson. The audit and creation times arrive as strings, not numbers, and industryIds
 * starts as an empty list.
 */
package com.pelnono.work.model.entity

import androidx.room.TypeConverters
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.pelnono.imdb.db.converter.IntArrayListConverter

/**
 * Registers IntArrayListConverter with Room for this class; industryIds is the only list field
 * here or in the base class.
 */
@TypeConverters(IntArrayListConverter::class)
open class BusinessModel : BusinessBaseModel() {
    /**
     * 认证状态
     */
    @SerializedName(value = "CertifiedStatus", alternate = ["certifiedStatus"])
    @Expose
    var certifiedStatus = 0

    /**
     * 企业ID
     */
    @SerializedName(value = "Id", alternate = ["id"])
    @Expose
    var id = 0L

    //负责人
    @SerializedName(value = "Owner", alternate = ["owner"])
    @Expose
    var owner = 0L

    @SerializedName(value = "SizeId", alternate = ["sizeId"])
    @Expose
    var sizeId = 0

    /**
     * 审核时间
     */
    @SerializedName(value = "AuditTime", alternate = ["auditTime"])
    @Expose
    var auditTime: String = ""

    /**
     * 创建时间
     */
    @SerializedName(value = "CreateTime", alternate = ["createTime"])
    @Expose
    var createTime = ""

    /**
     * 企业行业
     */
    @SerializedName(value = "IndustryIds", alternate = ["industryIds"])
    @Expose
    var industryIds = java.util.ArrayList<Int>()
}
