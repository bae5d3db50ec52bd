/*
 * Carries one recycle bin entry as a mutable, Java-serializable bean. Each field defaults to zero,
 * false or null, so any value that is not filled in keeps that default.
 */
package com.pelnono.work.zenrezo.model.entity

import java.io.Serializable

class RecycleBinModel : Serializable {

    var filesCount: Long = 0

    var recycleId: String? = null

    var mimeType: String? = null

    var path: String? = null

    var ownerId: Long = 0

    var delDateLine: Long = 0

    var isPrivate: Boolean = false

    var folderCount: Long = 0

    var isCheck: Boolean = false

    var spaceId: String? = null

    var rid: String? = null

    var icon: String? = null

    var size: Long = 0

    var mime: String? = null

    var isSoftDeleted: Boolean = false

    var resourceName: String? = null

    var deleteUserId: Long = 0

    var scopeId: String? = null

    var uploadUserId: Long = 0

    var id: String? = null

    var isDir: Boolean = false


}
