/*
 * Serializable record pairing a user id with an integer add time.
 */
package com.pelnono.work.zenrezo.model.entity.base

import java.io.Serializable

class BlockRecordsBean : Serializable {
    /**
     * addTime : 1610523787
     */
    var addTime: Int = 0
    var userId: Int = 0
}
