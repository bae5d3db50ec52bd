package com.pelnono.imdb.db.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * ArrayList<Int> 与 JSON 字符串的转换器; null or "" reads back as an empty list.
 */
class IntArrayListConverter {

    @TypeConverter
    fun converter(data: ArrayList<Int>?): String = Gson().toJson(data ?: ArrayList<Int>())

    @TypeConverter
    fun revert(data: String?): ArrayList<Int> {
        if (data.isNullOrEmpty()) return ArrayList()
        return Gson().fromJson(data, object : TypeToken<ArrayList<Int>>() {}.type)
    }
}
