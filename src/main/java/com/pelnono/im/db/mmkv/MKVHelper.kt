package com.pelnono.im.db.mmkv

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelnono.base.App

/**
 * Offline messages of the current user, kept in MMKV (as a JSON array of message JSON) until
 * the offline batch is stored.
 */
object MKVHelper {

    private fun offlineKey() = "${App.instance.getUserInfo.id}_offline_messages"

    @JvmStatic
    @Synchronized
    fun saveOfflineMessageToMMkvHelper(json: String) {
        val mmkv = App.instance.mmkv
        val list: ArrayList<String> = mmkv.decodeString(offlineKey())?.let {
            Gson().fromJson(it, object : TypeToken<ArrayList<String>>() {}.type)
        } ?: arrayListOf()
        list.add(json)
        mmkv.encode(offlineKey(), Gson().toJson(list))
    }

    /** The offline messages kept, which are then no longer kept. */
    @JvmStatic
    @Synchronized
    fun takeOfflineMessages(): List<String> {
        val mmkv = App.instance.mmkv
        val json = mmkv.decodeString(offlineKey()) ?: return emptyList()
        mmkv.remove(offlineKey())
        return Gson().fromJson(json, object : TypeToken<ArrayList<String>>() {}.type)
    }
}
