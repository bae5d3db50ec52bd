/*
 * Room stores a ManagePermissionsModel list as JSON text through converter and reads it back
 * through revert.
 */
package com.pelnono.work.db.converter

import android.text.TextUtils
import androidx.room.TypeConverter
import com.google.gson.reflect.TypeToken
import com.pelnono.base.extensions.fromJson
import com.pelnono.base.extensions.toJson
import com.pelnono.work.model.entity.ManagePermissionsModel

/**
 * ManagePermissionsModel 列表与 JSON 字符串的转换器
 */
class ManagePermissionsModelConverter {

    @TypeConverter
    fun converter(data: ArrayList<ManagePermissionsModel>?): String {
        var string: String? = null
        if (data != null) {
            string = data.toJson()
        }
        // A null list is stored as an empty string, and revert treats that, or a null column, as
        // null.
        return string ?: ""
    }

    @TypeConverter
    fun revert(data: String?): ArrayList<ManagePermissionsModel>? {

        val type = object : TypeToken<ArrayList<ManagePermissionsModel>>() {}.type

        return if (TextUtils.isEmpty(data)) {
            null
        } else {
            val string = data ?: ""
            // The parse is driven by the TypeToken's full generic type, so the result is an
            // ArrayList of ManagePermissionsModel.
            string.fromJson(type) as ArrayList<ManagePermissionsModel>
        }
    }
}
