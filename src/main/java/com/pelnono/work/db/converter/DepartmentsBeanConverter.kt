/*
 * Room stores a DepartmentsBean list as a JSON array string through converter and reads it back
 * through revert.
 */
package com.pelnono.work.db.converter

import android.text.TextUtils
import androidx.room.TypeConverter
import com.google.gson.reflect.TypeToken
import com.pelnono.base.extensions.fromJson
import com.pelnono.base.extensions.toJson
import com.pelnono.work.model.entity.DepartmentsBean

/**
 * DepartmentsBean 列表与 JSON 字符串的转换器
 */
class DepartmentsBeanConverter {

    @TypeConverter
    fun converter(data: ArrayList<DepartmentsBean>?): String {
        var string: String? = null
        if (data != null) {
            string = data.toJson()
        }
        // A null list is stored as "[]", so revert returns an empty list rather than null. Only an
        // empty or null stored value reads back as null.
        return string ?: "[]"
    }

    @TypeConverter
    fun revert(data: String?): ArrayList<DepartmentsBean>? {

        val type = object : TypeToken<ArrayList<DepartmentsBean>>() {}.type

        return if (TextUtils.isEmpty(data)) {
            null
        } else {
            val string = data ?: ""
            string.fromJson(type) as ArrayList<DepartmentsBean>
        }
    }
}
