/*
 * Carries one GroupTable as a read-only property set at construction.
 */
package chat.state

import com.pelnono.imdb.db.table.GroupTable

class GroupHolder(val groupTable: GroupTable)
