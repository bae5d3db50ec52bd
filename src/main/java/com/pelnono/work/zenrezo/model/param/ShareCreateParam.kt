package com.pelnono.work.zenrezo.model.param

import com.google.gson.annotations.Expose

/**
 * <p>描述：分享创建传递参数实体类</p>
 */
class ShareCreateParam {
    /**
     * resourceId : adf
     * prId : string
     * title : aaa
     * icon : aaa
     * password : string
     * endtime : 12345
     * times : 1234
     * userName : string
     * resources : [{"resourceId":"aaa","isDir":false}]
     */
    @Expose
    var ownerId: Long = 0

    @Expose
    var resourceId: String? = null

    @Expose
    var prId: String? = null

    @Expose
    var title: String? = null

    @Expose
    var icon: String? = null

    @Expose
    var password: String? = null

    /**
     * endtime and times are primitives, so unset values are sent as 0 rather than omitted.
     */
    @Expose
    var endtime: Long = 0

    @Expose
    var times: Long = 0

    @Expose
    var userName: String? = null

    /**
     * Each entry is a ShareResBean holding only resourceId and isDir.
     */
    @Expose
    var resources: List<ShareResBean> = ArrayList()

}
