package com.pelnono.imbase.kurento.widget

import android.content.Context
import android.widget.LinearLayout
import com.pelnono.base.extensions.removeViewFromParent
import com.pelnono.imbase.kurento.model.entity.RoomJoinSurfaceViewEntity

/** The floating call window: the members' video views stacked in one column, sharing its height. */
class FloatingView(context: Context) : LinearLayout(context) {
    private val list = ArrayList<RoomJoinSurfaceViewEntity>()

    init {
        orientation = VERTICAL
    }

    fun setData(data: ArrayList<RoomJoinSurfaceViewEntity>) {
        list.clear()
        list.addAll(data)
        rebuild()
    }

    /** The members changed: the window shows [data] instead. */
    fun notifyAdd(data: ArrayList<RoomJoinSurfaceViewEntity>) = setData(data)

    /** One member's entry changed; nothing happens when the member is not shown. */
    fun notifyItem(userId: Long, entity: RoomJoinSurfaceViewEntity) {
        val index = list.indexOfFirst { it.userId == userId }
        if (index >= 0) {
            list[index] = entity
            rebuild()
        }
    }

    fun removeItem(userId: Long) {
        if (list.removeAll { it.userId == userId }) rebuild()
    }

    fun getItem(userId: Long): RoomJoinSurfaceViewEntity? = list.firstOrNull { it.userId == userId }

    fun getListSize(): Int = list.size

    fun isNullOrEmpty(): Boolean = list.isEmpty()

    /** Gives the video views back: the window holds none afterwards. */
    fun removeView() = removeAllViews()

    /** Each video view takes an equal share of the window's height. */
    fun setSurfaceViewWH() {
        for (i in 0 until childCount) {
            getChildAt(i).layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f)
        }
    }

    private fun rebuild() {
        removeAllViews()
        list.forEach { entity ->
            entity.surfaceView?.let {
                it.removeViewFromParent()
                addView(it, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
            }
        }
    }
}
