/*
 * Lays out each call member as a fixed-size RelativeLayout cell. The member's own surface view is
 * moved into that cell at bind time, so each view sits in one cell at a time.
 */
package com.pelnono.imbase.kurento.adapter

import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.removeViewFromParent
import com.pelnono.imbase.kurento.model.entity.RoomJoinSurfaceViewEntity
import org.greenrobot.eventbus.EventBus
import videoevent.ShowBigViewEvent

/**
 * The call page's member list: one itemWidth × itemHeight cell a member holding the member's
 * video view; a tap asks the page to show that member big (ShowBigViewEvent with its position).
 */
class VideoChatNormalAdapter(private val itemWidth: Int, private val itemHeight: Int) :
    RecyclerView.Adapter<VideoChatNormalAdapter.Holder>() {

    /**
     * Nullable; a null list counts as empty and binds nothing.
     */
    var list: ArrayList<RoomJoinSurfaceViewEntity>? = arrayListOf()

    class Holder(val container: RelativeLayout) : RecyclerView.ViewHolder(container)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(RelativeLayout(parent.context).apply { layoutParams = ViewGroup.LayoutParams(itemWidth, itemHeight) })

    override fun getItemCount(): Int = list?.size ?: 0

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = list?.getOrNull(position) ?: return
        // The cell is cleared first and the view is detached from any earlier parent, because a
        // View cannot have two parents. A member without a surfaceView leaves the cell empty.
        holder.container.removeAllViews()
        item.surfaceView?.let { view ->
            view.removeViewFromParent()
            holder.container.addView(view)
            view.setSurfaceViewWH(itemWidth, itemHeight)
            view.setSpeakingUi(item.isSpeaking)
            view.setOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(v: android.view.View) {
                    // bindingAdapterPosition is read at tap time, so the event carries the
                    // holder's position then, not its position at bind time.
                    EventBus.getDefault().post(ShowBigViewEvent(item, holder.bindingAdapterPosition))
                }
            })
        }
    }
}
