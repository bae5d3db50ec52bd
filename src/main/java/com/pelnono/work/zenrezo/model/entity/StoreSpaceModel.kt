/*
 * Plain mutable holder for storage space figures such as capacity, quota and file and folder
 * counts. Unlike several sibling models, it does not implement Serializable.
 */
package com.pelnono.work.zenrezo.model.entity

class StoreSpaceModel {
    var sid: String? = null
    var id: String? = null
    var capacity: Long = 0
    var quota: Long = 0
    var rid: String? = null
    var createDate: Long = 0
    var filesCount: Long = 0
    var accessToken: String? = null
    var folderlevel: Int = 0
    var ownerId: Long = 0
    var folderCount: Long = 0
    var creatorId: Long = 0
    var type: Int = 0
    var updateDate: Long = 0
}
