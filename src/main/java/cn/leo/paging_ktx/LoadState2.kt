/*
 * Load outcomes: in progress, success telling whether more data exists, or failure.
 */
package cn.leo.paging_ktx

sealed class LoadState2 {
    object Loading : LoadState2()
    class Success(
        /**
         * 是否是不需要更多数据
         */
        val noMoreData: Boolean
    ) : LoadState2()

    object Failure : LoadState2()
}
