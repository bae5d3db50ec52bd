/*
 * Shows a row of small square views and moves the selected background from one square to another.
 * initIndicator builds the squares and must run before playByStartPointToNext, which reads the
 * list it fills. The size and the gap are given in dp and converted to pixels once, in init.
 */
package com.pelnono.imbase.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.pelnono.base.utils.ScreenUtils
import com.pelnono.imbase.R

/**
 * 矩形指示器
 */
class IndicatorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {
    private lateinit var mImageViews: ArrayList<View>
    /**
     * In dp. The init block reads these and runs after them because it is declared later.
     */
    private val size = 8
    private val marginSize = 15
    private val pointSize: Int
    private val marginLeft: Int
    fun initIndicator(count: Int) {
        // Each call drops the old squares. The first square starts selected, and a count of 0
        // leaves the row empty.
        mImageViews = ArrayList()
        removeAllViews()
        for (i in 0 until count) {
            val imageView = View(context)
            val layoutParams = LayoutParams(pointSize, pointSize)
            if (i != 0) {
                layoutParams.leftMargin = marginLeft
            }
            imageView.layoutParams = layoutParams
            if (i == 0) {
                imageView.setBackgroundResource(R.drawable.bg_square_select)
            } else {
                imageView.setBackgroundResource(R.drawable.bg_square_unselect)
            }
            mImageViews.add(imageView)
            addView(imageView)
        }
    }

    /**
     * 选中状态从startPosition切换到nextPosition
     *
     * @param startPosition 当前选中位置
     * @param nextPosition 下一个选中位置
     */
    fun playByStartPointToNext(startPosition: Int, nextPosition: Int) {
        var startPosition = startPosition
        var nextPosition = nextPosition
        // A negative position falls back to 0. A position at or above the count throws
        // IndexOutOfBoundsException.
        startPosition = startPosition.coerceAtLeast(0)
        nextPosition = nextPosition.coerceAtLeast(0)
        val currentView = mImageViews[startPosition]
        val nextVIew = mImageViews[nextPosition]
        // Unselecting runs first, so equal positions leave that square selected.
        currentView.setBackgroundResource(R.drawable.bg_square_unselect)
        nextVIew.setBackgroundResource(R.drawable.bg_square_select)
    }

    init {
        pointSize = ScreenUtils.dip2px(context, size)
        marginLeft = ScreenUtils.dip2px(context, marginSize)
    }
}
