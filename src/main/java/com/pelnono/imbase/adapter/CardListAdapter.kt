/*
 * Binds name-card rows for a list. Each row shows the owner's avatar, nickname, enterprise and
 * position, looked up by user id, and takes mobile, email, first address, sex and birthday from
 * the card itself. Sex and birthday become labels that bindViewHolder collects in one list and
 * renders into the flexbox. Share and delete both call the same item click listener, so callers
 * tell them apart by the view passed in.
 */
package com.pelnono.imbase.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.flexbox.FlexboxLayout
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.getFormatTime
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.insertViews
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.base.extensions.visible
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.model.entity.LabelModel
import com.pelnono.imbase.R
import com.pelnono.imbase.model.NameCardModel
import com.pelnono.user.utils.UserCheckUtils
import java.text.SimpleDateFormat

class CardListAdapter : BaseNormalAdapter<NameCardModel>(R.layout.item_my_card, ArrayList()) {

    override fun bindViewHolder(holder: ViewHolder, item: NameCardModel, position: Int) {

        holder.gone(R.id.item_action)
        holder.getView<View>(R.id.item_action).gone()

        val mAvatar = holder.getView<ImageView>(R.id.item_avatar)
        val mName = holder.getView<TextView>(R.id.item_title)
        val enterprise = holder.getView<TextView>(R.id.item_sub_title)
        val flexLayout = holder.getView<FlexboxLayout>(R.id.item_flex_layout)

        val infos = arrayListOf<LabelModel>()

        // A missing user id is passed as 0L. The callback reuses infos and clears it before adding
        // the position, and only when the position is non-empty.
        UserCheckUtils.getInstance().loadUserOrDefault(item.userId ?: 0L) {
            mAvatar.loadAvatar(it.avatar)
            mName.text = it.nickName
            enterprise.text = it.enterpriseName
            enterprise.visibleOrGone(!TextUtils.isEmpty(it.enterpriseName))

            if (!TextUtils.isEmpty(it.position)) {
                infos.clear()
                infos.add(LabelModel(it.position ?: ""))
                flexLayout.insertViews(infos)
            }
        }

        val mobile = getContent(item,1)
        val email = getContent(item,0)
        val mMobile = holder.getView<TextView>(R.id.name_card_mobile)
        val mEmail = holder.getView<TextView>(R.id.name_card_email)
        // A contact that is absent (null) or empty hides its row; otherwise the value is placed
        // into a string resource.
        if (TextUtils.isEmpty(mobile)) {
            mMobile.gone()
        } else {
            mMobile.visible()
            mMobile.text = holder.context.getString(R.string.mobileis, mobile)
        }

        if (TextUtils.isEmpty(email)) {
            mEmail.gone()
        } else {
            mEmail.visible()
            mEmail.text = holder.context.getString(R.string.emailis, email)
        }

        val mAddress = holder.getView<TextView>(R.id.name_card_address)
        // The address row is hidden first, so a reused row never keeps an earlier item's address.
        // Only the first address in the list is shown.
        mAddress.gone()
        val addresses = item.addresses
        if (!addresses.isNullOrEmpty()) {
            mAddress.visible()
            mAddress.text = holder.context.getString(R.string.addresss, addresses[0].fullAddress)
        }

        // Any sex value other than 1 or 0 adds no label.
        when (item.sex) {
            1 -> infos.add(LabelModel(R.string.male))
            0 -> infos.add(LabelModel(R.string.female))
        }

        //出生年月日 标签
        item.birthday?.let {
            // The birthday is parsed with toLong, and a value of zero or less adds no label.
            if (it.toLong() > 0L) {
                infos.add(LabelModel(SimpleDateFormat("yyyy/MM/dd").getFormatTime(it.toLong())))
            }
        }

        flexLayout.insertViews(infos)

        holder.setClickListener(R.id.ll_share_card) { view -> itemClickListener?.invoke(view,item,position) }
        holder.setClickListener(R.id.ll_delete_card) { view -> itemClickListener?.invoke(view,item,position) }

    }

    //type 1为手机，0为邮箱
    private fun getContent(model: NameCardModel, type:Int): String? {
        // Returns the content of the first contact whose type matches. With contacts of types [0,
        // 1, 1], asking for type 1 gives the second entry. The result is null when there are no
        // contacts or none match.
        model.userContacts?.let {
            it.forEach {
                if (it.type == type) {
                    return it.content
                }
            }
        }
        return null
    }

}
