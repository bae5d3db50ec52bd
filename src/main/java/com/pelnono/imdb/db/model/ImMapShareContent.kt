/*
 * A serializable latitude/longitude pair, both 0.0 until set.
 */
package com.pelnono.imdb.db.model

import java.io.Serializable

/**
 * A shared position.
 */
class ImMapShareContent : Serializable {
    var latitude: Double = 0.0
    var longitude: Double = 0.0
}
