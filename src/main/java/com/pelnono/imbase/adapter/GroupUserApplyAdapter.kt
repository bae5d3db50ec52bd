/*
 * Binds the join requests for a group. Each row shows the user's avatar and nickname, the
 * applicant's name as content, and either agree/reject buttons or a status text. Applicant names
 * are looked up first through GroupUtils against groupTable, which holds an empty GroupTable until
 * setGroupInfo is called. If that lookup gives nothing, the loaded user's nickName is used. Agree
 * and reject pass the request id to the FriendRequestListener given at construction.
 */
package com.pelnono.imbase.adapter

import android.widget.ImageView
import android.widget.TextView
import app.chat.callback.FriendRequestListener
import app.logging.Logger
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.base.extensions.visible
import com.pelnono.basemoments.ui.UserPageActivity
import com.pelnono.imbase.R
import com.pelnono.imbase.utils.GroupUtils
import com.pelnono.imbase.model.entity.UserApplyListBean
import com.pelnono.imdb.db.table.GroupTable
import com.pelnono.user.utils.UserCheckUtils

class GroupUserApplyAdapter(groupUserApplyActionListener: FriendRequestListener) :
    BaseNormalAdapter<UserApplyListBean>(R.layout.item_group_user_applys, arrayListOf()) {

    private var groupUserApplyActionListener = groupUserApplyActionListener
    var groupTable = GroupTable()

    fun setGroupInfo(groupTable: GroupTable) {
        this.groupTable = groupTable
    }

    override fun bindViewHolder(holder: ViewHolder, item: UserApplyListBean, position: Int) {
        val imageViewAvatar = holder.getView<ImageView>(R.id.img_message_avatar)
        val textViewNickName = holder.getView<TextView>(R.id.tv_name)
        val textViewMessage = holder.getView<TextView>(R.id.tv_content)
        val textViewStatus = holder.getView<TextView>(R.id.tv_statusText)
        val buttonYes = holder.getView<TextView>(R.id.btn_agree_yes)
        val buttonNo = holder.getView<TextView>(R.id.btn_agree_no)
        // If the group lookup returns an empty name, the applicant is loaded and its nickName is
        // shown instead.
        val inner = GroupUtils.instance.getApplyUserName(item.applyUserId, groupTable)
        if (inner.isNotEmpty()) {
            textViewMessage.text = inner
        } else {
            UserCheckUtils.instance.loadUserOrDefault(item.applyUserId) {
                Logger.logWtf("______" + it.nickName)
                textViewMessage.text = it.nickName
            }
        }
        // The avatar and title come from item.userId, which may differ from the applicant id shown
        // in the content.
        UserCheckUtils.instance.loadUserOrDefault(item.userId) { user ->
            imageViewAvatar.loadAvatar(user.avatar)
            textViewNickName.text = user.nickName
        }
        // The buttons are shown and the status hidden only when the request status is 0. Other
        // statuses hide the buttons and show the status.
        if (item.status == 0) {
            buttonYes.visible()
            buttonNo.visible()
            textViewStatus.gone()
        } else {
            buttonYes.gone()
            buttonNo.gone()
            textViewStatus.visible()
        }
        // Both buttons send item.id, the request's own id, not a user id. The listeners are reset
        // on each bind, so a recycled row acts on its current request.
        holder.setClickListener(buttonYes.id) {
            groupUserApplyActionListener.agreedFn(item.id)
        }
        holder.setClickListener(R.id.btn_agree_no) {
            groupUserApplyActionListener.rejectFn(item.id)
        }
        //跳转用户主页
        holder.setClickListener(intArrayOf(R.id.tv_content, R.id.img_message_avatar)) {
            // The avatar opens the page of item.userId, while the content text opens the page of
            // item.applyUserId.
            val applyUserId = when (it) {
                imageViewAvatar -> item.userId
                textViewMessage -> item.applyUserId
                else -> 0L
            }
            UserPageActivity.startActivity(context, applyUserId)
        }

    }
}
