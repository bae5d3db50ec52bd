/*
 * Supplies a new, empty mutable list of UserRelationshipTable entries on each call.
 */
package app.login

import com.pelnono.imdb.db.table.UserRelationshipTable

class RelationshipListFactory {

    fun createRelationshipList(): ArrayList<UserRelationshipTable> {
        return ArrayList()
    }
}
