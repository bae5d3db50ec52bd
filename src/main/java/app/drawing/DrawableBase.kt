package app.drawing

/**
 * Base of the objects that are drawn with vertex buffers (app.geometry).
 */
abstract class DrawableBase
