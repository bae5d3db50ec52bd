/*
 * Generic callback that accepts or rejects one item, passing the item and its position.
 */
package app.call

interface ItemDecisionListener<T> {
    /**
     * 同意
     */
    fun agreeFn(item: T, position: Int)

    /**
     * 拒绝
     */
    fun rejectFn(item: T, position: Int)
}
