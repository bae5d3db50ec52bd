/*
 * Bundles an OtherRemarkEntity with an Int position and a Long userId, all read-only.
 */
package chat.state

import com.pelnono.imdb.db.entity.OtherRemarkEntity

class RemarkRef(val remarkEntity: OtherRemarkEntity, val position: Int, val userId: Long)
