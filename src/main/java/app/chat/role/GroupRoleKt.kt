/*
 * Small role predicates over group and membership entities: a creator match by user id, a null
 * check on role, and role-code comparisons in which 1 and 2 are the only codes tested.
 */
package app.chat.role

import com.pelnono.imdb.db.entity.GetShortNumbExtEntity
import com.pelnono.imdb.db.entity.SetShortNumbEntity
import com.pelnono.imdb.db.table.GroupTable

fun GroupTable.isGroupCreator(userId:Long):Boolean{
    return userId == creator
}

fun SetShortNumbEntity.hasRole():Boolean{
    return role != null
}

fun GetShortNumbExtEntity.isOwner(): Boolean {
    return role == 1
}

fun GetShortNumbExtEntity.isAdmin(): Boolean {
    return role == 2
}
fun GetShortNumbExtEntity.isSelf(myUserId:Long): Boolean {
    return myUserId == userId
}

fun SetShortNumbEntity.isManager(): Boolean {
    return role == 1
}
