/*
 * Holds one MapShare in a lateinit var that must be set before it is read.
 */
package chat.state

import com.pelnono.imdb.db.model.MapShare

class MapShareBox {
    lateinit var share: MapShare
}
