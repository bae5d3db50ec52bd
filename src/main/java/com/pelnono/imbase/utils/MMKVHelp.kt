package com.pelnono.imbase.utils

import com.pelnono.base.App
import com.pelnono.base.extensions.fromJson

/** The user's notice settings as stored in MMKV under "notice_result" (JSON); defaults when unset. */
object MMKVHelp {
    class NoticeResult {
        /** Friend requests are accepted without verification. */
        var isAgreeToFriendApplication = false

        /** The community authentication is switched on. */
        var isOpenCommunityAuth = false
    }

    fun getNoticeResult(): NoticeResult =
        App.instance.mmkv.decodeString("notice_result")?.fromJson(NoticeResult::class.java) ?: NoticeResult()
}
