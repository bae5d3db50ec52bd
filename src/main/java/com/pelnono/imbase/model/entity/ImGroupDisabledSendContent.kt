/*
 * Has the same shape as ImAddManageContent: add and remove lists of long ids, accepted under
 * AddList/addList/al and RemoveList/removeList/rl.
 */
package com.pelnono.imbase.model.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ImGroupDisabledSendContent {

@Expose
@SerializedName(value = "AddList", alternate = ["addList", "al"])
var addList = ArrayList<Long>()

@Expose
@SerializedName(value = "RemoveList", alternate = ["removeList", "rl"])
var removeList = ArrayList<Long>()

}
