/*
 * Maps one approval flow entry from JSON through Gson; id stays a String, while both user ids are
 * Longs that default to 0 when missing, and title and userId also accept short keys.
 */
package com.pelnono.work.model.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ApproveFlowModel {
    /**
     * 主键
     */
    @SerializedName(value = "Id", alternate = ["id"])
    @Expose
    var id: String? = null

    /**
     * 操作人id
     */
    @SerializedName(value = "OperationUserId", alternate = ["operationUserId", "ouid"])
    @Expose
    var operationUserId: Long = 0

    /**
     * 流程名称
     */
    @SerializedName(value = "Title", alternate = ["t", "title"])
    @Expose
    var title: String? = null

    /**
     * 员工id
     */
    @SerializedName(value = "UserId", alternate = ["u", "userId"])
    @Expose
    var userId: Long = 0
}
