/*
 * Holds a replaceable mutable list of AtUserEntity items, empty at first.
 */
package chat.state

import com.pelnono.imdb.db.entity.AtUserEntity

class AtUserHolder {
    var atUsers: ArrayList<AtUserEntity> = ArrayList()
}
