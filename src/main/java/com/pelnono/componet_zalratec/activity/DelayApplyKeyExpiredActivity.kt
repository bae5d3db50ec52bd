/*
 * A recycler-list screen whose adapter is assigned from outside the class, as
 * DelayApplyKeyExpiredActivityMembersInjector.injectAdapter does. Being lateinit, the adapter
 * throws if read before that.
 */
package com.pelnono.componet_zalratec.activity

import com.pelnono.componet_zalratec.adapter.DelayApplyAdapter
import android.content.Context
import android.content.Intent
import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.componet_zalratec.R

/**
 * 钥匙过期延期申请 (applies to extend an expired key); id and type come from the caller.
 */
class DelayApplyKeyExpiredActivity : Hilt_DelayApplyKeyExpiredActivity<LayoutRecyclerviewBinding>() {
    lateinit var adapter: DelayApplyAdapter
    override fun getLayoutId(): Int = R.layout.layout_recyclerview

    companion object {
        /**
         * Puts the nullable id under "id" and the type under "type", then starts the screen
         * without waiting for a result.
         */
        fun startActivity(context: Context, mDelayApplyId: String?, mDelayApplyType: Int) {
            val intent = Intent(context, DelayApplyKeyExpiredActivity::class.java)
            intent.putExtra("id", mDelayApplyId)
            intent.putExtra("type", mDelayApplyType)
            context.startActivity(intent)
        }
    }
}
