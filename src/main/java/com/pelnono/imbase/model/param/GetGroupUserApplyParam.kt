package com.pelnono.imbase.model.param

/**
 * Body of the page request for a group's join applications; status 0 pending.
 */
class GetGroupUserApplyParam {
    var status: Int = 0
    var pageNum: Int = 1
    var pageSize: Int = 20
}
