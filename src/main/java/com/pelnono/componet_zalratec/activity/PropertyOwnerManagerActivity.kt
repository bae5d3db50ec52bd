package com.pelnono.componet_zalratec.activity

import android.content.Context
import android.content.Intent
import com.pelnono.componet_zalratec.model.entity.HouseNumEntity

/**
 * 住户管理 (the residents of one house, owner first).
 */
class PropertyOwnerManagerActivity : Hilt_PropertyOwnerManagerActivity() {

    companion object {
        fun startActivity(context: Context, communityId: String?, houseNumEntity: HouseNumEntity) {
            val intent = Intent(context, PropertyOwnerManagerActivity::class.java)
            intent.putExtra("communityId", communityId)
            intent.putExtra("data", houseNumEntity)
            context.startActivity(intent)
        }
    }

    override fun getHouseId(): String = (intent.getSerializableExtra("data") as? HouseNumEntity)?.id ?: ""
}
