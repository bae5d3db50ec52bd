/*
 * Lists participation entries as candidate save locations and highlights the entry whose prId
 * equals the id given to setSelectedPrId. The match is checked during binding, and the check also
 * records the matching entity. As a result, getSelectedModel reflects only rows bound since the id
 * was set. Shared mode changes only the fallback folder icon.
 */
package com.pelnono.work.zenrezo.adapter

import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.media.extensions.toLocalPath
import com.pelnono.work.R
import com.pelnono.work.zenrezo.model.entity.ParticipationPermissionModel

class SelectPrSaveLocationAdapter : BaseNormalAdapter<ParticipationPermissionModel>(
    R.layout.item_flex_action, ArrayList()
) {
    private var sharedMode: Boolean = false
    private var selectedPrId: String?=null

    private var selectedModel: ParticipationPermissionModel?=null

    /**
     * Keeps the last matched model; it is not reset when the selected id changes, so it changes
     * only when a row with the new id is bound.
     */
    fun getSelectedModel() = selectedModel

    fun setSelectedPrId(prId: String?) {
        // This does not trigger a redraw, so the caller must refresh the list to move the
        // highlight.
        selectedPrId = prId
    }

    private fun checkBackgroundColor(entity: ParticipationPermissionModel): Int {
        // Side effect: a match stores this entity as the selected model while its background color
        // is being chosen.
        if (entity.prId == selectedPrId) {
            selectedModel = entity
            return R.color.color_bg_4e7fff
        }
        return R.color.transparent
    }

    override fun bindViewHolder(
        holder: ViewHolder,
        entity: ParticipationPermissionModel,
        position: Int
    ) {
        holder.setText(R.id.item_title, entity.title)

        // A missing icon becomes an empty path, so the shared or personal folder drawable is shown
        // instead.
        holder.setImage(R.id.item_avatar,entity.icon?.toLocalPath()?:"" , if (sharedMode) R.drawable.icon_folder_share else R.drawable.icon_folder_self_participation)
        holder.setVisible(R.id.item_action,false)

        holder.setBackgroundRes(R.id.rl_item_flex_container, checkBackgroundColor(entity))
    }

    fun setSharedMode(mode: Boolean) {
        this.sharedMode = mode
    }
}
