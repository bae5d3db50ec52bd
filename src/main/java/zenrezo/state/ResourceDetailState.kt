package zenrezo.state

import com.pelnono.work.zenrezo.db.table.ResourceTable

/**
 * 单个资源及其选中状态。
 */
class ResourceDetailState {
    // 当前资源。
    lateinit var model: ResourceTable
    // 资源是否已被选中。
    var selected: Boolean = false
}
