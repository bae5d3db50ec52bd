/*
 * Binds one paged message-list row and handles its clicks, choosing what to show and do from the
 * item's layoutType and msgType. The caller sets onItemCheckListener and
 * onItemActionClickListener, then calls convert for each row. A tap on the row container either
 * starts a screen directly or is passed to onItemCheckListener. A tap on the action button opens a
 * bottom dialog built in actionClick, and the dialog's selected position is passed to
 * onItemActionClickListener along with the item.
 */
package com.pelnono.imbase.adapter.itemView

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.chat.util.AppId
import app.chat.util.FileIconHelper
import app.chat.util.WorkActionType
import cn.leo.paging_ktx.PagingDataAdapterKtx
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.listener.OnItemCheckListener
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.utils.CommonUtils
import com.pelnono.base.utils.ReflectUtils
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.imbase.R
import com.pelnono.imbase.ui.activity.group.GroupContactActivity
import com.pelnono.imdb.db.vo.MsgListVo
import app.entrypoint.ImplEntryPoint
import dagger.hilt.android.EntryPointAccessors

/**
 * @Description 消息列表Item操作栏
 */
class MsgLogToolItemView {

    /** item点击Click */
    var onItemActionClickListener: ((position: Int, msgList: MsgListVo) -> Unit)? = null

    /** item点击监听器 */
    var onItemCheckListener: OnItemCheckListener<MsgListVo>? = null

    fun convert(holder: PagingDataAdapterKtx.ItemHelper, item: MsgListVo) {
        val mRlToolItem = holder.findViewById<RelativeLayout>(R.id.rl_item_flex_container)
        val ivAvatar = holder.findViewById<ImageView>(R.id.item_avatar)
        val mIvMsgAction = holder.findViewById<RelativeLayout>(R.id.item_action)
        val titleView = holder.findViewById<TextView>(R.id.item_title)
        titleView.text = item.name
        // Only layoutType 2 shows the action button; the click handler below also checks for 2, so
        // a hidden button never opens the dialog.
        if (item.layoutType == 2) {
            //显示Action按钮
            mIvMsgAction.visibleOrGone(true)
        } else {
            mIvMsgAction.visibleOrGone(false)
        }
        // msgType -1 loads the item's own avatar; any other value loads the icon that
        // FileIconHelper returns for that msgType.
        if (item.msgType == -1) {
            ivAvatar.loadAvatar(item.avatar)
        } else {
            ivAvatar.loadAvatar(FileIconHelper.getMsgTypeIcon(item.msgType))
        }

        // One listener is registered on both views and tells them apart by comparing the clicked
        // view.
        setViews(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                if (v == mRlToolItem) {
                    when (item.layoutType) {
                        4 -> {
                            //打开群聊
                            GroupContactActivity.startActivity(holder.context)
                        }
                        // The top activity is read at click time, not bind time, so the entry
                        // point is resolved from whichever activity is in front.
                        3 -> {
                            //开电子门禁
                            val activity = AppManager.instance().topActivity!!
                            EntryPointAccessors.fromActivity(activity, ImplEntryPoint::class.java).ownerKeyCaseImpl.startQrAndPsw()
                        }
                        else -> {
                            //正常
                            onItemCheckListener?.check(item, holder.bindingAdapterPosition)
                        }
                    }
                } else if (v == mIvMsgAction && item.layoutType == 2) {
                    //Action操作
                    actionClick(holder, item)
                }
            }
        }, mRlToolItem, mIvMsgAction)
    }

    /** 工作台点击时间 */
    private fun actionClick(holder: PagingDataAdapterKtx.ItemHelper, item: MsgListVo) {
        // If there is no top activity, the method returns before building the dialog, so nothing
        // is shown.
        val topActivity = AppManager.instance().topActivity ?: return
        val dialogList = ArrayList<BottomActionItemModel>()
        var workAction = WorkActionType.REMOVE_MSG_LIST
        // The remove entry is always added first, so it is at index 0 of the list passed to the
        // dialog.
        dialogList.add(BottomActionItemModel(workAction.label, workAction.code, workAction.iconRes()))
        //按应用追加可用的操作项
        AppId.values().lastOrNull { it.key == item.uniqueKey }?.msgTypes?.filter {
            // DELETE_APPLY is never offered here, even when the app lists it.
            it != WorkActionType.DELETE_APPLY.code }
            ?.forEach { msgType ->
        WorkActionType.values().lastOrNull { it.code == msgType }?.let { actionType ->
                 var enable = true
                 // In work mode, an action that requires an enterprise is kept only if
                 // isEnterpriseBoss returns true. It is reached by reflection on a class looked up
                 // by name at runtime.
                 if (CommonUtils.checkIsWork() && actionType.requiresEnterprise()) {
                     val businessUtilClass = ReflectUtils.reflect("com.pelnono.work.utils.BusinessUtil")
                    enable = businessUtilClass.field("Companion").method("getInstance").method("isEnterpriseBoss").get()
                 }
                if (enable) {
                   dialogList.add(BottomActionItemModel(actionType.label, actionType.code, actionType.iconRes()))
                 }
            }
        }
        // A null name becomes an empty dialog title.
        val title = item.name ?: ""
        PopBottomActionDialog(holder.context, title, dialogList) { position ->
            onItemActionClickListener?.invoke(position, item)
        }.showAtBottom(topActivity.window.decorView)
    }
}
