/*
 * Implementers supply four callbacks. toVideoChat and notifyToSetShortNumbExt take data, while
 * notifyRemove and notifyTransferManage take none.
 */
package app.shortnum

import com.pelnono.imbase.internal_line.model.event.ShortExtNumbEvent
import com.pelnono.imdb.db.entity.GetShortNumbExtEntity

interface ShortNumbExtListener {
    fun toVideoChat(
        landeLorType: Int,
        item: GetShortNumbExtEntity
    )

    fun notifyToSetShortNumbExt(
        shortExtNumbEvent: ShortExtNumbEvent
    )

    fun notifyRemove()

    fun notifyTransferManage()
}
