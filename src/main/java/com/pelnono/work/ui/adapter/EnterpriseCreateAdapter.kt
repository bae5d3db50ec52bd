/*
 * Binds the rows of the enterprise creation form, one item_list_icon_vaue row per
 * BusinessCreateModel. Its itemType picks the layout: type 1 shows an icon in place of the value
 * text. Type 4 splits the value on "、" into labels in a flex layout, and every other type shows
 * the value as plain text. Required items get a "*" title prefix.
 */
package com.pelnono.work.ui.adapter

import android.text.TextUtils
import android.widget.TextView
import app.logging.Logger
import com.google.android.flexbox.FlexboxLayout
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.insertViews
import com.pelnono.base.extensions.visible
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.model.entity.LabelModel
import com.pelnono.base.view.IconImageView
import com.pelnono.base.widget.RequiredTextView
import com.pelnono.work.R
import com.pelnono.work.model.entity.BusinessCreateModel

/**
 *  企业创建adapter
 */

class EnterpriseCreateAdapter : BaseNormalAdapter<BusinessCreateModel>(R.layout.item_list_icon_vaue, arrayListOf()) {
    override fun bindViewHolder(holder: ViewHolder, item: BusinessCreateModel, position: Int) {
        val type = item.itemType
        val img = holder.getView(R.id.img_pic) as IconImageView
        val txtTitle = holder.getView(R.id.rtv_title) as RequiredTextView
        val txtValue = holder.getView(R.id.tv_value) as TextView
        val loyFlexLayout = holder.getView(R.id.flexLayout) as FlexboxLayout
        // Only type 1 hides the value text and shows the image. The icon is still loaded on every
        // bind, even while hidden.
        holder.setVisible(R.id.tv_value, type != 1)
        // 图标
        txtValue.visibleOrGone(type != 1)
        img.visibleOrGone(type == 1)
        img.loadByKey(holder.context.getString(R.string.icon_key_en_avatar))
        //标题
        if (item.isRequired) {
            txtTitle.setPrefixText("*")
        } else {
            // The prefix is reset explicitly so a recycled row does not keep a previous row's
            // asterisk.
            txtTitle.setPrefixText("")
        }
        txtTitle.text = item.title
        if (type == 4) {
            loyFlexLayout.visible()
            Logger.logWtf(item.value)
            val checkedList = item.value.split("、")
            val list = arrayListOf<LabelModel>()
            // A placeholder is shown first and cleared once any non-empty part is found. Example:
            // "A、、B" splits into "A", "" and "B", giving two labels and empty value text. An empty
            // value splits into [""], which adds no labels and keeps the placeholder.
            txtValue.text = holder.context.getText(R.string.value_empty)
            for (checkedItem in checkedList) {
                if (!TextUtils.isEmpty(checkedItem)) {
                    list.add(LabelModel(checkedItem))
                    txtValue.text = ""
                }
            }
            loyFlexLayout.insertViews(list)
        } else {
            txtValue.text = item.value
            // For every type but 4 the flex layout is hidden and the raw value shown.
            loyFlexLayout.gone()
        }
    }
}
