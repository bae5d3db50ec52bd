package com.pelnono.imdb.db.model

import java.io.Serializable

/**
 * The remark (annotation) of a message: file, forwarded message, @ list or a public card.
 */
open class ImRemarkModel : Serializable {
    var type: Int = 0
    var realMessage: String? = null
    var message: String? = null
    var fileId: String? = null
    var md5: String? = null
    var fileName: String? = null
    var fileOldUrl: String? = null
    var fileSize: Long = 0
    var isSelectOriginalPhoto: Boolean = false
    var auditResult: String? = null
    var atAll: Boolean = false
    var atUserIds: ArrayList<Long>? = null
    var time: Long = 0
    var isFire: Boolean = false
    var to: Long = 0
    var chatId: Long = 0
    var chatType: Int = 0
    var msgType: Int = 0
    var msgStatus: Int = 0
    var remark: ImRemarkModel? = null
    var publicObjectString: String? = null
    var publicObjectId: Long = 0
    var publicOperatorId: Long = 0
    var publicTitle: String? = null
    var publicType: Int = 0
    /** Voice length in seconds. */
    var duration: Long = 0
    /** Upload state of a file message (4 when done) and the bytes sent so far. */
    var uploadState: Int? = null
    var uploadLength: Long? = null
    var fileType: Int = 0
    var fileMime: String? = null
    /** A location message. */
    var locationName: String? = null
    var address: String? = null
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    /** A card message: the user on the card, who shared it, and whether the card was withdrawn. */
    var cardUserId: Long = 0
    var cardReferrerUserId: Long = 0
    var cardNickName: String? = null
    var cardAvatar: String? = null
    var isInvalidCard: Boolean? = null
}
