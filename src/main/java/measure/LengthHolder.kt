/*
 * Supplies a fixed length of 30 that subclasses inherit unchanged.
 */
package measure

open class LengthHolder {
    val length: Float by lazy { 30f }
}
