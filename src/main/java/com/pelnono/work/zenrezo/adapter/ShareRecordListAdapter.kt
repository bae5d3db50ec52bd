/*
 * Shows share records in flex action rows with a chip row describing share date, sharer, file
 * extension, expiry state, end time and password. Tapping the action view reports the record and
 * its position to clickListener. Tapping the row flips isCheck only while multi-choose is on, and
 * then reports the new state to checkChangeListener. setCheckConfig sets the listener and the mode
 * together, and multi-choose also hides the action view.
 */
package com.pelnono.work.zenrezo.adapter

import android.text.TextUtils
import android.widget.ImageView
import com.google.android.flexbox.FlexboxLayout
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.chatMsgTimeFormat
import com.pelnono.base.extensions.fileExtension
import com.pelnono.base.extensions.getFileNameNoExtension
import com.pelnono.base.extensions.getFormatTime
import com.pelnono.base.extensions.insertViews
import com.pelnono.base.extensions.load
import com.pelnono.base.listener.OnClickPositionListener
import com.pelnono.base.listener.OnItemCheckChange
import com.pelnono.base.model.entity.LabelModel
import com.pelnono.work.R
import com.pelnono.work.zenrezo.model.entity.ZenreZoShareModel
import com.pelnono.work.zenrezo.utils.WorkZenreZoUtils
import java.text.SimpleDateFormat

class ShareRecordListAdapter : BaseNormalAdapter<ZenreZoShareModel>(
    R.layout.item_flex_action, ArrayList()
) {
    private var clickListener: OnClickPositionListener<ZenreZoShareModel>? = null
    private var checkChangeListener: OnItemCheckChange? = null
    /**
     * Also decides whether the action view is visible; rows bound while this is true hide it.
     */
    private var multiChoose = false

    fun getClickListener() = clickListener

    fun setClickListener(clickListener: OnClickPositionListener<ZenreZoShareModel>?) {
        this.clickListener = clickListener
    }


    /**
     * Changing the mode does not refresh rows that are already bound.
     */
    fun setCheckConfig(onItemCheckChange: OnItemCheckChange?, isMultiChoose: Boolean) {
        this.checkChangeListener = onItemCheckChange
        this.multiChoose = isMultiChoose
    }


    private fun insertLabels(holder: ViewHolder, data: ZenreZoShareModel) {
        val parentLayout = holder.getView<FlexboxLayout>(R.id.item_flex_layout)

        // The chips keep a fixed order: date, sharer, extension if any, expiry state, end time,
        // and password if set.
        val list = arrayListOf<LabelModel>()
        list.add(
            LabelModel(
                R.color.color_yellow_1,
                data.dateline.chatMsgTimeFormat() ?: "",
                null
            )
        )
        list.add(
            LabelModel(
                R.color.gray,
                context.getString(R.string.recent_operator_format_text, "${data.userName}"),
                null
            )
        )

        //state
        val expireState = WorkZenreZoUtils.instance.getExpireState(data.endtime)
        if (!data.isDir) {
            data.title.fileExtension()?.also {
                list.add(
                    LabelModel(
                        R.color.gray,
                        it,
                        null
                    )
                )
            }
        }

        // An expire state of 0 gives the yellow already-shared chip; any other value gives the
        // expired text in the alternate color.
        list.add(
            LabelModel(
                if (expireState == 0) R.color.color_yellow_1
                else R.color.color_tv_f74,
                if (expireState == 0) holder.context.getString(R.string.already_share_text)
                else context.getString(R.string.share_expired_text),
                null
            )
        )

        //time
        val end = data.endtime.toInt()
        // An end time of 0 means there is no end, so the chip reads as always. Any other value is
        // formatted as yyyy/MM/dd.
        list.add(
            LabelModel(
                R.color.color_yellow_1,
                if (end == 0) {
                    holder.context.getString(R.string.time_always_value)
                } else holder.context.getString(
                    R.string.time_custom_title_format,
                    getFormatTime(SimpleDateFormat("yyyy/MM/dd"), data.endtime)
                ),
                null
            )
        )

        //psw
        if (!TextUtils.isEmpty(data.password)) {
            // The chip shows showPsw, not password; password only decides whether the chip
            // appears.
            list.add(
                LabelModel(
                    R.color.color_yellow_1,
                    holder.context.getString(
                        R.string.share_psw_format,
                        data.showPsw
                    ),
                    null
                )
            )
        }
        parentLayout.insertViews(list)
    }


    override fun bindViewHolder(
        holder: ViewHolder,
        data: ZenreZoShareModel,
        position: Int
    ) {
        val protrait = holder.getView<ImageView>(R.id.item_avatar)
        // The source is empty, so the drawable is what shows: the default folder icon, or a file
        // icon chosen from the title.
        protrait.load(
            "",
            if (data.isDir) {
                R.drawable.icon_folder_default
            } else WorkZenreZoUtils.instance.getFileIcon(data.title, "", 0, "")
        )


        holder.setText(R.id.item_title, data.title?.getFileNameNoExtension())

        //item_action
        holder.setClickListener(R.id.item_action) {
            clickListener?.also {
                it.onClickPosition(data, position)
            }
        }

        holder.setBackgroundRes(
            R.id.rl_item_flex_container,
            if (data.isCheck) R.color.color_bg_4e7fff else R.color.transparent
        )

        insertLabels(holder, data)

        holder.setVisible(R.id.item_action, !multiChoose)

        // Outside multi-choose, row taps do nothing. Inside it, the flag is flipped before the
        // redraw and the listener gets the new state with the bind-time position.
        holder.setClickListener(R.id.rl_item_flex_container) {
            if (isMultiChoose()) {
                data.isCheck = !data.isCheck
                notifyItemChanged(position)
                checkChangeListener?.also {
                    it.onCheckChange(data.isCheck, position)
                }
            }
        }

    }

    fun isMultiChoose() = multiChoose

}
