/*
 * Maps a numeric add-friend source code to a localized description from the app resources, with no
 * state kept between calls.
 */
package com.pelnono.imbase.utils

import android.content.Context
import com.pelnono.imbase.R

/**
 * 根据添加来源返回对应的描述文本
 */
object AddFriendTextHelper {

    /**
     * Code 7 and any value outside the listed cases fall through to the default text, e.g. addWay
     * 7 returns addFriend_default.
     */
    fun getAddFriendText(context: Context, addWay: Int, shareName: String?): String = when (addWay) {
        1    -> context.resources.getString(R.string.addFriend_phone)
        2    -> context.resources.getString(R.string.addFriend_hgnumber)
        3    -> context.resources.getString(R.string.addFriend_qr)
        // Only source 4 formats its string, passing shareName as the argument even when null.
        4    -> context.resources.getString(R.string.addFriend_card, shareName)
        5    -> context.resources.getString(R.string.addFriend_chat)
        6    -> context.resources.getString(R.string.addFriend_group)
        8    -> context.resources.getString(R.string.addFriend_trends)
        9    -> context.resources.getString(R.string.addFriend_copy)
        else -> context.resources.getString(R.string.addFriend_default)
    }
}
