package com.pelnono.base.db.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Map<String, Any> 与 JSON 字符串的转换器; null or "" reads back as an empty map.
 */
class StringAnyMapConverter {

    @TypeConverter
    fun converter(data: Map<String, Any>?): String = Gson().toJson(data ?: HashMap<String, Any>())

    @TypeConverter
    fun revert(data: String?): MutableMap<String, Any> {
        if (data.isNullOrEmpty()) return HashMap()
        return Gson().fromJson(data, object : TypeToken<HashMap<String, Any>>() {}.type)
    }
}
