package com.pelnono.imbase.viewmodel

import androidx.databinding.ObservableArrayList
import androidx.lifecycle.viewModelScope
import app.chat.icon.ChatMsgIconMapper
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.imdb.db.ImDb
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The chat's pending-message entry (item_pending_message_layout): the icon of each kind of message
 * still pending in the chat. The list is observable, so the entry's binding follows its changes.
 */
class PendingNewViewModel : BaseViewModel() {
    private val pendingTypes = ObservableArrayList<Int?>()

    fun pendingTypeList(): ObservableArrayList<Int?> = pendingTypes

    /** Reloads the icons from the chat's stored messages. */
    fun loadBeHalfSymbolData(chatId: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            val icons = ImDb.instance().chatMsgDao().queryPendingTypes(chatId).mapNotNull { ChatMsgIconMapper.iconResFor(it) }
            withContext(Dispatchers.Main) {
                pendingTypes.clear()
                pendingTypes.addAll(icons)
            }
        }
    }
}
