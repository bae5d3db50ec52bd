/*
 * Keeps a private mutable Int pos and a UserRelationshipTable bean from its constructor.
 */
package chat.state

import com.pelnono.imdb.db.table.UserRelationshipTable

class RelationshipEntry(private var pos: Int, private var bean: UserRelationshipTable)
