/*
 * Draws a close button: an optional filled background (a circle or a rectangle) with an "X" made
 * of two diagonal lines drawn on top. The init block reads the styled attributes into public
 * fields and creates one anti-aliased Paint. onDraw reuses that Paint for both layers, switching
 * it from fill to stroke between them.
 */
package com.pelnono.base.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import com.pelnono.base.R

/**
 *
 * @Description:     仿iOS关闭按钮
 */
class CloseView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        View(context, attrs, defStyleAttr) {

    /**
     * Created by init(). onDraw reassigns its color and style before each layer, so the background
     * settings never carry over into the cross.
     */
    var mPaint: Paint? = null

    var color: Int = 0
    var cv_background_color: Int = 0
    var strokeWidth: Int = 0
    /**
     * 0 draws a circle and 1 draws a rectangle. Any other value skips the background, leaving only
     * the cross.
     */
    var shape: Int = 0


    init {
        // This is 2dp converted to pixels, for example 6px on a density-3 screen. It is used only
        // when cv_stroke_width is not set.
        val defaultStrokeWidth: Int = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 2f,
                context.resources.displayMetrics
        ).toInt()

        val array = context.obtainStyledAttributes(attrs, R.styleable.CloseView)
        color = array.getColor(R.styleable.CloseView_cv_color, Color.WHITE)
        cv_background_color = array.getColor(R.styleable.CloseView_cv_background_color, Color.TRANSPARENT)
        strokeWidth = array.getDimensionPixelSize(R.styleable.CloseView_cv_stroke_width, defaultStrokeWidth)
        shape = array.getInt(R.styleable.CloseView_cv_shape, 0)

        // Called after all attribute reads, because the TypedArray must not be accessed once
        // recycled.
        array.recycle()
        init()
    }

    private fun init() {
        mPaint = Paint()
        mPaint!!.isAntiAlias = true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val width = width
        val height = height

        //绘制背景
        mPaint!!.color = cv_background_color
        mPaint!!.style = Paint.Style.FILL
        when (shape) {
            0 -> {
                // The radius is half the shorter side, so a 100x60 view gets a circle of radius 30
                // centered at (50,30).
                canvas.drawCircle(
                        width / 2f, height / 2f,
                        (if (width > height) height / 2f else width / 2f).toFloat(),
                        mPaint!!
                )
            }
            1 -> {
                canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), mPaint!!)
            }
        }

        //绘制 叉叉
        mPaint!!.color = color
        mPaint!!.style = Paint.Style.STROKE
        mPaint!!.strokeWidth = strokeWidth.toFloat()

        // Both diagonals run corner to corner of the padded area, so padding sets how large the
        // cross is within the background.
        canvas.drawLine(
                paddingLeft.toFloat(),
                paddingTop.toFloat(),
                width.toFloat() - paddingRight,
                height.toFloat() - paddingBottom,
                mPaint!!
        )
        canvas.drawLine(
                width.toFloat() - paddingRight,
                paddingTop.toFloat(),
                paddingLeft.toFloat(),
                height.toFloat() - paddingBottom,
                mPaint!!
        )
    }

}
