package com.pelnono.componet_zalratec.model.entity

import java.io.Serializable

/** A picked manage scope: the chosen communities and the chosen buildings. */
class PickManageEntity : Serializable {
    var communityList: ArrayList<CommunityEntity> = arrayListOf()
    var buildingList: ArrayList<HouseNumEntity> = arrayListOf()
}
