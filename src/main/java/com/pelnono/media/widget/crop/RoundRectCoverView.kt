/*
 * Draws a translucent cover over the whole view with a clear rounded-rectangle hole, inset by the
 * mask paddings. An opaque rounded rectangle is drawn first. The cover colour is then filled over
 * the whole view with SRC_OUT, which keeps the source only where the destination is empty, so the
 * rectangle area ends up transparent.
 */
package com.pelnono.media.widget.crop

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.pelnono.media.R

class RoundRectCoverView(context: Context, attributeSet: AttributeSet) :
    View(context, attributeSet) {

    private var leftPadding = 0
    private var rightPadding = 0
    private var topPadding = 0
    private var bottomPadding = 0

    private var paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        // This gives the view its own offscreen bitmap, so SRC_OUT blends with this view's
        // rectangle rather than with the content beneath it.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    /**
     * Corner radius in pixels, used for both x and y. mCoverColor holds a colour resource id that
     * is resolved at each draw.
     */
    private var mRoundCorner: Int = 10
    private var mCoverColor = R.color.color_window_bg

    private val porterDuffXfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)

    @SuppressLint("ResourceAsColor")
    override fun onDraw(canvas: Canvas) {
        // Only alpha matters under SRC_OUT, so any opaque colour would cut the hole.
        paint.color = Color.BLACK
        canvas.drawRoundRect(
            leftPadding.toFloat(),
            topPadding.toFloat(),
            width.toFloat() - rightPadding,
            height.toFloat() - bottomPadding,
            mRoundCorner.toFloat(),
            mRoundCorner.toFloat(),
            paint
        )

        paint.color = ContextCompat.getColor(context, mCoverColor)
        // Set after the colour, because assigning the colour also replaces the alpha. 130 of 255
        // is about half opacity.
        paint.alpha = 130
        paint.xfermode = porterDuffXfermode

        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)

        // The paint is reused, so the next draw's rectangle must use the default blending.
        paint.xfermode = null
    }

    /**
     * Insets from each edge. For example, with width 1000, left 50 and right 50, the hole spans x
     * 50 to 950. The change shows at the next draw.
     */
    fun setMaskSize(left: Int, top: Int, right: Int, bottom: Int) {
        leftPadding = left
        topPadding = top
        rightPadding = right
        bottomPadding = bottom
    }
}
