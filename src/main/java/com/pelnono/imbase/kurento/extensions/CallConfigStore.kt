package com.pelnono.imbase.kurento.extensions

import com.google.gson.Gson
import com.pelnono.base.App
import com.pelnono.imbase.db.table.CallConfigMapEntity

/*
 * The stored call rooms of the signed-in user (CallConfigMapEntity), and which call card
 * (message key) belongs to which room, kept as JSON in the user's MMKV.
 */

/** Message unique key -> room id of the call cards. */
class ChatMsgTableMapEntity {
    var chatMsgTableMap: HashMap<String, Long> = hashMapOf()
}

private fun callConfigKey() = "${App.instance.getUserInfo.id}_call_config_map"
private fun chatMsgMapKey() = "${App.instance.getUserInfo.id}_call_chat_msg_map"

fun loadCallConfigMap(): CallConfigMapEntity =
    App.instance.mmkv.decodeString(callConfigKey())?.let {
        try {
            Gson().fromJson(it, CallConfigMapEntity::class.java)
        } catch (e: Exception) {
            null
        }
    } ?: CallConfigMapEntity()

fun saveCallConfig(map: CallConfigMapEntity) {
    App.instance.mmkv.encode(callConfigKey(), Gson().toJson(map))
}

fun loadChatMsgTableMap(): ChatMsgTableMapEntity =
    App.instance.mmkv.decodeString(chatMsgMapKey())?.let {
        try {
            Gson().fromJson(it, ChatMsgTableMapEntity::class.java)
        } catch (e: Exception) {
            null
        }
    } ?: ChatMsgTableMapEntity()

fun saveChatMsgTableMap(map: ChatMsgTableMapEntity) {
    App.instance.mmkv.encode(chatMsgMapKey(), Gson().toJson(map))
}
