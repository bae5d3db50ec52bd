package com.pelnono.imbase.model.param

/**
 * Body of leaving (or dissolving) a group.
 */
class ExitGroupParam {
    var groupId: Long = 0
}
