/*
 * Room calls converter to store a BusinessModel as JSON text, and calls revert to read it back.
 */
package com.pelnono.work.db.converter

import android.text.TextUtils
import androidx.room.TypeConverter
import com.google.gson.reflect.TypeToken
import com.pelnono.base.extensions.fromJson
import com.pelnono.base.extensions.toJson
import com.pelnono.work.model.entity.BusinessModel

/**
 * BusinessModel 与 JSON 字符串的转换器
 */
class BusinessModelConverter {

    @TypeConverter
    fun converter(data: BusinessModel?): String {
        // A null model is stored as an empty string, which revert turns back into null, so null
        // survives the round trip.
        var string: String? = null
        if (data != null) {
            string = data.toJson()
        }
        return string ?: ""
    }

    @TypeConverter
    fun revert(data: String?): BusinessModel? {

        val type = object : TypeToken<BusinessModel>() {}.type

        return if (TextUtils.isEmpty(data)) {
            null
        } else {
            val string = data ?: ""
            string.fromJson(type) as BusinessModel
        }
    }
}
