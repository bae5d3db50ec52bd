/*
 * Supplies the work chat list's top-right menu and routes taps on its entries to enterprise
 * screens, while showing the enterprise name as the subtitle. Menu entries are built in
 * getHomeClickRightMenus and matched back by their label text in rightTopItemClickAction. A label
 * added to one must therefore be compared in the other, or the tap falls through to the base
 * handler. Row action clicks are passed to actionListener, which the host sets after creating the
 * fragment.
 */
package com.pelnono.work

import android.os.Bundle
import app.config.CacheKeys
import com.pelnono.base.App
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.imdb.db.vo.MsgListVo
import com.pelnono.work.external.ui.ExternalAddRouterActivity
import com.pelnono.work.ui.activity.EnterpriseQrCodeActivity
import com.pelnono.work.ui.activity.EnterpriseSelectStaffActivity
import com.pelnono.work.ui.activity.EnterpriseStaffAddMenuActivity
import com.pelnono.work.ui.activity.WorkScanActivity
import com.pelnono.work.utils.BusinessUtil

class WorkChatLogFragment : Hilt_WorkChatLogFragment() {
    companion object {
        /**
         * Takes no arguments, so the fragment needs no Bundle setup; the enterprise data is loaded
         * later in initView.
         */
        fun getInstanceFragment(): WorkChatLogFragment {
            return WorkChatLogFragment()
        }
    }

    override fun getHomeClickRightMenus(): ArrayList<BottomMenuEntity> {
        val menus = ArrayList<BottomMenuEntity>()
        // 聊天
        menus.add(BottomMenuEntity(0, R.string.chat, 7, 1))
        // 群聊
        menus.add(BottomMenuEntity(R.string.iconfont_group_chat, R.string.pop_menu_great_chat))
        // 社群
        menus.add(BottomMenuEntity(R.string.iconfont_management, R.string.message_group))
        // 发起视频电话会议
        menus.add(BottomMenuEntity(R.string.iconfont_video_phone, R.string.join_a_video_call))

        // 添加
        menus.add(BottomMenuEntity(0, R.string.add, 7, 1))
        // 添加机构成员
        menus.add(BottomMenuEntity(R.string.iconfont_add_member, R.string.add_institution_member))
        // The resident entry is added only when an enterprise table is returned and its
        // certifiedStatus is exactly 1; a null table or any other status leaves it out.
        BusinessUtil.getInstance().getEnterpriseTable()?.apply {
            if (enterprise.certifiedStatus == 1) {
                // 添加居民 已认证机构可添加
                menus.add(
                    BottomMenuEntity(
                        R.string.iconfont_add_member,
                        R.string.add_resident_external_text
                    )
                )
            }
        }
        // 分享机构二维码
        menus.add(
            BottomMenuEntity(
                R.string.iconfont_enterprise_qr_code,
                R.string.share_the_qr_code_of_the_institution
            )
        )
        return menus
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        // Both the subtitle and the MMKV copy under the enterprise-name key are set inside the
        // callback, so they happen only once init delivers the enterprise.
        BusinessUtil.getInstance().init {
            val enterpriseName = it.enterprise.name
            setSubTitle(enterpriseName)
            App.getInstance().getMmkv()
                .encode(CacheKeys.getEnterpriseNameKey(), enterpriseName)
        }
    }

    /**
     * Stays null until the host assigns it; while null, item actions are dropped.
     */
    var actionListener: ((Int, MsgListVo) -> Unit)? = null
    override fun itemActionClickListener(actionType: Int, msgListVo: MsgListVo) {
        actionListener?.invoke(actionType, msgListVo)
    }

    override fun check(item: MsgListVo, position: Int) {
        getOnItemCheckListener()?.check(item, position)
    }

    /**
     * Matching compares against getString results, so it follows the current locale. The chat and
     * add headers and the community and video-call entries match no branch here and go to the base
     * class.
     */
    override fun rightTopItemClickAction(menuText: String) {

        if (menuText == getString(R.string.pop_menu_great_chat)) {
            // 发起群聊
            EnterpriseSelectStaffActivity.startActivity(requireActivity(), 100)

        } else if (menuText == getString(R.string.add_institution_member)) {
            // 添加机构成员
            EnterpriseStaffAddMenuActivity.startActivity(
                requireActivity(),
                0L,
                73
            )

        } else if (menuText == getString(R.string.add_resident_external_text)) {
            // 添加居民

            // 外部联系人
            ExternalAddRouterActivity.startActivity(
                requireActivity(),
                0L
            )

        } else if (menuText == getString(R.string.share_the_qr_code_of_the_institution)) {
            // 分享机构二维码
            EnterpriseQrCodeActivity.startActivity(
                requireActivity(),
                0L
            )

        } else {
            super.rightTopItemClickAction(menuText)
        }
    }

    /**
     * When the fragment is detached, activity is null and the scan screen is not opened.
     */
    override fun showScanFunctionPermitDialog() {
        activity?.let { WorkScanActivity.startActivity(it) }
    }

}
