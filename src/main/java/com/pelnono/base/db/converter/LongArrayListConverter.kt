package com.pelnono.base.db.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * ArrayList<Long> 与 JSON 字符串的转换器; null or "" reads back as an empty list.
 */
class LongArrayListConverter {

    @TypeConverter
    fun converter(data: ArrayList<Long>?): String = Gson().toJson(data ?: ArrayList<Long>())

    @TypeConverter
    fun revert(data: String?): ArrayList<Long> {
        if (data.isNullOrEmpty()) return ArrayList()
        return Gson().fromJson(data, object : TypeToken<ArrayList<Long>>() {}.type)
    }
}
