/*
 * Binds resource rows for a list with sticky headers. Each row gets an icon, a keyword-highlighted
 * name, an optional enterprise subtitle, label chips and an action button. The button's visibility
 * depends on the item's mimeType, the parent resource and the values stored through the setters.
 * The setters call no refresh, so a change shows only at the next bind. Header ids group rows by
 * the first character of code, or into two fixed groups when hideTitleCode is on, and
 * onBindHeaderViewHolder picks the matching text.
 */
package com.pelnono.work.zenrezo.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.chatMsgTimeFormat
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.insertViews
import com.pelnono.base.extensions.load
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.listener.OnClickPositionListener
import com.pelnono.base.model.entity.LabelModel
import com.pelnono.base.utils.KeyWordUtils
import com.pelnono.media.extensions.toLocalPath
import com.pelnono.thirdlib.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter
import com.pelnono.user.utils.UserCheckUtils
import com.pelnono.work.R
import com.pelnono.work.zenrezo.db.table.ResourceTable
import com.pelnono.work.zenrezo.utils.WorkZenreZoUtils
import com.pelnono.work.utils.BusinessUtil
import app.chat.util.FileIconHelper

/**
 * 列表适配器
 */
open class ZenreZoListAdapter : BaseNormalAdapter<ResourceTable>(R.layout.item_flex_action, ArrayList()), StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    private var clickListener: OnClickPositionListener<ResourceTable>? = null
    private var keyword: String? = null

    /**
     * 是否隐藏标题的首字母
     */
    private var hideTitleCode = false
    private var parentResource: ResourceTable? = null
    /**
     * Only the value 1 allows the action button; any other value set through setOperateType hides
     * it on every row.
     */
    private var operateType = 1
    private var actionsEnabled = true

    private fun getCheckedBgColor(model: ResourceTable): Int = when (model.isCheck) {
        true -> R.color.color_bg_4e7fff
        else -> R.color.transparent
    }

    /**
     * Returns false for the listed mime types and for every row under a parent of 10000 or 10002.
     * Mime types that the enterprise check accepts show the action only to the enterprise boss,
     * and all others show it.
     */
    private fun shouldShowAction(item: ResourceTable): Boolean {
        val code = item.mimeType
        // These mime types never show the action button
        if (code == 1000 ||
                code == 1001 ||
                code == 2004 ||
                code == 4000 ||
                code == 10000 ||
                code == 10002) {
            return false
        }
        if (code == 2000 ||
                code == 2001 ||
                code == 2002) {
            return false
        }
        if (code == 3000 ||
                code == 3001 ||
                code == 3002) {
            return false
        }
        if (parentResource?.mimeType == 10000 ||
                parentResource?.mimeType == 10002) {
            return false
        }

        val companyId = WorkZenreZoUtils.getInstance().isEnterpriseMime(item.mimeType)
        return if (companyId) {
            BusinessUtil.getInstance().isEnterpriseBoss()
        } else {
            true
        }
    }

    private fun loadIcon(model: ResourceTable, mIvIcon: ImageView) {
        // An empty or null auditResult becomes -1, so it stays under the limit below and a preview
        // is loaded.
        val auditResult = if (TextUtils.isEmpty(model.auditResult)) -1L else model.auditResult!!.toLong()

        // Audit results of 3 or more load no preview image
        if (3L > auditResult) {
            // When classifyMime gives 6 the preview comes from location instead of icon. Either
            // path is turned into a local path, and the icon from getFileIcon is passed as the
            // fallback.
            mIvIcon.load(when (FileIconHelper.instance.classifyMime(model.mime)) {
                6 -> model.location
                else -> model.icon
            }?.toLocalPath(), WorkZenreZoUtils.getInstance().getFileIcon(model.name, model.mime, model.mimeType, model.auditResult))
        } else {
            // An empty path leaves only the fallback icon, so auditResult "3" shows the file icon
            // and no preview.
            mIvIcon.load("", WorkZenreZoUtils.getInstance().getFileIcon(model.name, model.mime, model.mimeType, model.auditResult))
        }
    }

    private fun bindLabels(holder: ViewHolder, item: ResourceTable) {
        val mFlexLayout = holder.getView<FlexboxLayout>(R.id.item_flex_layout)
        val models= arrayListOf<LabelModel>()

        // A folder gets at most one label, the shared one, and only when it has a normal mime type
        // inside a 3006 parent; otherwise the label layout is hidden. File labels are built and
        // inserted from the user lookup callback.
        if (item.isDir) {
            if(isNormalMimeType(item) && parentResource?.mimeType==3006){
                models.add(LabelModel(R.color.color_yellow_1, R.string.shared_text, null))
                mFlexLayout.insertViews(models)
            }else{
                mFlexLayout.gone()
            }
        } else {
            UserCheckUtils.instance.loadUserOrDefault(item.creator) {
                if (isNormalMimeType(item)) {
                    models.add(LabelModel(R.color.color_yellow_1,context.getString(R.string.folder_update_time_format, chatMsgTimeFormat(item.updateDate)), null))
                    models.add(LabelModel(R.color.text_color_gray,context.getString(R.string.recent_operator_format_text, it.nickName), null))
                }
                mFlexLayout.insertViews(models)
            }
        }
    }

    /**
     * Excludes only 3001 and 4000; rows with those mime types get no shared, time or operator
     * labels.
     */
    private fun isNormalMimeType(model: ResourceTable): Boolean =
            model.mimeType != 3001 && model.mimeType != 4000


    private fun bindIcon(holder: ViewHolder, model: ResourceTable) {
        val mIvIcon = holder.getView<ImageView>(R.id.item_avatar)
        if (model.isDir) {
            mIvIcon.load(model.icon?.toLocalPath(), WorkZenreZoUtils.getInstance().getFolderIcon(model.mimeType))
        } else {
            loadIcon(model, mIvIcon)
        }
    }

    private fun bindTitle(holder: ViewHolder, showName: String?) {
        holder.setText(R.id.item_title, KeyWordUtils.matcherSearchTitle(
                ContextCompat.getColor(context, R.color.color_bg_4e7fff), showName, keyword))
    }

    private fun bindSubTitle(holder: ViewHolder, item: ResourceTable) {
        val subTitle = holder.getView<TextView>(R.id.item_sub_title)
        subTitle.visibleOrGone(hasSubTitle(item.mimeType))
        BusinessUtil.getInstance().getEnterpriseTable()?.let {
            subTitle.text = it.enterprise.name
        }
    }

    @SuppressLint("SimpleDateFormat")
    override fun bindViewHolder(holder: ViewHolder, item: ResourceTable, position: Int) {
        val action = holder.getView<ImageView>(R.id.item_action_name)
        // Visibility is set first because the split, the right arrow and the click handler below
        // all read it. The split shows with the action, and folders show the right arrow only when
        // actions are enabled and the action is hidden.
        action.visibleOrGone(actionsEnabled && shouldShowAction(item) && operateType == 1)
        holder.setVisible(R.id.item_action_split, action.visibility == View.VISIBLE)
        holder.setVisible(R.id.item_action_right, actionsEnabled && item.isDir && action.visibility != View.VISIBLE)
        holder.setBackgroundRes(R.id.rl_item_flex_container, getCheckedBgColor(item))

        bindIcon(holder, item)
        bindTitle(holder, item.name)
        bindSubTitle(holder, item)
        bindLabels(holder, item)

        // The whole action area takes the click, but the callback fires only while the action icon
        // is visible, and it passes the item and its bind position.
        holder.setClickListener(R.id.item_action){
            if(action.visibility == View.VISIBLE){
                clickListener?.onClickPosition(item,position)
            }
        }
    }

    fun setHideTitleCode(isHideTitleCode: Boolean) {
        hideTitleCode = isHideTitleCode
    }

    /**
     * A code of ☆ always gets header -1. With hideTitleCode on, "+" gets 1 and every other code
     * gets 2, so rows fall into two groups. Otherwise the id is the first character's code, e.g.
     * "B" gives 66, and a null code gives -1.
     */
    override fun getHeaderId(position: Int): Long {
        return if ("☆" == list[position].code) {
            -1
        } else {
            if (hideTitleCode && list[position].code == "+") {
                1
            } else {
                if (hideTitleCode) 2 else list[position].code?.get(0)?.toLong()
                        ?: -1
            }
        }
    }

    fun setParentResource(parentResource: ResourceTable?) {
        this.parentResource = parentResource
    }

    fun setClickListener(clickListener: OnClickPositionListener<ResourceTable>) {
        this.clickListener = clickListener
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_header, parent, false)
        return object : RecyclerView.ViewHolder(view) {}
    }

    /**
     * Mirrors getHeaderId: with hideTitleCode on, "+" shows the func folder text and every other
     * code shows the folder text; otherwise the raw code is shown.
     */
    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val textView = holder.itemView as TextView
        if (hideTitleCode && list[position].code == "+") {
            textView.text = context.getString(R.string.func_folder_text)
        } else {
            if (hideTitleCode) {
                textView.text = context.getString(R.string.folder)
            } else {
                textView.text = list[position].code
            }
        }
    }

    fun setOperateType(operateType: Int) {
        this.operateType = operateType
    }

    fun setActionsEnabled(enabled: Boolean) {
        actionsEnabled = enabled
    }

    /**
     * Only these mime types show the subtitle row. This list is separate from the action rules
     * above, so 4000 both shows a subtitle and hides the action.
     */
    private fun hasSubTitle(mimeType: Int): Boolean = when (mimeType) {
        1000,
        1001,
        4000,
        4001,
        4002,
        4003,
        4004,
        4005 -> true
        else -> false
    }
}
