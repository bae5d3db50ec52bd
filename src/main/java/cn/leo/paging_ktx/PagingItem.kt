package cn.leo.paging_ktx

/**
 * self item interface
 */
interface PagingItem
