/*
 * Shows recycle-bin entries in the shared flex action row layout and adds sticky section headers
 * that group rows by deletion day. getDeleteTime formats each item's delDateLine as yyyy/MM/dd.
 * getHeaderId hashes that text, and onBindHeaderViewHolder writes the same text into the header
 * TextView, so the header id and the header label always agree. Binding a row loads its icon and
 * title, asks UserCheckUtils for the deleting and uploading users, and fills the label chips once
 * they arrive. It also wires the action and row taps to the listeners set from outside. A row tap
 * flips isCheck on the model itself, so selection state lives in the list data.
 */
package com.pelnono.work.zenrezo.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.byte2FitMemorySizeOfFavorites
import com.pelnono.base.extensions.fileExtension
import com.pelnono.base.extensions.getFileNameNoExtension
import com.pelnono.base.extensions.getFormatTime
import com.pelnono.base.extensions.insertViews
import com.pelnono.base.extensions.load
import com.pelnono.base.model.entity.LabelModel
import com.pelnono.base.view.IconImageView
import com.pelnono.media.extensions.toLocalPath
import com.pelnono.thirdlib.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter
import com.pelnono.user.utils.UserCheckUtils
import com.pelnono.work.R
import com.pelnono.work.zenrezo.model.entity.RecycleBinModel
import app.logging.Logger
import app.chat.util.FileIconHelper
import java.text.SimpleDateFormat

class RecycleBinAdapter : BaseNormalAdapter<RecycleBinModel>(
    R.layout.item_flex_action, ArrayList()
),
    StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    /**
     * Called with the row's model when the action view is tapped; while it is null, tapping the
     * action does nothing.
     */
    private var actionListener: ((RecycleBinModel) -> Unit)? = null
    /**
     * While this is null, row taps neither toggle isCheck nor redraw, so setting a listener is
     * what turns selection on.
     */
    private var checkListener: ((RecycleBinModel) -> Unit)? = null

    /**
     * Returns the highlight color resource for a checked row and transparent otherwise.
     */
    private fun checkBackgroundColor(entity: RecycleBinModel): Int {
        return if (entity.isCheck) R.color.color_bg_4e7fff else R.color.transparent
    }

    /**
     * Read on every bind, so a change only shows on rows bound afterwards unless the list is
     * refreshed.
     */
    private var actionVisible = true

    override fun getHeaderId(position: Int): Long {
        // Items deleted on the same calendar day give equal strings and so equal ids, which is how
        // the sticky-header adapter groups them under one header.
        return getDeleteTime(position).hashCode().toLong()
    }

    private fun getDeleteTime(position: Int): String {
        // Builds a new formatter on each call; the header id and the header text both come from
        // this one string.
        return getFormatTime(SimpleDateFormat("yyyy/MM/dd"), list[position].delDateLine)
    }


    private fun insertLabels(holder: ViewHolder, entity: RecycleBinModel) {
        val parentLayout = holder.getView<FlexboxLayout>(R.id.item_flex_layout)

        // Index 0 is the deleting user and index 1 the uploader, which matches the index rule in
        // pickUserOperatorFormat.
        val uIds = arrayListOf(entity.deleteUserId, entity.uploadUserId)

        // Labels are built inside the callback, so the chips appear only after the users load. The
        // local list here shadows the adapter's list.
        UserCheckUtils.instance.loadUsers(uIds) {
            val list = arrayListOf<LabelModel>()
            val uSize = it.size
            // Each returned user becomes a gray chip. Index 0 uses the recent-operator format and
            // every later index uses the create-operator format.
            if (uSize > 0) {
                for (u in 0 until uSize) {
                    list.add(
                        LabelModel(
                            R.color.gray,
                            context.getString(pickUserOperatorFormat(u), "${it[u].nickName}"),
                            null
                        )
                    )
                }
            }

            // Folders get no extension chip, and neither does a file whose fileExtension returns
            // null.
            if (!entity.isDir) {
                entity.resourceName.fileExtension()?.let { suffix ->
                    Logger.logWarn("sgl", "suffix===${suffix}")
                    list.add(LabelModel(R.color.gray, suffix, null))
                }
            }

            // A size chip is added only for a positive size, so an entry with size 0 shows none.
            if (entity.size > 0) {
                list.add(LabelModel(R.color.gray, entity.size.byte2FitMemorySizeOfFavorites(), null))
            }

            parentLayout.insertViews(list)
        }


    }

    /**
     * Maps the user index to a string format: 0 gives the recent-operator text and any other index
     * gives the creator text.
     */
    @StringRes
    private fun pickUserOperatorFormat(u: Int): Int {
        return if (u == 0) R.string.recent_operator_format_text
        else R.string.create_operator_format_text
    }

    override fun bindViewHolder(holder: ViewHolder, entity: RecycleBinModel, position: Int) {
        val protrait = holder.getView<IconImageView>(R.id.item_avatar)

        // A folder loads its icon path with the default folder drawable as fallback. A file
        // instead uses an icon key looked up from its MIME type.
        if (entity.isDir) {
            protrait.load(entity.icon?.toLocalPath(), R.drawable.icon_folder_default)
        } else {
            protrait.loadByKey(holder.context.getString(FileIconHelper.getIconByMime(entity.mime)))
        }

        // The title drops the extension because the extension is shown as a separate chip.
        holder.setText(R.id.item_title, entity.resourceName?.getFileNameNoExtension())


        insertLabels(holder, entity)

        holder.setVisible(R.id.item_action, actionVisible)
        holder.setClickListener(R.id.item_action) {
            actionListener?.also {
                it(entity)
            }
        }

        // The model flag is flipped before notifyItemChanged, so the rebind at this position picks
        // up the new background. The listener then receives the updated model. The position used
        // is the one captured at bind time.
        holder.setClickListener(R.id.rl_item_flex_container) {
            checkListener?.also {
                entity.isCheck = !entity.isCheck
                notifyItemChanged(position)
                it(entity)
            }
        }

        holder.setBackgroundRes(R.id.rl_item_flex_container, checkBackgroundColor(entity))

    }


    /**
     * parent is force-unwrapped here. The header layout's root must be a TextView, because
     * onBindHeaderViewHolder casts itemView to one.
     */
    override fun onCreateHeaderViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        // Inflate your layout and create ViewHolder for header view.
        val view =
            LayoutInflater.from(parent!!.context).inflate(R.layout.view_header, parent, false)

        // An anonymous holder is enough because the header binding uses only itemView.
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Bind header view.
        (holder.itemView as TextView).text = getDeleteTime(position)
    }


    fun getCheckListener(): ((RecycleBinModel) -> Unit)? = checkListener

    fun getActionListener(): ((RecycleBinModel) -> Unit)? = actionListener

    fun setCheckListener(action: ((RecycleBinModel) -> Unit)?) {
        this.checkListener = action
    }

    fun setActionListener(action: ((RecycleBinModel) -> Unit)?) {
        this.actionListener = action
    }

    /**
     * This does not refresh rows that are already shown.
     */
    fun setActionVisible(visible: Boolean) {
        this.actionVisible = visible
    }

}
