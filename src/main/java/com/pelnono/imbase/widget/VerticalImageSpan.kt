/*
 * Draws a bitmap inline with text, centred on its line: getSize reserves the width and stretches
 * the line's metrics to fit the image, and draw then centres the image between the line's top and
 * bottom.
 */
package com.pelnono.imbase.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ImageSpan

/** An image span centred on the text line, with space left and right of the image. */
class VerticalImageSpan(context: Context, bitmap: Bitmap, private val marginLeft: Int, private val marginRight: Int) :
    ImageSpan(context, bitmap) {

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val rect = drawable.bounds
        if (fm != null) {
            val fontFm = paint.fontMetricsInt
            val fontHeight = fontFm.descent - fontFm.ascent
            // With ascent -30, descent 10 and a 20-pixel image, fontHeight is 40 and top is -30 +
            // 10 = -20, so the image lies inside the font and the metrics stay as they are.
            val top = fontFm.ascent + (fontHeight - rect.height()) / 2
            fm.ascent = minOf(fontFm.ascent, top)
            fm.top = fm.ascent
            fm.descent = maxOf(fontFm.descent, top + rect.height())
            fm.bottom = fm.descent
        }
        return marginLeft + rect.right + marginRight
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val d = drawable
        canvas.save()
        val transY = top + (bottom - top - d.bounds.height()) / 2
        canvas.translate(x + marginLeft, transY.toFloat())
        d.draw(canvas)
        canvas.restore()
    }
}
