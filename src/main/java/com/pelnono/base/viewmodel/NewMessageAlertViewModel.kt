package com.pelnono.base.viewmodel

import androidx.lifecycle.ViewModel
import com.pelnono.base.model.MsgNewAlertVo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * The unread counts and chats behind a screen's new-message alert. The IM module, which owns the
 * message database, registers the [Source]; without it there is nothing to alert.
 */
class NewMessageAlertViewModel : ViewModel() {
    interface Source {
        fun observeMessageCount(excludeChatId: Long): Flow<Int?>

        fun getMessageAlertList(excludeChatId: Long): List<MsgNewAlertVo>
    }

    fun observeMessageCount(excludeChatId: Long): Flow<Int?> =
        source?.observeMessageCount(excludeChatId) ?: flowOf(null)

    fun getMessageAlertList(excludeChatId: Long): List<MsgNewAlertVo> =
        source?.getMessageAlertList(excludeChatId) ?: emptyList()

    companion object {
        @JvmStatic
        var source: Source? = null
    }
}
