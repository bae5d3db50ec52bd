/*
 * Sorts group users by role in descending order, with higher role values first.
 */
package app.sort

import com.pelnono.imdb.db.entity.GroupUser

class GroupRoleComparator : Comparator<GroupUser> {
    override fun compare(lhs: GroupUser, rhs: GroupUser): Int {
        return if (lhs.role > rhs.role) -1 else if (lhs.role < rhs.role) 1 else 0
    }
}
