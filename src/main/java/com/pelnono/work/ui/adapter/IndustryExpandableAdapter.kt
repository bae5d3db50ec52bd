/*
 * Drives a two-level expandable list of DictionarieInfo entries and tracks which child ids are
 * checked. The map holds the group list under key 0 and each group's children under that group's
 * id, so a group with id 7 lists map[7]. Only one group stays expanded at a time, tracked through
 * curSelectGroupInfo. Each tap that changes a selection edits the children's isCheck flags and
 * selectedIds, reports the count through selectListener.select and refreshes the whole list.
 * Groups and children share the item_flex_action layout.
 */
package com.pelnono.work.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import callbacks.SelectionListener
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.visible
import com.pelnono.thirdlib.recyclerview.adapter.ExpandableAdapter
import com.pelnono.thirdlib.recyclerview.base.RecyclerViewHolder
import com.pelnono.user.model.entity.DictionarieInfo
import com.pelnono.work.R

class IndustryExpandableAdapter :
    ExpandableAdapter<RecyclerViewHolder, RecyclerViewHolder>() {

    /**
     * Holds the group last toggled by its arrow. It is compared by identity, so expanding a
     * different group can collapse this one.
     */
    private var curSelectGroupInfo: DictionarieInfo? = null
    private var selectListener: SelectionListener? = null
    private var dictionarieInfoMap: Map<Int, List<DictionarieInfo>> = HashMap()
    /**
     * Ids of checked children across all groups; the contains checks before each add keep it free
     * of duplicates. Its size is the count sent to selectListener.
     */
    private var selectedIds = arrayListOf<Int>()

    fun setSelectListener(selectListener: SelectionListener?) {
        this.selectListener = selectListener
    }

    fun setDictionarieInfoMap(dictionarieInfoMap: Map<Int, List<DictionarieInfo>>) {
        this.dictionarieInfoMap = dictionarieInfoMap
        notifyDataSetChanged()
    }

    /**
     * Returns the live list, so later taps change what a caller already holds.
     */
    fun getSelectedIds(): List<Int> {
        return selectedIds
    }

    /**
     * The cast needs an ArrayList, or a ClassCastException is thrown. The list is stored as is and
     * later taps mutate it. It sets no child's isCheck and does not refresh the view.
     */
    fun setSelectedIds(selectedIds: List<Int>) {
        this.selectedIds = selectedIds as ArrayList<Int>
    }

    /**
     * Returns the group's new checked-child counter and keeps selectedIds in step. Checking adds
     * one, so 2 becomes 3. Unchecking subtracts one but stops at zero, so 0 stays 0.
     */
    private fun getSelectNum(isCheck: Boolean, selectNum: Int, childId: Int): Int {
        var selectSubNum: Int
        if (isCheck) {
            selectSubNum = selectNum + 1
            if (selectedIds.contains(childId).not()) {
                selectedIds.add(childId)
            }
        } else {
            selectSubNum = selectNum - 1
            if (selectSubNum < 0) {
                selectSubNum = 0
            }
            // On a list of Int, remove deletes the element equal to childId, not the item at that
            // index.
            selectedIds.remove(childId)
        }

        return selectSubNum
    }


    override fun getChildCount(groupIndex: Int): Int {
        // A collapsed group reports no children. An expanded group with no entry under its id
        // reports no children too.
        val model = checkNotNull(dictionarieInfoMap[0]) { "" }[groupIndex]
        val value = if (model.isExpand) {
            dictionarieInfoMap[model.id]?.size ?: 0
        } else {
            0
        }
        return value
    }

    /**
     * Reports zero groups when the map is empty, has no key 0, or has an empty group list. The
     * other overrides assume key 0 exists, and checkNotNull throws IllegalStateException without
     * it.
     */
    override fun getGroupCount(): Int {
        val value = if (dictionarieInfoMap.isEmpty() || dictionarieInfoMap[0] == null
            || checkNotNull(dictionarieInfoMap[0]) { "" }.isEmpty()
        ) {
            0
        } else {
            checkNotNull(dictionarieInfoMap[0]) { "" }.size
        }
        return value
    }

    override fun onBindChildViewHolder(
        holder: RecyclerViewHolder,
        groupIndex: Int,
        childIndex: Int,
    ) {
        val groupInfo = checkNotNull(dictionarieInfoMap[0]) { "" }[groupIndex]
        // checkNotNull throws if the group's id has no entry. getChildCount reports no children in
        // that case, so this line runs only for groups that have one.
        val childInfo = checkNotNull(dictionarieInfoMap[groupInfo.id]) { "" }[childIndex]
        holder.itemView.apply {
            val container = holder.itemView.findViewById<RelativeLayout>(R.id.rl_item_flex_container)
            val title = holder.itemView.findViewById<TextView>(R.id.item_title)
            container.setBackgroundResource(if (childInfo.isCheck) R.color.color_white_10 else R.color.transparent)
            title.text = childInfo.name
            // The click toggles the model, not the view. The background changes only after
            // notifyDataSetChanged rebinds the row.
            setOnClickListener {
                childInfo.isCheck = !childInfo.isCheck
                groupInfo.selectSubNum = getSelectNum(
                    childInfo.isCheck,
                    groupInfo.selectSubNum,
                    childInfo.id
                )
                // The count sent is selectedIds.size over all groups, not this group's
                // selectSubNum.
                selectListener?.select(selectedIds.size)
                notifyDataSetChanged()
            }
        }
    }

    override fun onBindGroupViewHolder(groupViewHolder: RecyclerViewHolder, groupIndex: Int) {
        val groupInfo = checkNotNull(dictionarieInfoMap[0]) { "" }[groupIndex]
        groupViewHolder.itemView.apply {
            groupViewHolder.itemView.findViewById<TextView>(R.id.item_title).text = groupInfo.name
            groupViewHolder.itemView.findViewById<TextView>(R.id.item_sub_title).apply {
                visible()
                val subInfoList = dictionarieInfoMap[groupInfo.id]
                // Shows checked over total children of this group; for example, 2 of 5 checked
                // gives 2/5.
                text = "${subInfoList?.filter { it.isCheck }?.size ?: 0}/${subInfoList?.size}"
            }
            // Group padding is set on every bind: zero on the container and 15dp on the left of
            // action_item_llyt.
            groupViewHolder.itemView.findViewById<RelativeLayout>(R.id.rl_item_flex_container).setPadding(0,0,0,0)
            val subInfoList = dictionarieInfoMap[groupInfo.id]

            groupViewHolder.itemView.findViewById<RelativeLayout>(R.id.action_item_llyt).apply {
                // The group row is highlighted when at least one of its children is checked.
                val isChecked = subInfoList?.any { it.isCheck } ?: false
                setBackgroundResource(if (isChecked) R.color.color_white_10 else R.color.transparent)
                setPadding(dp2px(15), 0, 0, 0)
            }

            groupViewHolder.itemView.findViewById<ImageView>(R.id.item_action_name)
                .setImageResource(if (groupInfo.isExpand) R.drawable.iconfont_up else R.drawable.iconfont_down)
            // Expanding one group collapses the previously expanded one
            groupViewHolder.itemView.findViewById<RelativeLayout>(R.id.item_action)
                .setOnClickListener(object : SingleClickListener() {
                    override fun onSingleClick(v: View) {
                        val preInfo = v as RelativeLayout
                        // Tapping the open group again skips this collapse, and the toggle below
                        // closes it. With A open, tapping B leaves only B expanded.
                        if (curSelectGroupInfo != null && curSelectGroupInfo !== groupInfo) {
                            curSelectGroupInfo!!.isExpand = false
                        }
                        curSelectGroupInfo = groupInfo
                        curSelectGroupInfo!!.isExpand = !curSelectGroupInfo!!.isExpand
                        notifyDataSetChanged()
                        selectListener?.smoothPosition(groupIndex)
                    }
                })

            // Clicking a group selects all of its children, or clears them if all are already selected
            setOnClickListener { view ->
                val groupInfo = dictionarieInfoMap[groupInfo.id]
                // Here groupInfo names this group's child list, shadowing the outer group. With 3
                // of 5 checked the sizes differ, so all five become checked; with 5 of 5, all
                // become unchecked. With no child entry both sizes are null, which counts as all
                // checked and changes nothing.
                val size = groupInfo?.size
                val selectSize = groupInfo?.filter { it.isCheck }?.size
                val isCheckAll = size == selectSize
                groupInfo?.forEach {
                    it.isCheck = !isCheckAll
                    if (it.isCheck) {
                        if (selectedIds.contains(it.id).not()) {
                            selectedIds.add(it.id)
                        }
                    } else {
                        selectedIds.remove(it.id)
                    }
                }
                notifyDataSetChanged()
                selectListener?.select(selectedIds.size)
            }
        }
    }

    /**
     * Children reuse the group layout but hide the expand action and the avatar, so no child row
     * can toggle expansion.
     */
    override fun onCreateChildViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerViewHolder {
        val context = parent.context
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_flex_action, parent, false)
        val action = itemView.findViewById<View>(R.id.item_action)
        action.gone()
        val itemAvatar = itemView.findViewById<View>(R.id.item_avatar)
        itemAvatar.gone()
        return RecyclerViewHolder.createViewHolder(context, itemView)
    }


    /**
     * Groups keep item_action visible because its click toggles expansion; only the avatar is
     * hidden.
     */
    override fun onCreateGroupViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerViewHolder {
        val context = parent.context
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_flex_action, parent, false)
        val itemAvatar = itemView.findViewById<View>(R.id.item_avatar)
        itemAvatar.gone()
        return RecyclerViewHolder.createViewHolder(context, itemView)
    }
}
