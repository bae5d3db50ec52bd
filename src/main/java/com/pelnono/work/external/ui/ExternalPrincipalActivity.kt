/*
 * Lists the locally stored customers in which a given user appears among the manage entries, under
 * the title for the person in charge. getIntentData takes that user id from the launch intent.
 * getData then loads every record through CustomerListLoader via roomIoMain, keeps the matching
 * ones and hands them to the adapter. Last, it sets the load state from the adapter's contents.
 */
package com.pelnono.work.external.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.common.LoadState2
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.work.R
import com.pelnono.work.db.EnterpriseDb
import com.pelnono.work.external.adapter.ExternalListAdapter
import com.pelnono.work.external.db.table.EnterpriseCustomerInfo
import com.pelnono.work.external.viewmodel.ExternalViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * 负责人界面
 */
@AndroidEntryPoint
class ExternalPrincipalActivity : Hilt_ExternalPrincipalActivity<EnterpriseCustomerInfo, ExternalViewModel>() {
    companion object {
        /**
         * The user id travels under "extra_user_id", and a missing extra is read back as 0.
         */
        fun startActivity(
            activity: Activity,
            userId: Long
        ) {
            val intent = Intent(activity, ExternalPrincipalActivity::class.java)
            intent.putExtra("extra_user_id", userId)
            activity.startActivity(intent)
        }
    }

    // 适配器
    lateinit var adapter: ExternalListAdapter

    private var userId: Long = 0

    override fun adapter(): BaseNormalAdapter<EnterpriseCustomerInfo> {
        return adapter
    }

    /**
     * Only a null argument gives FAILED; otherwise the state comes from adapter.list rather than
     * the argument, so setData has to run before this call, as it does in getData.
     */
    fun checkList(mList: List<EnterpriseCustomerInfo>?) {
        if (mList == null) {
            (refreshFinished(LoadState2.FAILED))
        } else {
            if (adapter.list.isEmpty()) {
                (refreshFinished(LoadState2.NO_DATA))
            } else {
                (refreshFinished(LoadState2.SUCCEED))
            }
        }
    }

    override fun getIntentData() {
        userId = intent.getLongExtra("extra_user_id", 0)
    }

    /**
     * 关键在这，因为要匹配负责人的id
     */
    override fun getData() {
        roomIoMain(CustomerListLoader) { element ->
            val data: ArrayList<EnterpriseCustomerInfo> = ArrayList()
            (element as ArrayList<EnterpriseCustomerInfo>?)?.forEach {
                // A customer is added once for each manage entry whose userId equals this screen's
                // user id, so two such entries put it in the list twice; entries with a null
                // userId are skipped.
                it.customerManages?.forEach { manages ->
                    manages.userId?.let { id ->
                        if (id == this.userId) {
                            data.add(it)
                        }
                    }
                }
            }
            adapter.setData(
                data,
                false
            )
            checkList(data)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle("负责人")
        findView<EditText>(R.id.edt_search_bar)?.hint = getString(R.string.external_search)
    }

    /**
     * Returns every customer record from the external DAO, and the per-user filtering happens
     * afterwards in getData.
     */
    private object CustomerListLoader : () -> List<EnterpriseCustomerInfo> {
        override fun invoke(): List<EnterpriseCustomerInfo> {
            return EnterpriseDb.instance().externalDao().findAll()
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_external_list
    }

    override fun getVModel(): Class<ExternalViewModel> {
        return ExternalViewModel::class.java
    }
}
