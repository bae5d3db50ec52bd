package com.pelnono.device.model.entity

import com.pelnono.imdb.db.entity.SetShortNumbEntity
import java.io.Serializable

/**
 * 短号列表: an internal line's short numbers (im/InternalLine/{groupid}/ShortNumbList), one for
 * each member that holds a number in it.
 */
class GetShortNumbs : Serializable {
    var members: ArrayList<SetShortNumbEntity>? = null
}
