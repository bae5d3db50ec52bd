/*
 * Finds the list row at a given position, highlights it, schedules a delayed background reset, and
 * scrolls the list by an offset derived from that row. The position, row view, row y and row
 * height are held in shared Ref holders, so the caller sets the position beforehand and can read
 * the other values back after invocation.
 */
package com.pelnono.imbase.ui.activity

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import com.pelnono.base.extensions.dp2px
import com.pelnono.imbase.R
import kotlin.jvm.internal.Ref

/**
 * 滚动到指定位置 将该项置于中央
 * @param position 当前返回的位置
 */
internal class ChatActivityScrollToMid(
    private val childAt: Ref.ObjectRef<View?>,
    private val activity: ChatActivity,
    private val position: Ref.IntRef,
    private val changeDy: Ref.FloatRef, private val childHeigt: Ref.IntRef,
    private val heigt: Int,
) : () -> Unit {

    /**
     * If the row is not currently laid out, findViewByPosition returns null and nothing is
     * highlighted or scrolled.
     */
    override fun invoke() {
        //找到需要置于中央的项
        childAt.element = activity.b.baseRecyclerView.layoutManager?.findViewByPosition(position.element)
        //计算滚动距离 使该项位于中间
        childAt.element?.let { childAtView ->
            changeDy.element = childAtView.y
            childHeigt.element = childAtView.height
            childAtView.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_white_10))
            //三秒后将其重新恢复为普通背景
            val handler = Handler(Looper.getMainLooper())
            // The Handler uses the main looper, so the delayed reset runs on the UI thread.
            handler.postDelayed(ChatActivity.SetBackGround(childAtView, activity),
                3000)
            childAtView.let {
                // The offset is row y minus (heigt minus row height), plus the toolbar height, or
                // 54dp when there is no toolbar. For example, y 800, heigt 1000, row height 200
                // and toolbar height 150 give 800 - 800 + 150 = 150 px.
                activity.b.baseRecyclerView.scrollBy(0, (changeDy.element - (heigt - childHeigt.element) + (activity.toolbar?.height
                    ?: dp2px(54))).toInt())
            }
        }
    }
}
