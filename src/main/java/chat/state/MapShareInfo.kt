/*
 * Mutable index, total and id that all start at zero, plus a lateinit MapShare.
 */
package chat.state

import com.pelnono.imdb.db.model.MapShare

class MapShareInfo {
    var index = 0
    var total = 0
    lateinit var share: MapShare
    var id: Long = 0
}
