/*
 * Update request for staff hide configurations: ids of entries to delete plus GetHideListEntity
 * entries to add. Both lists start empty, so an unused side serialises as an empty array rather
 * than null.
 */
package com.pelnono.work.model.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class EnterpriseUpdateHiddenConfigModel {
    /**
     * 删除的人员隐藏配置ids
     */
    @SerializedName(value = "DeletePersonnelHideConfigIds", alternate = ["deletePersonnelHideConfigIds", "dpchcs"])
    @Expose
    var deletePersonnelHideConfigIds: ArrayList<Long> = ArrayList()

    /**
     * 添加的隐藏配置
     */
    @SerializedName(value = "AddList", alternate = ["addList", "al"])
    @Expose
    var addList: ArrayList<GetHideListEntity> = ArrayList()
}
