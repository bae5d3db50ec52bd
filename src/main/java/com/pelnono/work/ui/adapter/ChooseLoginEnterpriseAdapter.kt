/*
 * Shows the enterprises an account can log in to, one item_flex_action row per
 * EnterpriseLoginBean, under a sticky header for the account itself. Because every header id is 0,
 * a single header group covers the whole list. That header is inflated from
 * view_choose_login_enterprise_header and filled from accountAvatar and accountNickname. Each row
 * builds its labels in a fixed order: the personnel's position, then one status or role label,
 * then a dissolution label. Tapping item_action passes the bean to the listener given to the
 * constructor.
 */
package com.pelnono.work.ui.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import callbacks.EnterpriseLoginListener
import com.google.android.flexbox.FlexboxLayout
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.insertViews
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.model.entity.LabelModel
import com.pelnono.thirdlib.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter
import com.pelnono.work.R
import com.pelnono.work.model.entity.EnterpriseLoginBean

class ChooseLoginEnterpriseAdapter(var enterpriseLoginClickListener: EnterpriseLoginListener) :
    BaseNormalAdapter<EnterpriseLoginBean>(R.layout.item_flex_action, arrayListOf()),
    StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {
    /**
     * The header reads these two fields each time it is bound, so set them before the header is
     * bound or rebound, or it shows a null avatar and nickname.
     */
    var accountAvatar: String? = null
    var accountNickname: String? = null

    /**
     * A constant id places every position under the same header group, so only one header is ever
     * shown.
     */
    override fun getHeaderId(position: Int): Long {
        return 0
    }

    /**
     * The holder is nullable and every lookup uses a safe call, so a null holder binds nothing.
     * The subtitle always shows the main_account text, item_action_name is hidden and the
     * right-hand text is shown.
     */
    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        var view = holder?.itemView
        val headerAvatar = view?.findViewById<ImageView>(R.id.item_avatar)
        headerAvatar?.loadAvatar(accountAvatar)
        val headerTitle = view?.findViewById<TextView>(R.id.item_title)
        headerTitle?.text = accountNickname
        val headerSubTitle = view?.findViewById<TextView>(R.id.item_sub_title)
        headerSubTitle?.visibleOrGone(true)
        headerSubTitle?.text = context.getString(R.string.main_account)
        val headerName = view?.findViewById<ImageView>(R.id.item_action_name)
        headerName?.visibleOrGone(false)
        val headerRightText = view?.findViewById<TextView>(R.id.item_action_right)
        headerRightText?.visibleOrGone(true)
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        var view = LayoutInflater.from(parent?.context).inflate(
            R.layout.view_choose_login_enterprise_header, parent, false
        )
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the inflated
        // header view.
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun bindViewHolder(holder: ViewHolder, item: EnterpriseLoginBean, position: Int) {
        val enterpriseData = item.enterprise
        val enterprisePersonnel = item.personnel
        val itemAvatar = holder.getView(R.id.item_avatar) as ImageView
        val itemTitle = holder.getView(R.id.item_title) as TextView
        val itemSubTitle = holder.getView(R.id.item_sub_title) as TextView
        val itemFlexLayout = holder.getView(R.id.item_flex_layout) as FlexboxLayout

        val labelList = arrayListOf<LabelModel>()
        // The position label is always first; when personnel or its position is null it is created
        // with empty text.
        labelList.add(LabelModel(item.personnel?.position ?: ""))

        // Branches are tested in order, so statuses 1, -2 and -3 win over the owner check. A
        // pending owner therefore gets a pending label, not the administrator one. For 1 and -2
        // the title is the generic waiting-to-join text; otherwise it is the name, falling back to
        // the mobile number.
        val labelModel = when {
            item.personnel?.status == 1 -> {
                itemTitle.text = context.getString(R.string.institutions_waiting_to_join)
                LabelModel(R.color.color_yellow_1, R.string.to_join, null)
            }
            item.personnel?.status == -2 -> {
                itemTitle.text = context.getString(R.string.institutions_waiting_to_join)
                LabelModel(R.color.color_tv_f74, R.string.invitation_expired, null)
            }
            item.personnel?.status == -3 -> {
                itemTitle.text = item.personnel?.name ?: item.personnel?.mobile
                LabelModel(R.color.color_yellow_1, R.string.institutions_waiting_to_apply, null)
            }

            // If both enterprise and personnel are null, null == null is true and this branch is
            // chosen.
            enterpriseData?.owner == enterprisePersonnel?.userId -> {//管理员
                itemTitle.text = item.personnel?.name ?: item.personnel?.mobile
                LabelModel(R.string.institutional_administrator)
            }

            else -> {
                itemTitle.text = item.personnel?.name ?: item.personnel?.mobile
                null
            }
        }
        if (labelModel != null) {
            labelList.add(labelModel)
        }
        // Appended after the status label. Example: status 1 in an enterprise with status 2 gives
        // the labels [position, to_join, enterprise_dissolution].
        if (item.enterprise?.status == 2) {
            labelList.add(LabelModel(R.string.enterprise_dissolution))
        }

        itemFlexLayout.insertViews(labelList)

        itemAvatar.loadAvatar(item.personnel?.avatar)
        // The !! throws a NullPointerException when item.enterprise is null; after it, the smart
        // cast allows enterpriseData.name. The subtitle is hidden when the name is null or empty.
        itemSubTitle.visibleOrGone(!TextUtils.isEmpty(enterpriseData!!.name))
        itemSubTitle.text = enterpriseData.name

        holder.setClickListener(R.id.item_action) {
            enterpriseLoginClickListener.clickFn(item)
        }
    }
}
