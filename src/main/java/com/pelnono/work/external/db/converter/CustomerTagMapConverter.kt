/*
 * Room type converter that stores an untyped list as a JSON string and reads it back. A null list
 * is written as an empty string, and a null or empty string reads back as null.
 */
package com.pelnono.work.external.db.converter

import androidx.room.TypeConverter
import com.google.gson.reflect.TypeToken
import com.pelnono.base.extensions.fromJson
import com.pelnono.base.extensions.toJson
import java.util.ArrayList

class CustomerTagMapConverter {

    @TypeConverter
    fun fromCustomerTagMapList(list: ArrayList<Any>?): String {
        var json = ""
        list?.let {
            json = it.toJson() ?: ""
        }
        return json
    }

    @TypeConverter
    fun toCustomerTagMapList(json: String?): ArrayList<Any>? {
        var list: ArrayList<Any>? = null
        val type = RevertListType().type
        if (json?.isNotEmpty() == true) {
            // The result is cast unchecked to ArrayList<Any>, and the element types are whatever
            // the parser builds for Any.
            list = json.fromJson(type) as ArrayList<Any>
        }
        return list
    }

    private class RevertListType : TypeToken<ArrayList<Any>>()
}
