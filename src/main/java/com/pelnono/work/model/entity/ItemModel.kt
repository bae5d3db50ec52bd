/*
 * Holds one item that is fixed to an Int type at construction and carries optional text, images,
 * an avatar, switch state and attached data such as permissions, education, visibility config and
 * application info. Every field carries @Expose but no SerializedName, so Gson uses the property
 * names as keys.
 */
package com.pelnono.work.model.entity

import com.google.gson.annotations.Expose
import com.pelnono.imbase.model.entity.EducationInfoDto
import com.pelnono.imdb.model.ApplicationInfo
import com.pelnono.user.model.auth.AppPermissionEntity

class ItemModel(itemType: Int) {
    /**
     * This is a val, so the item type cannot change after the object is created.
     */
    @Expose
    val itemType:Int=itemType;

    @Expose
    var styleText:String = ""

    @Expose
    var labelText:String=""

    @Expose
    var descText:String?=null

    @Expose
    var image:ArrayList<PersonnelInfoDto.FileDto>? = null

    @Expose
    var avatar:String? = null

    @Expose
    var switch:Boolean=false

    /**
     * This is the only flag here that defaults to true.
     */
    @Expose
    var showRight:Boolean = true

    @Expose
    var permissions:ArrayList<AppPermissionEntity> = arrayListOf()

    @Expose
    var education:EducationInfoDto? = null

    @Expose
    var config:ArrayList<HideCanSeeConfigBean> = arrayListOf()

    @Expose
    var appInfo:ApplicationInfo?=null

    /**
     * list and applyStatue stay null until set, unlike the lists above, which start empty.
     */
    @Expose
    var list:ArrayList<Long>? = null
    @Expose
    var applyStatue:Int? = null
}
