package app.drawing

object DrawingDefaults {
    /** Default value of a vertex attribute (x, y, z, w), as OpenGL ES gives an unset one. */
    @JvmField
    val DEFAULT_VALUES = floatArrayOf(0f, 0f, 0f, 1f)
}
