package zenrezo.state

/**
 * 排序相关的临时状态。
 */
class ResourceSortState {
    // 当前排序方式。
    var sortType: Int = 0
    // 是否处于多选模式。
    var multiSelect: Boolean = false
}
