/*
 * Runs the account-cancellation guide screen, with shortcut rows that open other screens, the
 * registration time, a bottom toolbar that opens the cancellation agreement, and a grid of
 * contacts. initView looks up the views, registers one click listener for them and calls
 * setContact. setContact reads relationships on a background thread, and pageForContact then takes
 * a growing prefix of them. UserCheckUtils is given the ids of that prefix, and
 * ContactRefreshCallback writes the fetched names and avatars into it and hands it to the adapter.
 * setRegTime uses tvRegTime, so initValue must run after initView has assigned that view.
 */
package com.pelnono.user.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.logging.Logger
import com.pelnono.base.App
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.entryPointFromActivity
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.utils.CommonUtils
import com.pelnono.base.utils.TimeUtil
import com.pelnono.base.utils.ToastUtils
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.table.User
import com.pelnono.imdb.db.table.UserRelationshipTable
import com.pelnono.user.R
import com.pelnono.user.adapter.GuideUserAdapter
import com.pelnono.user.databinding.ActivityCancellationGuideBinding
import com.pelnono.user.utils.UserCheckUtils
import app.entrypoint.UserEntryPoint
import com.alibaba.android.arouter.launcher.ARouter
import kotlin.concurrent.thread

class CancellationGuideActivity : Hilt_CancellationGuideActivity<ActivityCancellationGuideBinding>() {
    lateinit var llGuideTransfer: LinearLayout
    lateinit var llGuideChange: LinearLayout
    lateinit var llGuideDel: LinearLayout
    lateinit var llGuideReport: LinearLayout
    lateinit var llGuideSet: LinearLayout
    lateinit var llGuideProposal: LinearLayout
    lateinit var llSureCancellation: LinearLayout
    lateinit var tvBottomBtnContact: TextView
    lateinit var mRcyListContact: RecyclerView
    private lateinit var tvRegTime: TextView
    lateinit var adapter: GuideUserAdapter

    /**
     * Starts at 0, which tells initValue to use the logged-in user's id.
     */
    private var userId: Long = 0 //id of user

    private val bottomMenus = ArrayList<BottomMenuEntity>()
    private lateinit var userRelationshipTableList: List<UserRelationshipTable>
    /**
     * Number of pages shown so far; pageForContact increments it before using it, so the first
     * page ends at 12.
     */
    private var contactPage: Int = 0
    companion object {
        fun startActivity(context: Context){
            val intent = Intent(context, CancellationGuideActivity::class.java)
            context.startActivity(intent)
        }
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_cancellation_guide
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()

        val giveUpCancellationMenu = BottomMenuEntity(
            R.string.iconfont_cancel,
            R.string.give_up_cancellation,
            R.styleable.app_color_attrs_titleTextColor
        )
        giveUpCancellationMenu.iconfontcolor = R.styleable.app_color_attrs_deleteHintColor
        bottomMenus.add(giveUpCancellationMenu)
        // bottomToolBar is nullable, and when it is null the toolbar setup below is skipped.
        bottomToolBar?.setBottomMenus(bottomMenus)
        bottomToolBar?.setBtnText(R.string.sure_cancellation)
        bottomToolBar?.setBtnActionListener {
            // Picks the agreement screen by mode: the ARouter route when checkIsWork() is true,
            // otherwise the agreement entry point.
            if (CommonUtils.checkIsWork()) {
                ARouter.getInstance().build("/module/work/acctcanagreement/activity").navigation()
            } else {
                entryPointFromActivity(UserEntryPoint::class.java)
                    .agreementApiImpl.openCancellationAgreement(this)
            }
        }
        // Any tap on a menu item closes the screen; bottomMenus holds only the give-up entry.
        bottomToolBar?.setItemClickListener { _, _, _ -> finish() }
    }

    override fun initValue() {
        super.initValue()
        userId = if (userId == 0L) App.instance.getUserInfo.id else userId
        //注册时间
        setRegTime(App.instance.getUserInfo.regTime)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(getString(R.string.acct_canc))
        llGuideTransfer = b.layoutCancellationGuide.findViewById(R.id.ll_guide_transfer)
        llGuideChange = b.layoutCancellationGuide.findViewById(R.id.ll_guide_change)
        llGuideDel = b.layoutCancellationGuide.findViewById(R.id.ll_guide_del)
        llGuideReport = b.layoutCancellationGuide.findViewById(R.id.ll_guide_report)
        llGuideSet = b.layoutCancellationGuide.findViewById(R.id.ll_guide_set)
        llGuideProposal = b.layoutCancellationGuide.findViewById(R.id.ll_guide_proposal)
        llSureCancellation = b.layoutCancellationGuide.findViewById(R.id.ll_sure_cancellation)
        tvBottomBtnContact = b.layoutCancellationContact.findViewById(R.id.tv_bottom_btn_contact)
        tvRegTime = b.layoutCancellationTip.findViewById(R.id.tv_reg_time)
        mRcyListContact = b.layoutCancellationContact.findViewById(R.id.rcy_list_contact)
        singleClickListener.setViews(
            llGuideTransfer, llGuideChange, llGuideDel, llGuideReport, llGuideSet,
            llGuideProposal, llSureCancellation, tvBottomBtnContact
        )
        // The guide rows are shown only when CommonUtils.isHugouIm() is true; otherwise the layout
        // is GONE.
        b.layoutCancellationGuide.visibleOrGone(CommonUtils.isHugouIm())
        setContact()
    }


    var singleClickListener = object : SingleClickListener() {
        // Dispatches on the identity of the clicked view, so every field compared here must
        // already be assigned, which initView does before setViews registers this listener.
        override fun onSingleClick(v: View) {
            when (v) {
                llGuideTransfer -> TransferDataActivity.startActivity(context)
                llGuideChange ->  entryPointFromActivity(UserEntryPoint::class.java).securityImpl.openChangePassword(context)
                llGuideDel -> ToastUtils.success("删除痕迹")
                llGuideReport ->  { ChooseFriendsActivity.startActivity(context, 1, 0X4D) }
                llGuideSet ->  SettingPrivacyActivity.startActivity(context)
                llGuideProposal -> { entryPointFromActivity(UserEntryPoint::class.java)
                    .settingApiImpl.openProposal(context)}
                llSureCancellation -> { entryPointFromActivity(UserEntryPoint::class.java)
                    .agreementApiImpl.openCancellationAgreement(context)}
                tvBottomBtnContact -> {
                    Logger.logWtf("加载更多通讯录的人")
                }
            }
        }
    }

    /**
     * Runs on the thread started by setContact, so every view change is posted through
     * runOnUiThread.
     */
    private fun pageForContact() {

        //当前需要分页的list的截取话数的终点（每页12条）
        var to = (++contactPage) * 12
        // Clamps the end to the list size and hides the load-more view. With 30 contacts the first
        // call gives to=12 and the tip shows 18. With 5 contacts to becomes 5, the tip shows 0 and
        // the view is hidden.
        if (to >= userRelationshipTableList.size) {
            to = userRelationshipTableList.size
            //隐藏加载更多界面
            runOnUiThread { tvBottomBtnContact.visibility = View.GONE }
        }
        runOnUiThread { tvBottomBtnContact.text = getString(R.string.guide_contact_num_tip, userRelationshipTableList.size - to) }
        //当前分页
        val subList = userRelationshipTableList.subList(0, to)
        // Only an empty relationship list gives to=0, and then the whole contact section is
        // hidden.
        if (to<=0){
            runOnUiThread {  b.layoutCancellationContact.visibleOrGone(false) }
        }
        else{
            //去同步好友信息
            val
            queryList = arrayListOf<User>()
            // The ids stay in the same order as subList, converted to Long.
            val queryIds:ArrayList<Long> = subList.map { it.id }.map { it.toLong()}.toCollection(ArrayList())

            try {
                // The callback keeps a reference to subList and rewrites those same entries, which
                // are shared with userRelationshipTableList.
                UserCheckUtils.getInstance().loadUsersSequentially(
                        0,
                        queryList,
                        queryIds,
                        ContactRefreshCallback(subList, this))

            }catch (e:Exception){
                e.printStackTrace()
            }
        }
    }
    private fun setContact() {
        val layoutManager = GridLayoutManager(context, 4)
        mRcyListContact.layoutManager = layoutManager
        adapter = GuideUserAdapter(this)
        mRcyListContact.adapter = adapter
        thread {
            // The database read stays off the main thread, and this same thread then runs
            // pageForContact.
            val userTemp = ImDb.instance().userRelation().getAllExceptMeAndSystem(999)
            val filteredList = arrayListOf<UserRelationshipTable>()
            userTemp.forEach {
                // Drops any row whose id equals the logged-in user's id.
                if (it.id != App.instance.getUserInfo.id) {
                    filteredList.add(it)
                }
            }
            // This field is lateinit, so pageForContact must not run before this assignment.
            userRelationshipTableList = filteredList
            pageForContact()
        }
    }
    /**
     * 显示注册时间
     */
    private fun setRegTime(time: Long) {
        tvRegTime.text = TimeUtil.getInstance().convert(time)
    }

    override fun showBottomToolBar(): Boolean {
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for request code 0X47 makes this screen pass OK to its own caller and
        // close.
        if (Activity.RESULT_OK == resultCode && requestCode == 0X47) {
            setResult(Activity.RESULT_OK, Intent())
            finish()
        }
    }
}
