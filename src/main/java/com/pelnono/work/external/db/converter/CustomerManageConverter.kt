/*
 * Room type converter that stores a list of UserInfo as a JSON string and reads it back. A null
 * list is written as an empty string, and a null or empty string reads back as null.
 */
package com.pelnono.work.external.db.converter

import androidx.room.TypeConverter
import com.google.gson.reflect.TypeToken
import com.pelnono.base.extensions.fromJson
import com.pelnono.base.extensions.toJson
import app.model.entity.UserInfo
import java.util.ArrayList

class CustomerManageConverter {

    @TypeConverter
    fun fromCustomerManageList(list: ArrayList<UserInfo>?): String {
        var json = ""
        list?.let {
            json = it.toJson() ?: ""
        }
        return json
    }

    @TypeConverter
    fun toCustomerManageList(json: String?): ArrayList<UserInfo>? {
        var list: ArrayList<UserInfo>? = null
        val type = RevertListType().type
        if (json?.isNotEmpty() == true) {
            list = fromJson(json, type)
        }
        return list
    }

    /**
     * The subclass carries the generic ArrayList<UserInfo> type, so parsing builds a list of
     * UserInfo.
     */
    private class RevertListType : TypeToken<ArrayList<UserInfo>>()
}
