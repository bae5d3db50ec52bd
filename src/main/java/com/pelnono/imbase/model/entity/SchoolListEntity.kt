/*
 * Wraps a list of schools, which Gson fills from either a "List" or a "list" key.
 */
package com.pelnono.imbase.model.entity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * @desc 学校列表
 */
class SchoolListEntity : Serializable {
    @SerializedName(value = "List", alternate = ["list"])
    var list = ArrayList<SchoolEntity>()
}
