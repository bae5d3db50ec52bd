/*
 * Two lists of long ids, one to add and one to remove. Each list is read from a full, camelCase or
 * short key (al, rl).
 */
package com.pelnono.imbase.model.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ImAddManageContent {

@Expose
@SerializedName(value = "AddList", alternate = ["addList", "al"])
var addList = ArrayList<Long>()

@Expose
@SerializedName(value = "RemoveList", alternate = ["removeList", "rl"])
var removeList = ArrayList<Long>()

}
