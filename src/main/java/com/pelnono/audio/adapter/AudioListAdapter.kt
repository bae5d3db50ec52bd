/*
 * Binds audio entries into list rows with a name, a size or duration subtitle and a fixed icon,
 * and routes taps on the action area to onClickAction. In sort mode, a long press on that area
 * hands the row's holder to onDrag so the host can begin a drag, and the right-hand glyph switches
 * between sort and settings to match isSortFn.
 */
package com.pelnono.audio.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.audio.model.entity.AudioGroupListEntity
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.base.extensions.voiceTime
import com.pelnono.device.R

/**
 * @ Describe 文件列表适配器
 */
class AudioListAdapter : BaseNormalAdapter<AudioGroupListEntity.AudioEntity>(R.layout.item_flex_layout) {
    //拖动回调，排序模式下长按列表项时触发
    var onDrag: ((RecyclerView.ViewHolder) -> Unit)? = null
    //是否处于排序模式
    var isSortFn = false

    private fun onLongPressDrag(holder: ViewHolder, view: View): Boolean {
        if (isSortFn) {
            //如果已经为 排序状态，则启动拖动排序，允许用户拖动以重新排列列表项。
            onDrag?.invoke(holder)
        }
        // Returning false outside sort mode leaves the long press unconsumed.
        return isSortFn
    }

    // 绑定视图到 ViewHolder，设置标题、子标题、头像以及点击等事件
    override fun bindViewHolder(holder: ViewHolder, item: AudioGroupListEntity.AudioEntity, position: Int) {
        holder.setText(R.id.item_title, item.name)
        // Type 1 shows size as a voice duration through voiceTime; null or any other type shows
        // size followed by 字, so a size of 120 gives 120字.
        holder.setText(R.id.item_sub_title, if (item.type == null || item.type != 1) "${item.size}字" else item.size?.voiceTime())
        holder.visible(R.id.item_sub_title)
        holder.getView<ImageView>(R.id.item_avatar).loadAvatar(R.drawable.audio_icon)
        holder.setClickListener(R.id.item_action) {
            onClickAction?.invoke(item)
        }
        holder.setText(R.id.item_action_right, if (isSortFn) R.string.iconfont_sort else R.string.iconfont_settings)
        holder.getView<RelativeLayout>(R.id.item_action).setOnLongClickListener {
            onLongPressDrag(holder, it)
        }
    }
}
