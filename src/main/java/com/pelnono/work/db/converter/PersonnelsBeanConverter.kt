/*
 * Room stores a PersonnelsBean list as JSON text through converter and reads it back through
 * revert.
 */
package com.pelnono.work.db.converter

import android.text.TextUtils
import androidx.room.TypeConverter
import com.google.gson.reflect.TypeToken
import com.pelnono.base.extensions.fromJson
import com.pelnono.base.extensions.toJson
import com.pelnono.work.model.entity.PersonnelsBean

class PersonnelsBeanConverter {

    @TypeConverter
    fun converter(data: ArrayList<PersonnelsBean>?): String? {
        // The list is copied into a new ArrayList before it is serialised. A null list becomes an
        // empty string, which revert returns as null.
        val temp = if (data == null) "" else {
            val list = ArrayList<PersonnelsBean>()
            list.addAll(data)
            list.toJson()
        }
        return temp
    }

    @TypeConverter
    fun revert(data: String?): ArrayList<PersonnelsBean>? {

        val type = object : TypeToken<ArrayList<PersonnelsBean>>() {}.type

        return if (TextUtils.isEmpty(data)) {
            null
        } else {
            val string = data ?: ""
            string.fromJson(type) as ArrayList<PersonnelsBean>
        }
    }
}
