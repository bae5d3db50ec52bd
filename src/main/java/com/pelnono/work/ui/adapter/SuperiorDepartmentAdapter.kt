/*
 * Binds the rows of a list for choosing a superior department. Each row shows the department name
 * and an avatar, with a fallback icon read from MMKV. A selected row gets a highlight background,
 * and a department with children gets a drill-down control. That control opens
 * EnterpriseSelectSuperiorDepActivity for the child level. It passes along selectedId,
 * oldSelectedId and disabledDeps so the next screen keeps the same selection state.
 */
package com.pelnono.work.ui.adapter

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.pelnono.base.App
import com.pelnono.base.StoragePaths
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.getAttrColor
import com.pelnono.base.extensions.loadDefaultDrawable
import com.pelnono.base.model.entity.IconEntity
import com.pelnono.work.R
import com.pelnono.work.model.entity.SelectDepartmentEntity
import com.pelnono.work.ui.activity.EnterpriseSelectSuperiorDepActivity

class SuperiorDepartmentAdapter(var selectedId: Long, private val oldSelectedId: Long, private val disabledDeps: ArrayList<String>) :
    BaseNormalAdapter<SelectDepartmentEntity>(R.layout.item_select_cuperior_department, ArrayList()) {

    override fun bindViewHolder(holder: ViewHolder, item: SelectDepartmentEntity, position: Int) {
        val tvName = holder.getView(R.id.tv_name) as TextView
        val llSelect = holder.getView(R.id.ll_select_item) as LinearLayout
        val avatarView = holder.getView(R.id.avatar) as ImageView
        // A selected row takes its background from a theme attribute color, while every other row
        // is transparent.
        llSelect.setBackgroundColor(
            if (item.isSelected)
                holder.context.getAttrColor(3)
            else
                ContextCompat.getColor(holder.context, R.color.transparent)
        )
        tvName.text = item.name
        // The key is the storage prefix joined with the department-avatar key string. If an
        // IconEntity is stored there, its path is the fallback image; otherwise the bundled
        // default department drawable is used.
        val iconEntity: IconEntity? = App.instance.mmkv.decodeParcelable(StoragePaths.keyPrefix() + holder.context.getString(R.string.icon_key_departmentavatar), IconEntity::class.java)
        val resId = iconEntity?.path ?: R.drawable.icon_default_department
        avatarView.loadDefaultDrawable(item.logo, resId)
        val rlChild = holder.getView(R.id.rl_dep_action) as RelativeLayout
        // Only departments with children show the drill-down control, and the others remove it
        // from the layout.
        if (item.hasChild) {
            rlChild.visibility = View.VISIBLE
        } else {
            rlChild.visibility = View.GONE
        }
        rlChild.setOnClickListener {
            // The adapter's context is cast to Activity, so the adapter has to be used inside an
            // Activity.
            EnterpriseSelectSuperiorDepActivity.startActivity(context as Activity, item.id, 96, selectedId, oldSelectedId, disabledDeps)
        }
    }


}
