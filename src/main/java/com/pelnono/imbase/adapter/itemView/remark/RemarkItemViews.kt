package com.pelnono.imbase.adapter.itemView.remark

import androidx.annotation.StringRes
import app.chat.callback.CheckOperateListener
import com.pelnono.base.StoragePaths
import com.pelnono.base.adapter.ItemViewDelegate
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.imbase.R
import com.pelnono.imbase.utils.VoicePlaySingleUtils
import com.pelnono.imdb.db.entity.OtherRemarkEntity

/**
 * One row type of the account card's remark list (UserCardRemarkNameAdapter): the rows of
 * [type] show [title] over the remark; a long press hands the row to [listener] (operate, which
 * offers the delete), a row without listener has no long press.
 */
abstract class RemarkItemView(
    private val type: Int,
    @StringRes private val title: Int,
    private val listener: CheckOperateListener<OtherRemarkEntity>?,
) : ItemViewDelegate<OtherRemarkEntity> {

    override fun getItemViewLayoutId(): Int = R.layout.item_user_card_remark

    override fun isForViewType(item: OtherRemarkEntity, position: Int): Boolean = item.type == type

    override fun convert(holder: ViewHolder, item: OtherRemarkEntity, position: Int) {
        holder.setText(R.id.tv_remark_title, title)
        holder.setText(R.id.tv_remark_content, item.remark)
        holder.setVisible(R.id.iv_remark_image, false)
        holder.itemView.setOnLongClickListener(listener?.let {
            android.view.View.OnLongClickListener { _ -> it.operate(item, position); true }
        })
    }
}

/** Type 5: a text note. */
class RemarkTextItemView(listener: CheckOperateListener<OtherRemarkEntity>) :
    RemarkItemView(5, R.string.text_notes, listener)

/** Type 6: a group the account is put in. */
class RemarkGroupItemView(listener: CheckOperateListener<OtherRemarkEntity>) :
    RemarkItemView(6, R.string.group_text, listener)

/** Type 2: a contact (phone) note. */
class RemarkPhoneItemView(listener: CheckOperateListener<OtherRemarkEntity>) :
    RemarkItemView(2, R.string.contact_information, listener)

/** Type 1: a tag phone. */
class RemarkTagItemView : RemarkItemView(1, R.string.contact_information, null)

/** Type 0, the first row: the remark name, tapped to edit. */
class RemarkTopItemView : RemarkItemView(0, R.string.add_note_name, null)

/** Type 4: a picture or video, its file name under the media directory. */
class RemarkImageItemView(listener: CheckOperateListener<OtherRemarkEntity>) :
    RemarkItemView(4, R.string.picture_video_notes, listener) {
    override fun convert(holder: ViewHolder, item: OtherRemarkEntity, position: Int) {
        super.convert(holder, item, position)
        holder.setText(R.id.tv_remark_content, "")
        holder.setVisible(R.id.iv_remark_image, true)
        holder.loadThumbImage(R.id.iv_remark_image, StoragePaths.getMediaDir() + item.remark, R.drawable.icon_default_avatar_circle)
    }
}

/** Type 3: a voice note (remark = file id, remarkTag = length); a tap plays it. */
class RemarkVoiceItemView(listener: CheckOperateListener<OtherRemarkEntity>) :
    RemarkItemView(3, R.string.voice_notes, listener) {
    override fun convert(holder: ViewHolder, item: OtherRemarkEntity, position: Int) {
        super.convert(holder, item, position)
        holder.setText(R.id.tv_remark_content, item.remarkTag)
        holder.itemView.tag = item.id
        holder.itemView.setOnClickListener { VoicePlaySingleUtils.instance.play(item, holder) }
    }
}
