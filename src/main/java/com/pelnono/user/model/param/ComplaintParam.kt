/*
 * Holds a complaint request: the chosen problem type ids; the id, type, name and avatar of the
 * item complained about; and the feedback text, images and contact number. Gson writes each field
 * under its capitalised name and accepts either spelling when reading.
 */
package com.pelnono.user.model.param

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * 功能描述: 投诉请求Bean
 */
class ComplaintParam(
    /**
     * 问题类型 不可空
     */
    @SerializedName(value = "DictionariesIds", alternate = ["dictionariesIds"])
    @Expose
    var dictionariesIds: List<Int>,

    /**
     * 被投诉信息ID
     */
    @SerializedName(value = "ModuleId", alternate = ["moduleId"])
    @Expose
    var moduleId: Long,

    /**
     * 被投诉信息类型值
     */
    @SerializedName(value = "ModuleType", alternate = ["moduleType"])
    @Expose
    var moduleType: Int,

    /**
     * 意见和建议内容 不可空
     */
    @Expose
    @SerializedName(value = "FeedbackContent", alternate = ["feedbackContent"])
    var feedbackContent: String,

    /**
     * 图片 不可空
     */
    @Expose
    @SerializedName(value = "Images", alternate = ["images"])
    var images: List<String>,

    /**
     * 联系方式
     */
    @Expose
    @SerializedName(value = "UserTel", alternate = ["userTel"])
    var userTel: String,

    @Expose
    @SerializedName(value = "ModuleName", alternate = ["moduleName"])
    var moduleName: String,

    @Expose
    @SerializedName(value = "ModuleAvatar", alternate = ["moduleAvatar"])
    var moduleAvatar: String

) {
    /**
     * This field sits in the class body rather than the constructor, so it starts null and can
     * only be set after construction. Gson still maps it by the same naming rule as the other
     * fields.
     */
    @Expose
    @SerializedName(value = "Expansion", alternate = ["expansion"])
    var expansion: String? = null

}
