/*
 * Parameters for hiding several items from a source space in one call, with gdId, access token and
 * owner id.
 */
package com.pelnono.work.zenrezo.model.param

import com.google.gson.annotations.Expose

class BatchHideToPrivateSpaceParams {
    /**
     * gdId : id
     * accessToken : token
     * movingDatas : [{"rid":"rid1","path":"path1","isDir":false,"reName":"new name"},{"rid":"rid2","path":"path2","isDir":true}]
     * sourceSpaceId : Aaaa
     * ownerId : 12345
     */
    @Expose
    var gdId: String? = null

    @Expose
    var accessToken: String? = null

    @Expose
    var sourceSpaceId: String? = null

    @Expose
    var ownerId: Long = 0

    /**
     * Each entry gives one item's rid, path, directory flag and optional new name. The list starts
     * empty.
     */
    @Expose
    var movingDatas: ArrayList<MovingDataBean> = ArrayList()
}
