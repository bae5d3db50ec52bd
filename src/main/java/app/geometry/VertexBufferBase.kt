/*
 * Serves as the base for drawables backed by a FloatBuffer. It derives vertex count and byte
 * stride from componentCount and keeps a cloned DrawingDefaults.DEFAULT_VALUES.
 */
package app.geometry

import java.nio.FloatBuffer
import app.drawing.DrawableBase
import app.drawing.DrawingDefaults

open abstract class VertexBufferBase : DrawableBase() {

    private val defaults=DrawingDefaults.DEFAULT_VALUES.clone()
    open fun vertexCount(): Int {
       // Uses the buffer's limit and ignores its position; a limit of 10 with 2 components gives
       // 5.
       return buffer().limit() / componentCount()
    }
    fun getOffset()=0
    fun getDefaults()=defaults
    /**
     * 每个顶点的字节跨度：componentCount 个 float，每个 4 字节
     */
    open fun byteStride(): Int {
        return componentCount()*4
    }
    abstract fun componentCount(): Int

    abstract fun buffer(): FloatBuffer
    abstract  fun bind()

}
