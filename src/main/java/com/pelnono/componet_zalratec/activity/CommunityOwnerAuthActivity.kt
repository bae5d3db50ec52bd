package com.pelnono.componet_zalratec.activity

import android.content.Context
import android.content.Intent
import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.componet_zalratec.R
import com.pelnono.componet_zalratec.model.entity.OwnerHouseNumEntity
import com.pelnono.componet_zalratec.model.entity.ResidentEntity

/**
 * 业主认证审核: an owner registration for a house, opened from its chat message.
 */
class CommunityOwnerAuthActivity : BaseBindActivity<LayoutRecyclerviewBinding>() {

    companion object {
        fun startActivity(
            context: Context,
            data: ResidentEntity,
            houseNum: OwnerHouseNumEntity,
            currentMessageId: String?,
            msgType: Int
        ) {
            val intent = Intent(context, CommunityOwnerAuthActivity::class.java)
            intent.putExtra("extra_data_model", data)
            intent.putExtra("data", houseNum)
            intent.putExtra("extra_content", currentMessageId)
            intent.putExtra("msgType", msgType)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int = R.layout.layout_recyclerview
}
