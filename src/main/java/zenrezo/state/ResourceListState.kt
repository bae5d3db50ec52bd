package zenrezo.state

import com.pelnono.work.zenrezo.db.table.ResourceTable

/**
 * 资源列表相关的临时状态。
 */
class ResourceListState {
    // 资源列表。
    var resources: ArrayList<ResourceTable> = arrayListOf()
    // 当前被操作的资源。
    var selectedResource: ResourceTable? = null
    // 当前位置。
    var position: Int = 0
}
