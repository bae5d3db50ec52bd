/*
 * Creates direct FloatBuffers in native byte order for native consumers; one allocates an empty
 * buffer of a given float count, the others copy given floats into a buffer ready to read.
 */
package app.graphics.buffer

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

/**
 * @Description 分配FloatBuffer
 * @param [size]
 * @return [FloatBuffer]
 */
fun allocateFloatBuffer(size: Int): FloatBuffer {
    // Four bytes per float, so a size of 3 gives a 12-byte buffer holding 3 floats.
    return ByteBuffer.allocateDirect(size * 4)
            .order(ByteOrder.nativeOrder())
            .asFloatBuffer()
            .also {
                it.limit(it.capacity())
            }
}

/**
 * @param [elements]
 * @return [FloatBuffer]
 */
fun floatBufferOf(vararg elements: Float): FloatBuffer {
    return elements.toFloatBuffer()
}

/**
 * @Description 用于方便申明floatBuffer
 * @param [FloatArray]
 * @return [FloatBuffer]
 */
fun FloatArray.toFloatBuffer(): FloatBuffer {
    return ByteBuffer
            .allocateDirect(this.size * 4)
            .order(ByteOrder.nativeOrder())
            .asFloatBuffer()
            .put(this)
            .also {
                // put leaves the position after the last float; flip moves the limit there and the
                // position to 0, so readers see every element from the start.
                it.flip()
            }
}
