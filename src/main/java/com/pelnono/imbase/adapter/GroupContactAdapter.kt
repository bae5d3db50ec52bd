/*
 * Lists the user's group chats as a paged list and gives each row a menu for acting on that group.
 * Each row shows the avatar, the group name with the current search text highlighted, and the
 * member count. Tapping a row's action area builds a bottom menu whose choice opens the member or
 * QR code screens, toggles roaming for a bound account, or asks before leaving the group. Leaving
 * calls the remote API and then updates the local group record.
 */
package com.pelnono.imbase.adapter

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.remote.GroupApi as ImBaseApi
import cn.leo.paging_ktx.PagingDataAdapterKtx
import com.pelnono.base.App
import com.pelnono.base.extensions.getAttrColor
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.utils.KeyWordUtils
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.imbase.R
import com.pelnono.imbase.model.param.ExitGroupParam
import com.pelnono.imbase.ui.activity.group.GroupMemberActivity
import com.pelnono.imbase.ui.activity.group.GroupQrCodeActivity
import com.pelnono.imbase.utils.GroupCheckUtils
import com.pelnono.imbase.utils.RoamUpdateUtils
import com.pelnono.imdb.db.table.GroupTable
import com.pelnono.user.utils.BindAuthUtils

/**
 * 群聊列表
 */
class GroupContactAdapter : PagingDataAdapterKtx<GroupTable>(PagingDataAdapterKtx.createDiffCallback({
        /**
         * Two rows count as the same group when their ids match.
         */
        old: GroupTable, new: GroupTable -> old.id == new.id })) {
    // The search text marked in the titles; empty until the user types.
    var searchContent: String = ""

    /**
     * 操作群
     */
    private fun actionPopMenu(context: Context, item: GroupTable, position: Int) {
        // The numeric ids 1 to 4 given to the menu entries are the values dispatched in the `when`
        // of the dialog callback below.
        val list = ArrayList<BottomActionItemModel>()
        list.add(
            BottomActionItemModel(
                context.getString(
                    R.string.view_group_members
                ), 1, 0
            )
        )
        list.add(
            BottomActionItemModel(
                context.getString(
                    R.string.group_of_qr_code
                ), 2, 0
            )
        )
        // The label reads "cancel roaming" only when the group is already roaming and the account
        // is bound; otherwise it offers to turn roaming on.
        BindAuthUtils.getInstance().checkBindStatus { bind, _ ->
            val content = context.getString(if (item.isRoaming && bind) R.string.cancel_roaming else R.string.roaming)
            list.add(BottomActionItemModel(content, 3, 0))
        }
        list.add(
            BottomActionItemModel(
                context.getString(
                    R.string.out_group
                ), 4, 1
            )
        )
        // The menu title falls back to an empty string when the group has no name, and every
        // branch assumes the context is an Activity.
        PopBottomActionDialog(context, item.name ?: "", list) { it ->
            when (it) {
                1 -> GroupMemberActivity.startActivity((context as Activity), item.id)
                2 -> GroupQrCodeActivity.startActivity(context as Activity, item.id)
                3 -> doRoamingOperate(context as Activity, item, position)
                4 -> exitGroupFn(context, item)
            }
        }.showAtBottom((context as Activity).window.decorView)
    }

    /**
     * 是否漫游
     */
    private fun doRoamingOperate(activity: Activity, item: GroupTable, position: Int) {
        // An unbound account is sent to the bind screen instead of having roaming toggled.
        BindAuthUtils.getInstance().checkBindStatus { bind, _ ->
            if (bind) {
                // The callback receives the new roaming state, which is stored on the item before
                // the row is redrawn, so the menu label matches it next time.
                RoamUpdateUtils.getInstance().switchRoaming(item) {
                    ToastUtils.success(if (it) R.string.im_roaming_open else R.string.im_roaming_close)
                    item.isRoaming = it
                    notifyItemChanged(position)
                }
            } else {
                //前往绑定页面
                BindAuthUtils.getInstance().startBindActivity(activity)
            }
        }
    }

    /**
     * 退群的接口请求
     */
    private fun exitGroupByApi(param: ExitGroupParam) {
        // On success, the local group record is looked up, given type 4 and saved instead of being
        // deleted, and no success toast is shown; on failure, the error is shown as a toast.
        ImBaseApi.exitGroup(App.instance.getUserInfo.key, param.getBody())
            .io_main().subscribeBy({
                GroupCheckUtils.getInstance().queryGroup(param.groupId) {
                    it.type = 4
                    GroupCheckUtils.getInstance().updateGroup(it) {  }
                }
            }, {
                ToastUtils.error(it)
            }, true)
    }

    /**
     * 退群方法
     */
    private fun exitGroupFn(context: Context, item: GroupTable) {
        val dialog = CommonConfirmDialog(context)
        dialog.setData(R.string.affirm_tip_group_out)
        dialog.setConfirmText(R.string.sure, true)
        // The exit request is sent only after the user confirms.
        dialog.setSureResponse {
            val param = ExitGroupParam()
            param.groupId = item.id
            exitGroupByApi(param)
        }
        dialog.show()
    }

    override fun getItemLayout(position: Int) = R.layout.item_flex_layout

    override fun bindData(holder: PagingDataAdapterKtx.ItemHelper, item: GroupTable?, payloads: List<Any>) {
        // Null items leave the row unbound.
        if (item == null) {
            return
        }
        //绑定头像、群名称
        holder.getViewById<ImageView>(R.id.item_avatar) {
            it.loadAvatar(holder.context, item.avatar, item.id)
        }
        holder.getViewById<TextView>(R.id.item_title) {
            val colorPlatform =
                holder.context
                    .getAttrColor(R.styleable.app_color_attrs_platformWorkColor)
            // Marks the search text inside the group name in the platform work colour.
            it.text = KeyWordUtils.matcherSearchTitle(
                colorPlatform,
                item.name,
                searchContent
            )
        }
        // The subtitle shows the group's member count from `total` and is always made visible.
        holder.setText(R.id.item_sub_title, holder.context.getString(R.string.num_format, item.total))
        holder.setVisibility(R.id.item_sub_title, 0)
        holder.getViewById<RelativeLayout>(R.id.item_action) {
            it.setOnClickListener {
                // The position is read when the click happens rather than at bind time, so it
                // matches the row's current place in the list.
                actionPopMenu(holder.context, item, holder.bindingAdapterPosition)
            }
        }
    }
}
