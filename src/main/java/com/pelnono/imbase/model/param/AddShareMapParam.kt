/*
 * Request body for adding a shared map. Every field is @Expose, and content nests a whole
 * ImMapShareContent object. Under Gson's default naming, the lowercase field names groupid and
 * userid become the JSON keys unchanged.
 */
package com.pelnono.imbase.model.param

import com.google.gson.annotations.Expose
import com.pelnono.imdb.db.model.ImMapShareContent

/**----------------------------------------------------
 * 添加共享地图请求实体
 *-----------------------------------------------------*/
class AddShareMapParam {
    @Expose
    var name: String? = null

    @Expose
    var avatar: String? = null

    @Expose
    var content: ImMapShareContent? = null

    @Expose
    var groupid: Long = 0

    @Expose
    var token: String? = null

    @Expose
    var userid: Long = 0
}
