/*
 * A callback pair: toVideoChat with a type and an entity, and notifyRemove.
 */
package app.shortnum

import com.pelnono.imdb.db.entity.SetShortNumbEntity

interface SetShortNumbListener {
    fun toVideoChat(
        landeLorType: Int,
        item: SetShortNumbEntity
    )

    fun notifyRemove()
}
