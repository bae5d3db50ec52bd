/*
 * Computes the axis-aligned bounds of two-component vertices held in a float buffer. It reads from
 * the buffer's current position to its limit, then rewinds it.
 */
package app.geometry

import android.graphics.RectF
import java.nio.Buffer
import kotlin.math.max
import kotlin.math.min

/**
 * 二维顶点缓冲区，可计算所有顶点的外接矩形
 */
abstract class BufferBounds : VertexBufferBase() {
    final override fun componentCount(): Int = 2

    fun computeBounds(rect: RectF) {
        // Each bound starts at the opposite extreme, so the first vertex replaces it; with an
        // empty buffer, rect receives these extreme values.
        var top = -Float.MAX_VALUE
        var left = Float.MAX_VALUE
        var right = -Float.MAX_VALUE
        var bottom = Float.MAX_VALUE

        var i = 0
        while (this.buffer().hasRemaining()) {
            val f = this.buffer().get()
            // Even indices are x and odd ones y. Points (1,5) and (3,2) give left 1, top 5, right
            // 3 and bottom 2.
            if (i % 2 == 0) {
                left = min(left, f)
                right = max(right, f)
            } else {
                top = max(top, f)
                bottom = min(bottom, f)
            }
            ++i
        }
        (buffer() as Buffer).rewind()
        // This indexed assignment calls RectF.set(left, top, right, bottom).
        rect[left, top, right] = bottom
    }
}
