/*
 * Bundles a ZenreZoModel, a WorkStoreSpaceModel and a list of ResourceTable rows; each starts
 * empty or default-constructed.
 */
package com.pelnono.work.zenrezo.model.entity

import com.pelnono.work.zenrezo.db.table.ResourceTable

class InitCompanyModel {

    var zenreZo: ZenreZoModel = ZenreZoModel()
    var storeSpace: WorkStoreSpaceModel = WorkStoreSpaceModel()
    var resources: ArrayList<ResourceTable> = ArrayList()

}
