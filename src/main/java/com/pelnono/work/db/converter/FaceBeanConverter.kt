/*
 * Room stores a FaceBean as JSON text through converter and rebuilds it through revert.
 */
package com.pelnono.work.db.converter

import android.text.TextUtils
import androidx.room.TypeConverter
import com.google.gson.reflect.TypeToken
import com.pelnono.audit.model.entity.FaceBean
import com.pelnono.base.extensions.fromJson
import com.pelnono.base.extensions.toJson

/**
 * FaceBean 与 JSON 字符串的转换器
 */
class FaceBeanConverter {

    @TypeConverter
    fun converter(data: FaceBean?): String {
        var string: String? = null
        if (data != null) {
            string = data.toJson()
        }
        // Null is stored as an empty string, and revert maps an empty or null string back to null.
        return string ?: ""
    }

    @TypeConverter
    fun revert(data: String?): FaceBean? {

        val type = object : TypeToken<FaceBean>() {}.type

        return if (TextUtils.isEmpty(data)) {
            null
        } else {
            val string = data ?: ""
            string.fromJson(type) as FaceBean
        }
    }
}
