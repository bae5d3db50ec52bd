/*
 * Draws a vertical letter index strip on one side of the view and, while a finger is on the strip,
 * a large rounded badge with the touched letter. onTouchEvent only stores the touch y and
 * invalidates. onDraw keeps the canvas, drawView turns that y into a letter index, and drawLetters
 * draws the badge, reporting the letter, and then the strip. The strip geometry is computed in
 * drawInit during drawing, so touch tests and index lookup use values from the previous frame.
 */
package com.pelnono.base.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.pelnono.base.R
import com.pelnono.base.extensions.getAttrColor

/**
 *<pre>
 *    desc   :  自定义侧边栏控件
 *</pre>
 */

class SideBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    AppCompatTextView(context, attrs, defStyleAttr) {

    private lateinit var textPaint: Paint
    private lateinit var textBgPaint: Paint
    private var lettersHeight: Int = 0
    private var screenWidth : Int = 0
    private var topOffset : Int = 0
    private var letters = arrayOf("")
    /**
     * Touch y of the current finger position; 0 means no selection, so a touch at exactly y = 0
     * selects nothing.
     */
    private var eventDy = 0f
    /**
     * Only valid inside onDraw, and drawIng and drawInit draw on it, so calling them before the
     * first draw throws because the field is unset.
     */
    private lateinit var canvas: Canvas
    private lateinit var bigTextBgPaint: Paint
    /**
     * Big letter size is textSize × (2 + scaleSize), so the default of 1 gives three times the
     * strip text size.
     */
    private var scaleSize = 1 //默认放大一号
    private lateinit var bigTextPaint: Paint
    /**
     * Set on each drawInit to the text paint's line height (descent − ascent); it sizes the strip
     * background and the touch band.
     */
    var singleTextSize = 0f
    private var isShowBg = true
    private var isShowRight = true

    init {
        init(attrs)
    }

    /**
     * 初始化
     */
    private fun init(attrs: AttributeSet?) {
        attrs?.let {
            val ta = context.obtainStyledAttributes(it, R.styleable.SideBar)
            isShowBg = ta.getBoolean(R.styleable.SideBar_isShowBg, true)
            isShowRight = ta.getBoolean(R.styleable.SideBar_isShowRight, isShowRight)
            ta.recycle()
        }

        val textColor = R.styleable.app_color_attrs_subTextColor
        val bgColor = R.color.color_white_6
        textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
            .apply {
                color = context.getAttrColor(textColor)
                // The paints copy the view's text size once here; only setScaleSize later
                // recomputes bigTextPaint from the current text size.
                textSize = this@SideBar.textSize
                textAlign = Paint.Align.CENTER
            }

        textBgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, bgColor)
            textSize = this@SideBar.textSize
            textAlign = Paint.Align.LEFT
        }

        bigTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = context.getAttrColor(textColor)
            textSize = this@SideBar.textSize * (2 + scaleSize)
            textAlign = Paint.Align.CENTER
        }

        bigTextBgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, bgColor)
        }
    }

    fun setDataResource(data: Array<String>?) {
        letters = data ?: arrayOf("")
        invalidate()
    }

    fun setScaleSize(scale: Int) {
        scaleSize = scale
        bigTextPaint.textSize = this@SideBar.textSize * (2 + scaleSize)
        invalidate()
    }

    private fun drawLetters(touchIndex: Int) {
        if (touchIndex == -1) {
            drawInit() //无选中元素时，只绘制右侧侧索引条。
        } else {
            drawIng(touchIndex)
            drawInit()
        }
    }

    /**
     * 已绘制范围内移动，绘制右侧区域和大的字符
     */
    fun drawIng(i: Int) {
        // The callback fires on every redraw while a letter is selected, so the same letter can be
        // reported many times during one touch.
        callBack?.onSelectStr(i, letters[i])
        // A 200 px wide badge centered horizontally, spanning 130 px above to 40 px below the
        // vertical center, where the letter's baseline sits.
        val bigTextRange =
            RectF(
                (width / 2 - 100).toFloat(), (height / 2 - 130).toFloat(),
                (width / 2 + 100).toFloat(), (height / 2 + 40).toFloat()
            )
        canvas.drawRoundRect(bigTextRange, 30f, 30f, bigTextBgPaint)
        canvas.drawText(
            letters[i],
            (width / 2).toFloat(),
            (height / 2).toFloat(),
            bigTextPaint
        )
    }

    /**
     * 绘制侧边的字母索引条
     */
    fun drawInit() {
        screenWidth = measuredWidth
        val vh = measuredHeight
        //获取文字的高度信息
        val fmi = textPaint.fontMetrics
        singleTextSize = fmi.descent-fmi.ascent
        lettersHeight = vh / 29
        // Rows are height / 29 with integer division, and topOffset is the first baseline; e.g.
        // 580 px, 20 px rows and 26 letters give (580 − 520) / 2 + 20 = 50, so baselines run 50 to
        // 550.
        topOffset = ((vh - lettersHeight * letters.size) / 2 + lettersHeight) //使绘制的侧边栏，居中显示
        if (isShowBg) {
            val textRange =
                RectF(
                    (screenWidth - singleTextSize - 5),
                    (topOffset - 60).toFloat(),
                    (screenWidth - 5).toFloat(),
                    ((topOffset + letters.size * lettersHeight - 20).toFloat())
                )
            canvas.drawRoundRect(textRange, 40f, 40f, textBgPaint)
        }
        for (i in letters.indices) {
            val y = (topOffset + i * lettersHeight).toFloat() // 确定每个字母绘制的位置
            canvas.drawText(letters[i], getDrawTextStartX(), y, textPaint)
        }
    }

    override fun onDraw(canvas: Canvas) {
        this.canvas = canvas
        drawView(eventDy)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                return if (isRepaint(event.x)) {
                    eventDy = event.y
                    invalidate()
                    true
                } else {
                    eventDy = 0f
                    invalidate()
                    // Returning false on ACTION_DOWN outside the strip means this view gets no
                    // further events of that gesture.
                    false
                }
            }
            MotionEvent.ACTION_UP -> {
                return if (isRepaint(event.x)) {
                   eventDy = 0f
                    invalidate()
                    true
                } else {
                    super.onTouchEvent(event)
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                eventDy = 0f
                invalidate()
                return true
            }
            else -> return super.onTouchEvent(event)
        }
    }

    /**
     * 在有效绘制范围内调用重绘
     */
    private fun isRepaint(startX: Float): Boolean {
        // Right-side example: measured width 100, paddingRight 10 and singleTextSize 30 give a
        // start x of 90, so touches with x > 50 count as on the strip.
        return if (isShowRight) {
            //右侧固定绘制宽度为 ：10 + 文字宽，位置为：getWidth() - getPaddingRight()为横起点，
            getDrawTextStartX() - singleTextSize - 10 < startX
        } else {
            //左侧固定绘制宽度为 ：10 + 文字宽，位置为：getPaddingLeft()为横起点，
            getDrawTextStartX() + singleTextSize + 10 > startX
        }
    }

    private fun getDrawTextStartX(): Float {
        return if (isShowRight) {
            (screenWidth - paddingRight).toFloat()
        } else {
            paddingLeft.toFloat()
        }
    }

    private var callBack: ISideBarSelectCallBack? = null

    /**
     * 设置字母被点击之后的回调
     */
    fun setOnStrSelectCallBack(callBack: ISideBarSelectCallBack?) {
        this.callBack = callBack
    }

    private var letterDialog: TextView? = null

    /** The view that shows the letter being touched. */
    fun setDialog(dialog: TextView?) {
        letterDialog = dialog
    }

    /** Calls listener with each letter touched, shown in the dialog view too. */
    fun setOnTouchItemListener(listener: (String) -> Unit) = setOnStrSelectCallBack(object : ISideBarSelectCallBack {
        override fun onSelectStr(index: Int, selectStr: String) {
            letterDialog?.text = selectStr
            listener(selectStr)
        }
    })

    interface ISideBarSelectCallBack { //提供了一个被点击之后的Callback
         fun onSelectStr(index: Int, selectStr: String)
    }

    private fun drawView(eventDy:Float) {
        //根据触摸的y坐标找出选中的字母
        var touchIndex = -1
        if (eventDy != 0f) {
            for (i in letters.indices) {
                val minY =
                    (topOffset + (i * lettersHeight).toFloat() - lettersHeight)
                val maxY =
                    (topOffset + ((letters.size - 1) * lettersHeight).toFloat())
                // minY is one row above letter i's baseline and maxY is the last baseline, so the
                // loop keeps the largest matching i; e.g. topOffset 50, 20 px rows, 26 letters: y
                // 75 matches i = 0 to 2 and selects 2, while y of 550 or more selects nothing.
                if (i != 0 && eventDy >= minY && eventDy < maxY) {

                    touchIndex = i
                }
                if (i == 0 && eventDy >= minY && eventDy < maxY) {
                    touchIndex = i
                }
            }
        }
        // An index of -1 draws only the strip; otherwise the badge is drawn first and the strip is
        // painted over it.
        drawLetters(touchIndex)
    }


}
