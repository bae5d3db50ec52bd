/*
 * Groups a share record with its list of resource rows and two integer fields; resources starts
 * empty, not null.
 */
package com.pelnono.work.zenrezo.model.entity

import com.pelnono.work.zenrezo.db.table.ResourceTable
import java.io.Serializable

class ShareDetailModel : Serializable {
    var batch: Int = 0
    var shared: ZenreZoShareModel? = null
    var resources: ArrayList<ResourceTable> = arrayListOf()
    var shareInfo: Int = 0
}
