/*
 * Carries one complaint or feedback as the server returns it, with its reply, times, module and
 * attached pictures. Each SerializedName also accepts the lower-camel spelling through its
 * alternate, so either form fills the field.
 */
package com.pelnono.user.model.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A complaint or feedback of the user and its reply (status 0: not replied yet). */
class FeedBackInfoEntity : Serializable {
    @SerializedName("Id", alternate = ["id"])
    var id: Long = 0

    @SerializedName("Status", alternate = ["status"])
    var status: Int = 0

    @SerializedName("FeedbackContent", alternate = ["feedbackContent"])
    var feedbackContent: String? = null

    @SerializedName("ReplyContent", alternate = ["replyContent"])
    var replyContent: String? = null

    /**
     * Times are Long values and read 0 when the server sends none.
     */
    @SerializedName("ReplyTime", alternate = ["replyTime"])
    var replyTime: Long = 0

    @SerializedName("CreateTime", alternate = ["createTime"])
    var createTime: Long = 0

    @SerializedName("ModuleName", alternate = ["moduleName"])
    var moduleName: String? = null

    @SerializedName("ModuleAvatar", alternate = ["moduleAvatar"])
    var moduleAvatar: String? = null

    @SerializedName("UserTel", alternate = ["userTel"])
    var userTel: String? = null

    /**
     * Images and dictionariesIds stay null, not empty, when absent.
     */
    @SerializedName("Images", alternate = ["images"])
    var images: List<String>? = null

    @SerializedName("DictionariesIds", alternate = ["dictionariesIds"])
    var dictionariesIds: List<Int>? = null
}
