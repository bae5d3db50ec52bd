/*
 * Lists workbench applications for permission management, grouped under sticky headers by
 * application type. The header id is appTypeId, or -1 when that is null, so every untyped app
 * falls into one group. The header text is the appTypeName of the row at that position. Each row
 * shows the app avatar, the app name followed by a permission-manager suffix, and a right-side
 * icon-font glyph.
 */
package com.pelnono.work.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.imdb.model.ApplicationInfo
import com.pelnono.thirdlib.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter
import com.pelnono.work.R
import app.chat.util.AppId

class WorkBenchAppManageAdapter : BaseNormalAdapter<ApplicationInfo>(R.layout.item_flex_layout), StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {
    override fun getHeaderId(position: Int): Long {
        // Consecutive apps with the same type id share a single header.
        return list[position].appTypeId?.toLong() ?: -1
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_header, parent, false)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val textView = holder.itemView as TextView
        textView.text = list[position].appTypeName
    }

    override fun bindViewHolder(holder: ViewHolder, item: ApplicationInfo, position: Int) {
        // The APPLICATION app falls back to the message-tool icon, and every other app falls back
        // to the generic default image.
        val defAvatar = if (item.appId == AppId.APPLICATION.id()) {
            R.drawable.icon_msg_tool
        } else R.drawable.bg_image_default

        holder.setImage(R.id.item_avatar, item.avatar, defAvatar)
        // The title is the app name with the permission_manager_text string appended directly
        // after it, with no separator.
        holder.setText(R.id.item_title, item.name + holder.context.getString(R.string.permission_manager_text))
        holder.setText(R.id.item_action_right, R.string.iconfont_itemRight)
    }

}
