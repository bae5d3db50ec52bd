/*
 * Binds each resident to a four-column row of number, owner name and face-photo action. A tap on
 * each column is forwarded to a host-set callback, and a callback left null makes that tap do
 * nothing.
 */
package com.pelnono.work.adapter

import android.text.TextUtils
import com.pelnono.base.App
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.componet_zalratec.model.entity.ResidentEntity
import com.pelnono.work.R

class BatchEditUserAdapter :
    BaseNormalAdapter<ResidentEntity>(R.layout.item_batch_edit_user_info, arrayListOf()) {

    var numberClickListener: ((ResidentEntity) -> Unit)? = null
    var ownerNameClickListener: ((ResidentEntity) -> Unit)? = null
    var actionClickListener: ((ResidentEntity) -> Unit)? = null
    var faceClickListener: ((ResidentEntity) -> Unit)? = null

    override fun bindViewHolder(holder: ViewHolder, item: ResidentEntity, position: Int) {
        holder.setText(R.id.tableOne, item.number)
        holder.setText(R.id.tableTwo, item.ownerName)
        holder.setClickListener(R.id.tableOne) { numberClickListener?.invoke(item) }
        holder.setClickListener(R.id.tableTwo) { ownerNameClickListener?.invoke(item) }
        holder.setText(R.id.tableThree, getFaceActionLabel(item))
        // The fourth column only gets a click handler here; no text is set for it in this method.
        holder.setClickListener(R.id.tableFour) { actionClickListener?.invoke(item) }
        holder.setClickListener(R.id.tableThree) { faceClickListener?.invoke(item) }
    }

    /**
     * TextUtils.isEmpty treats both a null and an empty avatar as missing, giving the shoot-face
     * label; any other value gives the check-face label.
     */
    private fun getFaceActionLabel(item: ResidentEntity): String {
        return if (TextUtils.isEmpty(item.ownerAvatar)) {
            App.getInstance().getString(R.string.shoot_face_picture)
        } else {
            App.getInstance().getString(R.string.check_face_picture)
        }
    }
}
