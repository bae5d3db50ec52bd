/*
 * Holds a private UserRelationshipTable: a newly built default one, or the table passed to the
 * second constructor.
 */
package chat.state

import com.pelnono.imdb.db.table.UserRelationshipTable

class RelationshipHolder {
    private var relationship = UserRelationshipTable()

    constructor()

    constructor(table: UserRelationshipTable) {
        this.relationship = table
    }
}
