/*
 * Wraps a list of department records under one param field, so they serialize as one object.
 */
package com.pelnono.work.model.param

import com.google.gson.annotations.Expose
import com.pelnono.work.model.entity.DepartmentsBean
import java.io.Serializable
import java.util.ArrayList

/**
 * @name AddDepartmentsParam
 */
class AddDepartmentsParam : Serializable {
    @Expose
    var param: ArrayList<DepartmentsBean> = ArrayList()
}
