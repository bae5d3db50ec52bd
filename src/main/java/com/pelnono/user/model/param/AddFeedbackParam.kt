package com.pelnono.user.model.param

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * 功能描述: 添加反馈参数
 */
class AddFeedbackParam(

        /**
         * 用户反馈模块Id    不可空
         * */
        @SerializedName(value = "DictionariesId", alternate = ["dictionariesId"])
        @Expose
        var dictionariesId: Int,

        @Expose
        @SerializedName(value = "FeedbackContent", alternate = ["feedbackContent"])
        var feedbackContent: String,

        @Expose
        @SerializedName(value = "Images", alternate = ["images"])
        var images: List<String>,

        @Expose
        @SerializedName(value = "UserTel", alternate = ["userTel"])
        var userTel: String?

)
