package viewpager

/**
 * Told by ViewPagerLayoutManager when its first page is laid out, when a page is left (isNext: the
 * list moved on to a later page) and when a page settles (isBottomPage: it is the last one).
 */
interface OnViewPagerListener {
    fun onInitComplete()
    fun onPageRelease(isNext: Boolean, position: Int)
    fun onPageSelected(position: Int, isBottomPage: Boolean)
}
