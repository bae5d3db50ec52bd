package zenrezo.state

/**
 * 资源是否可用的状态封装。
 */
class ResourceEnabledState {
    // 是否可用。
    var enabled: Boolean = false
}
