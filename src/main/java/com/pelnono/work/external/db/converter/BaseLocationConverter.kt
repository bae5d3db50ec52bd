/*
 * Room type converter that stores a BaseLocation as a JSON string and reads it back. A null
 * location is written as an empty string, and a null or empty string reads back as null.
 */
package com.pelnono.work.external.db.converter

import android.text.TextUtils
import androidx.room.TypeConverter
import com.google.gson.reflect.TypeToken
import com.pelnono.base.extensions.fromJson
import com.pelnono.base.extensions.toJson
import com.pelnono.location.db.table.BaseLocation

class BaseLocationConverter {

    @TypeConverter
    fun fromLocation(list: BaseLocation?): String {
        var json = ""
        list?.let {
            json = it.toJson() ?: ""
        }
        return json
    }

    @TypeConverter
    fun toLocation(json: String?): BaseLocation? {
        var list: BaseLocation? = null
        val type = RevertListType().type
        if (!TextUtils.isEmpty(json)) {
            list = json?.fromJson(type) as BaseLocation
        }
        return list
    }

    /**
     * The TypeToken subclass keeps BaseLocation as the target type for JSON parsing.
     */
    private class RevertListType : TypeToken<BaseLocation>()
}
