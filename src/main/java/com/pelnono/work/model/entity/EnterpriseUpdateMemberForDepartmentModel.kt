/*
 * Carries a department membership change for Gson: PersonnelsBean entries to add and Long ids to
 * remove. Each list starts empty, so an absent key leaves an empty list rather than null.
 */
package com.pelnono.work.model.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class EnterpriseUpdateMemberForDepartmentModel {

    @Expose
    @SerializedName(value = "AddList",alternate = arrayOf("addList","al"))
    var addList:ArrayList<PersonnelsBean> = arrayListOf()
    @Expose
    @SerializedName(value = "DeletePersonnelIds",alternate = arrayOf("deletePersonnelIds","dps"))
    var deletePersonnelIds: MutableList<Long> = mutableListOf()
}
