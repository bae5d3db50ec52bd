/*
 * Renders each row of the list of enterprises that can be joined: a logo with a fallback image,
 * the name, a join button whose taps go to itemClickListener, and a flex row of label chips. The
 * labels are gathered into one local list in a fixed order (certified mark, then size, then
 * industries). The size and industry names are looked up in UserDb before the list is passed to
 * insertViews.
 */
package com.pelnono.work.ui.adapter

import android.widget.TextView
import com.google.android.flexbox.FlexboxLayout
import com.pelnono.base.App
import com.pelnono.base.StoragePaths
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.insertViews
import com.pelnono.base.extensions.loadDefaultDrawable
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.model.entity.IconEntity
import com.pelnono.base.model.entity.LabelModel
import com.pelnono.base.view.IconImageView
import com.pelnono.user.db.UserDb
import com.pelnono.work.R
import com.pelnono.work.model.entity.JoinBusinessModel

open class EnterpriseJoinAdapter :
    BaseNormalAdapter<JoinBusinessModel>(R.layout.item_join_enterprise, arrayListOf()) {

    override fun bindViewHolder(holder: ViewHolder, item: JoinBusinessModel, position: Int) {
        val tvTitle = holder.getView<TextView>(R.id.item_title)
        val logoImageView = holder.getView<IconImageView>(R.id.item_avatar)
        val labelLayout = holder.getView<FlexboxLayout>(R.id.item_flex_layout)

        holder.gone(R.id.item_action)

        // The fallback logo is a Parcelable read from MMKV under StoragePaths.keyPrefix() followed
        // by the icon_key_en_avatar string. When nothing is stored there, the bundled
        // icon_msg_business drawable is used instead.
        val defaultLogoKey = App.instance.mmkv.decodeParcelable(
            StoragePaths.keyPrefix() + holder.context.getString(R.string.icon_key_en_avatar),
            IconEntity::class.java
        )
        logoImageView.loadDefaultDrawable(
            item.logo,
            defaultLogoKey?.path ?: R.drawable.icon_msg_business
        )

        // Because of the safe call, tapping join does nothing when no itemClickListener is set.
        // The position passed is the one captured at bind time.
        holder.setClickListener(R.id.tv_btn_join) { itemClickListener?.invoke(it, item, position) }

        tvTitle.text = item.name
        val detailList: ArrayList<LabelModel> = arrayListOf()
        // The certified label is added before the database block, so it always comes first when
        // certifiedStatus equals 1.
        if (item.certifiedStatus == 1) {
            detailList.add(
                LabelModel(
                    R.color.color_yellow_1,
                    context.getString(R.string.enterprise_certified_1), null
                )
            )
        }
        roomIoMain({
            // If sizeId has no name in the dictionary, a label with empty text is still added.
            detailList.add(
                LabelModel(
                    UserDb.instance().dictionarieInfoDao().queryNameById(item.sizeId) ?: ""
                )
            )
            // Only type-6 entries whose name is non-null and whose id is in industryIds become
            // labels. They appear in query order, not in industryIds order.
            UserDb.instance().dictionarieInfoDao().queryAllInfoByType(6).forEach { info ->
                if (info.name != null && item.industryIds.contains(info.id)) {
                    detailList.add(LabelModel(info.name!!))
                }
            }
        }) {
            // The label views are inserted from the second block, which comes after the lookups
            // that fill detailList.
            labelLayout.insertViews(detailList)
        }
    }
}
