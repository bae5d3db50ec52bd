package com.pelnono.base.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import androidx.annotation.IntDef
import com.pelnono.base.R
import kotlin.jvm.JvmOverloads

/**
 * Draws a filled triangle spanning the view's laid-out width and height.
 */
class TriangleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    /**
     * Raw pixels, not dp.
     */
    private val DEFAULT_WIDTH = 48
    private val DEFAULT_HEIGHT = 24
    private var color = 0
    private var mode = 0
    private var paint: Paint? = null
    private var path: Path? = null
    private var width_ = 0
    private var height_ = 0

    private fun drawTriangle(canvas: Canvas) {
        path?.let {
            // Start from an empty path so earlier shapes are not drawn again
            it.reset()
            // INVERTED at 48×24 gives the points (0,0), (48,0), (24,24). Any other mode value
            // takes the upright branch.
            if (mode == INVERTED)
                it.moveTo(0f, 0f).also { _ ->
                    it.lineTo(width.toFloat(), 0f)
                    // 2.toFloat() binds first, so this is float division. A width of 49 gives
                    // 24.5.
                    it.lineTo(width / 2.toFloat(), height.toFloat())
                }
            else it.moveTo(width / 2.toFloat(), 0f).also { _ ->
                it.lineTo(0f, height.toFloat())
                it.lineTo(width.toFloat(), height.toFloat())
            }
            it.close()
            canvas.drawPath(it, paint!!)
        }
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TriangleView)
        color = typedArray.getColor(R.styleable.TriangleView_tlv_color, Color.BLACK)
        mode = typedArray.getInt(R.styleable.TriangleView_tlv_mode, INVERTED)
        typedArray.recycle()
        paint = Paint().also {
            it.color = color
            it.isAntiAlias = true
            it.style = Paint.Style.FILL
        }
        path = Path()
    }

    private fun measureSize(measureSpec: Int, defaultSize: Int): Int {
        val result: Int
        val specMode = MeasureSpec.getMode(measureSpec)
        val specSize = MeasureSpec.getSize(measureSpec)
        result = when (specMode) {
            MeasureSpec.EXACTLY ->
                //Set to a fixed size, for example: 200 DP or fill_parent
                specSize
            MeasureSpec.AT_MOST ->
                //wrap_content: the default size, but no larger than the available size
                Math.min(specSize, defaultSize)
            MeasureSpec.UNSPECIFIED ->
                defaultSize
            else -> 0
        }
        return result
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawTriangle(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The size super records is replaced by setMeasuredDimension below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        width_ = measureSize(widthMeasureSpec, DEFAULT_WIDTH)
        height_ = measureSize(heightMeasureSpec, DEFAULT_HEIGHT)
        setMeasuredDimension(width_, height_)
    }

    /**
     * @param color sets the color of the triangle.
     */
    fun setColor(color: Int) {
        this.color = color
        paint!!.color = color
        invalidate()
    }

    /**
     * @param mode sets the triangle mode.
     */
    fun setMode(@ShapeMode mode: Int) {
        this.mode = mode
        // The shape changes but the size does not, so a redraw is enough.
        invalidate()
    }

    /**
     * The triangle shape will define the shape of the triangle in terms of its orientation.
     */
    @IntDef(INVERTED, REGULAR)
    @Retention(AnnotationRetention.SOURCE)
    annotation class ShapeMode

    companion object {
        /**
         * Inverted (shaped like `∇`) triangle.
         */
        const val INVERTED = 0

        /**
         * Right-side up (shaped like `∆`) triangle.
         */
        const val REGULAR = 1
    }

    /**
     * Kept after the property declarations. Their initializers run in textual order, so placed
     * earlier, paint and path would be reset to null.
     */
    init {
        init(context, attrs)
    }
}
