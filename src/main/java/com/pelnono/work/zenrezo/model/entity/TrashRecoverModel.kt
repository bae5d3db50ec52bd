/*
 * Holds the outcome fields of one trash recovery, all defaulting to false or null.
 */
package com.pelnono.work.zenrezo.model.entity

class TrashRecoverModel {

    var isMoveMaster: Boolean = false
    var newPath: String? = null
    var rid: String? = null
    var isSuccess: Boolean = false

}
