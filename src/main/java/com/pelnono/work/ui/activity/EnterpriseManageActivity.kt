/*
 * Shows management options for the current enterprise and routes clicks on them to related
 * screens. initView reads the cached enterprise table from BusinessUtil and copies its enterprise
 * into BusinessUtil.businessTable. It then shows the owner layout when the owner equals the user
 * id, and otherwise a member layout gated by permission checks. getData observes
 * ManagerViewModel's identification result, which marks the enterprise certified and saves it. The
 * click handlers read enterpriseTable and viewModel, which are both lateinit, so those two must be
 * set before any click arrives.
 */
package com.pelnono.work.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.pelnono.base.App
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.extensions.setViews
import com.pelnono.base.model.GetUserInfo
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.work.R
import com.pelnono.work.databinding.ActivityBusniessManageBinding
import com.pelnono.work.db.table.EnterpriseTable
import com.pelnono.work.model.entity.AddEnterpriseEntity
import com.pelnono.work.utils.BusinessUtil
import com.pelnono.work.utils.ManagePermissionUtil
import com.pelnono.work.viewmodel.ManagerViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.logging.Logger

@AndroidEntryPoint
class EnterpriseManageActivity : Hilt_EnterpriseManageActivity<ActivityBusniessManageBinding>() {
    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, EnterpriseManageActivity::class.java))
        }

        /**
         * Puts an int under "from", which getIntentData reads back; the Context overload adds no
         * extra, so fromSource stays 0.
         */
        fun startActivity(context: Activity, from: Int) {
            val intent = Intent(context, EnterpriseManageActivity::class.java)
            intent.putExtra("from", from)
            context.startActivity(intent)
        }
    }

    private lateinit var viewModel: ManagerViewModel
    lateinit var enterpriseTable: EnterpriseTable
    lateinit var addEnterpriseEntity: AddEnterpriseEntity
    private var fromSource = 0
    /**
     * Evaluated once, when the activity object is created, and reused for every owner and
     * permission check below.
     */
    var userInfo: GetUserInfo = App.instance.getUserInfo
    override fun getIntentData() {
        super.getIntentData()
        fromSource = intent.getIntExtra("from", 0)
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // Registers the shared listener on these five views; onSingleClick tells them apart by
        // comparing the clicked view against each one.
        singleClickListener.setViews(b.a, b.c, b.b, b.g, b.e)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        loadEnterpriseInfo()
 }

    override fun getLayoutId(): Int {
        return R.layout.activity_busniess_manage
    }

    /**
     * 加载企业信息
     */
    private fun loadEnterpriseInfo() {
        // When no enterprise table is cached, nothing here runs: the title and the visibilities
        // stay as the layout sets them, and enterpriseTable is left unassigned.
        val enterpriseTable = BusinessUtil.instance.enterpriseTable
        if (enterpriseTable != null) {
            this.enterpriseTable = enterpriseTable
            BusinessUtil.instance.businessTable = enterpriseTable.enterprise
            setHeadTitle(enterpriseTable.enterprise.name)
            // The owner is matched against the cached user id; a match shows the full set of
            // views, and any other user gets the permission-based view.
            if (this.enterpriseTable.enterprise.owner == userInfo.id) {
                showOwnerView()
            } else {
                showMemberView()
            }
        }
    }

    /**
     * 展示创建者
     */
    private fun showOwnerView() {
        // The owner sees every listed view except b.f, which is hidden.
        b.f.gone()
        b.c.visibility = View.VISIBLE
        b.g.visibility = View.VISIBLE
        b.e.visibility = View.VISIBLE
        b.a.visibility = View.VISIBLE
        b.h.visibility = View.VISIBLE
    }

    /**
     * 展示管理员
     */
    private fun showMemberView() {
        // b.f follows permission 201 both ways. b.g and b.h below are only ever made visible, with
        // 104, and otherwise keep their layout visibility.
        b.f.visibility =
            if (ManagePermissionUtil.instance.checkMeHasPermissionByType(
                    enterpriseTable,
                    userInfo,
                    201
                )
            ) View.VISIBLE else View.GONE
        if (ManagePermissionUtil.instance.checkMeHasPermissionByType(
                enterpriseTable,
                userInfo,
                104
            )
        ) {
            b.g.visibility = View.VISIBLE
            b.h.visibility = View.VISIBLE
        }
    }

    override fun getData() {
        viewModel = ViewModelProviders.of(this).get(ManagerViewModel::class.java)
        // Only a true result marks the enterprise certified and saves it; a false one leaves it
        // for a later retry.
        viewModel.identifyResult.observe(this, Observer {
            if (it) {
                ToastUtils.success(getString(R.string.enterprise_certify_success))
                //认证完毕更新本地企业状态
                enterpriseTable.enterprise.certifiedStatus = 1
                // certifiedStatus is set in memory before the write through roomIoMain, whose
                // second block is empty, so a later tap on b.b sees 1 at once.
                roomIoMain({ BusinessUtil.instance.updateEnterpriseTable(enterpriseTable) }) {}
            }
        })
    }

    private val singleClickListener = object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            if (v == b.g) {
                // 隐藏成员管理
                HiddenMemberManagementActivity.startActivity(context)
            } else if (v == b.b) {
                // Status 1 only shows a toast; any other status asks the view model to identify,
                // and its answer comes back through identifyResult in getData.
                if (enterpriseTable.enterprise.certifiedStatus == 1) {
                    ToastUtils.success(getString(R.string.enterprise_certified))
                } else {
                    viewModel.identifyEnterprise()
                }
            } else if (v == b.e) {
                //群组管理
                GroupManageSetActivity.startActivity(context)
            } else if (v == b.a) {
                //管理员权限设置
                ManagerPrivilegeSetActivity.startActivity(context)
            } else if (v == b.c) {
                // Navigation happens only from the confirm callback, and the host context is cast
                // to Activity for the start call.
                CommonConfirmDialog(context).apply {
                    setTitle(R.string.pop_title_normal)
                    setData(R.string.cancelltion_tip)
                    setConfirmText(R.string.sure_dissolution)
                    setSureResponse {
                        Logger.logWtf("cancellation")
                        CancellationActivity.startActivity(
                            this@EnterpriseManageActivity.context as Activity,
                            81
                        )
                    }
                }.show()
            } else if (v == b.d) {
                // 文件管理
                Logger.logWtf("files")
            }
        }
    }
}
