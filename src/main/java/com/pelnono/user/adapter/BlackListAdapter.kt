/*
 * Binds blacklist rows from relationship records. Each row hides the subscription view and shows a
 * fixed status text, then fills in the avatar and name from the user looked up by friendId.
 */
package com.pelnono.user.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.imdb.db.table.User
import com.pelnono.imdb.db.table.UserRelationshipTable
import com.pelnono.user.R
import com.pelnono.user.utils.UserCheckUtils

class BlackListAdapter : BaseNormalAdapter<UserRelationshipTable>(R.layout.item_subcription_contact) {

    override fun bindViewHolder(holder: ViewHolder, item: UserRelationshipTable, position: Int) {
        val imgAvatar: ImageView = holder.getView(R.id.contact_avatar)
        val tvName: TextView = holder.getView(R.id.contact_name)
        val tvSubcription: View = holder.getView(R.id.contact_subcription)
        val tvStatus: TextView = holder.getView(R.id.contact_status)
        tvSubcription.gone()
        tvStatus.text = "未实名"

        // The callback also writes the nickname into the item, so the list record carries the name
        // once this row is bound.
        UserCheckUtils.instance.loadUserOrDefault(item.friendId) { user: User ->
            imgAvatar.loadAvatar(user.avatar)
            tvName.text = user.nickName
            item.nickName = user.nickName
        }
    }


}
