/*
 * Adds multi-select checkboxes on top of the base grid cell and keeps AlbumSelectionConfig as the
 * shared selection state. A tap must first pass canSelect, which enforces the maximum count and
 * that images can be decoded; only then are the entity and the config updated and the click
 * forwarded to itemClickListener.
 */
package com.pelnono.media.adapter

import android.graphics.BitmapFactory
import android.view.View
import android.widget.CheckBox
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.isVideo
import com.pelnono.base.utils.ToastUtils
import com.pelnono.media.R
import com.pelnono.media.hilt.AlbumSelectionConfig
import com.pelnono.media.model.AlbumEntity

class AlbumPickerAdapter : AlbumBaseAdapter() {

    override fun bindViewHolder(holder: ViewHolder, item: AlbumEntity, position: Int) {
        super.bindViewHolder(holder, item, position)
        val checkBox = holder.getView(R.id.cb_item_img_picker_check) as CheckBox
        // In single mode the checkbox is hidden, so onCheckClick is never reached through it.
        holder.setVisible(R.id.cb_item_img_picker_check, !AlbumSelectionConfig.getInstance().isSingleMode())

        checkBox.isChecked = item.isCheck
        checkBox.text = if (checkBox.isChecked)
            AlbumSelectionConfig.getInstance().selectedIndexText(item)
        else ""

        checkBox.setOnClickListener {
            onCheckClick(checkBox, this, item, position, it)
        }
    }

    private fun onCheckClick(
        checkBox: CheckBox,
        adapter: AlbumPickerAdapter,
        item: AlbumEntity,
        position: Int,
        view: View
    ) { //被点击的CheckBox
        // A CheckBox toggles its own state before its click listener runs, so this is the state
        // the user is asking for, not the previous one.
        val isCheck = checkBox.isChecked
        if (canSelect(isCheck, checkBox, item)) {
            //被点击的position
            item.isCheck = isCheck
            //在选择
            AlbumSelectionConfig.getInstance().select(isCheck,item)
            // Checking labels the box with the running selected count; unchecking clears the label
            // and rebinds every cell so the other checked items recompute their text from
            // selectedIndexText.
            if (isCheck) {
                checkBox.text = AlbumSelectionConfig.getInstance().selectedCount().toString()
            } else {
                checkBox.text = ""
                //更新选中的id
                adapter?.notifyDataSetChanged()
            }
            // The listener is told only about accepted changes; rejected taps return before this
            // point.
            adapter.itemClickListener?.invoke(checkBox, item, position)
        }
    }

    private fun canSelect(
        isCheck: Boolean,
        mCbCheck: CheckBox,
        albumEntity: AlbumEntity
    ): Boolean {
        // The limit applies only when checking: with maxCount 9 and 9 items already chosen, the
        // tenth tap is undone and a warning shown.
        if (isCheck && AlbumSelectionConfig.getInstance().selectedItems().size >=
            AlbumSelectionConfig.getInstance().maxCount()
        ) {
            mCbCheck.isChecked=(false)
            ToastUtils.warn(context.getString(R.string.album_max_tip,AlbumSelectionConfig.getInstance().maxCount()))
            return false
        }

        // Images, not videos, must decode to a Bitmap: a full-size decode is tried first, then one
        // at half width and height (inSampleSize 2), and only if both fail is the pick rejected
        // and the box unchecked.
        if (isCheck && !albumEntity.sourcePath.isVideo()) {
            var bitmap = BitmapFactory.decodeFile(albumEntity.sourcePath)
            if (null == bitmap) {
                val options = BitmapFactory.Options().apply {
                    inSampleSize = 2
                }
                bitmap = BitmapFactory.decodeFile(albumEntity.sourcePath, options)
            }
            if (null == bitmap) {
                mCbCheck.isChecked=(false)
                ToastUtils.warn(context.getString(R.string.album_error_tip))
                return false
            }
        }
        return true
    }
}
