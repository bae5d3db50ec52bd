package zenrezo.state

/**
 * 资源是否可编辑的状态封装。
 */
class ResourceEditableState {
    // 是否可编辑。
    var editable: Boolean = false
}
