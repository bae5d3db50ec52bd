/*
 * Lays out a text view and a TriangleView side by side in a horizontal LinearLayout, building both
 * in code. Every constructor runs initView, which adds the children and then calls initData to
 * apply the attributes to them. initData dereferences both children with !!, so they must exist
 * before it runs. After construction, only setText changes anything.
 */
package com.pelnono.base.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue.COMPLEX_UNIT_PX
import android.view.Gravity
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.pelnono.base.R

class TriangleTextView : LinearLayout {

    private var textView: AppCompatTextView? = null
    private var triangleView: TriangleView? = null
    /**
     * The default for both the text color and the triangle color when those attributes are absent.
     */
    private val color: Int = Color.WHITE
    /**
     * These zero fields serve only as attribute defaults, so a missing triangleWidth or
     * triangleHeight gives 0 by 0 layout params.
     */
    private var padding = 0
    private var tSize: Int = 0
    private var width_: Int = 0
    private var height_: Int = 0

    /**
     * A view built in code gets the same children, with every attribute at its default.
     */
    constructor(context: Context) : super(context) {
        initView(context, null)
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context, attrs)
    }

    private fun initData(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TriangleTextView)
        val text = typedArray.getString(R.styleable.TriangleTextView_text)
        // getDimension returns a float that toInt truncates, so 10.7px becomes 10. The text size
        // instead uses getDimensionPixelSize, which rounds.
        val width = typedArray.getDimension(R.styleable.TriangleTextView_triangleWidth, width_.toFloat()).toInt()
        val height = typedArray.getDimension(R.styleable.TriangleTextView_triangleHeight, height_.toFloat()).toInt()
        val textColor = typedArray.getColor(R.styleable.TriangleTextView_triangleTextColor, color)
        val bgColor = typedArray.getColor(R.styleable.TriangleTextView_triangleBg, color)
        val pd = typedArray.getDimension(R.styleable.TriangleTextView_drawablePadding, padding.toFloat()).toInt()
        // The local shadows the field, so this.tSize supplies the default.
        val tSize = typedArray.getDimensionPixelSize(R.styleable.TriangleTextView_triangleTextSize, this.tSize).toFloat()
        typedArray.recycle()
        val lp = LayoutParams(width, height).also {
            it.gravity = Gravity.CENTER_VERTICAL
            // The margin sets the gap between the text and the triangle.
            it.leftMargin = pd
        }
        textView!!.apply {
            this.text = text
            setTextColor(textColor)
            setTextSize(COMPLEX_UNIT_PX, tSize)
        }
        triangleView!!.apply {
            layoutParams = lp
            setColor(bgColor)
        }
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        orientation = HORIZONTAL
        textView = AppCompatTextView(context).also {
            it.gravity = Gravity.CENTER_VERTICAL
        }
        triangleView = TriangleView(context)
        addView(textView)
        addView(triangleView)
        initData(context, attrs)
    }

    /**
     * Sets the text to be displayed.
     *
     * @param text The text to be displayed.
     */
    fun setText(text: String?) {
        textView!!.text = text
        // Redraws after the text changes.
        invalidate()
    }
}
