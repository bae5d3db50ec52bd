/*
 * Five contact DAOs, each backed by a JsonRows that keeps the whole entity as JSON and copies only
 * the fields in its key map into real columns. Saves replace any row that conflicts on a key, so
 * inserting an entity whose id is already stored overwrites it. The list overloads treat a null
 * list as empty. Only the fields in a DAO's key map can be used in its where clauses, which is why
 * UserRelationshipDao also maps roleType and friendGroupId.
 */
package com.pelnono.imdb.db.dao

import androidx.room.RoomDatabase
import com.pelnono.imdb.db.table.GroupTable
import com.pelnono.imdb.db.table.OtherRelationshipTable
import com.pelnono.imdb.db.table.User
import com.pelnono.imdb.db.table.UserRelationshipTable

/** The groups this account is in, by group id. */
class GroupDao(db: RoomDatabase) {
    /**
     * Only id is a column; every other group field lives in the JSON and cannot be filtered on.
     */
    private val rows = JsonRows(db, "groupTable", GroupTable::class.java) { mapOf("id" to it.id) }

    fun getGroupById(id: Long): GroupTable? = rows.one("id = ?", id)

    /**
     * No where clause defaults to "1", so every stored group comes back, in no set order.
     */
    fun getQueryAll(): List<GroupTable> = rows.list()

    /**
     * Returns the row id of the inserted or replacing row.
     */
    fun saveOrInsert(group: GroupTable): Long = rows.save(group)
}

/** Known users, by user id. */
class UserDao(db: RoomDatabase) {
    private val rows = JsonRows(db, "user", User::class.java) { mapOf("id" to it.id) }

    /**
     * All users are saved in one transaction; two users with the same id leave only the later one.
     */
    fun insert(vararg users: User) = rows.saveAll(users.asIterable())

    /**
     * A null list saves nothing.
     */
    fun insert(users: List<User>?) = rows.saveAll(users.orEmpty())

    fun queryUser(id: Long): User? = rows.one("id = ?", id)

    fun queryAll(): List<User> = rows.list()

    /**
     * Counts every row of the user table; 0 when it is empty.
     */
    fun queryUserCount(): Int = rows.count()
}

/**
 * This account's relations to other users, by the other user's id (id = friendId). roleType as
 * RoleType: 0 friend, 5 stranger, 6 oneself, 7 blacklist.
 */
class UserRelationshipDao(db: RoomDatabase) {
    /**
     * roleType and friendGroupId are mapped as columns so the role and friend group filters below
     * run in SQL.
     */
    private val rows = JsonRows(db, "userRelationship", UserRelationshipTable::class.java) {
        mapOf("id" to it.id, "roleType" to it.roleType, "friendGroupId" to it.friendGroupId)
    }

    fun insert(vararg relations: UserRelationshipTable) = rows.saveAll(relations.asIterable())

    fun insert(relations: List<UserRelationshipTable>?) = rows.saveAll(relations.orEmpty())

    fun queryEntity(id: Long): UserRelationshipTable? = rows.one("id = ?", id)

    fun getOne(id: Long): UserRelationshipTable? = queryEntity(id)

    /**
     * The id is the other user's id, so this removes that one relation; it returns how many rows
     * went.
     */
    fun deleteByUserId(id: Long) = rows.delete("id = ?", id)

    /** Removes the relations filed under a deleted friend group. */
    fun delUserRelationByGroupId(friendGroupId: Long) = rows.delete("friendGroupId = ?", friendGroupId)

    fun getAllRelationShips(): List<UserRelationshipTable> = rows.list()

    fun getAllFriends(): List<UserRelationshipTable> = rows.list("roleType = 0")

    fun queryFriends(): List<UserRelationshipTable> = getAllFriends()

    /**
     * Keeps friends, strangers and any other role; only oneself (6) and blacklist (7) are left
     * out.
     */
    fun getContacts(): List<UserRelationshipTable> = rows.list("roleType NOT IN (6, 7)")

    fun getBlacks(): List<UserRelationshipTable> = rows.list("roleType = 7")

    fun getStrangersByRoleType(): List<UserRelationshipTable> = rows.list("roleType = 5")

    fun strangers(): List<UserRelationshipTable> = getStrangersByRoleType()

    fun getFriendGroup(friendGroupId: Long): List<UserRelationshipTable> = rows.list("friendGroupId = ?", friendGroupId)

    /** Everyone except oneself and the system accounts (ids up to [maxSystemId]). */
    fun getAllExceptMeAndSystem(maxSystemId: Long): List<UserRelationshipTable> =
        rows.list("roleType != 6 AND id > ?", maxSystemId)

    /**
     * -1 when no relation is stored, which keeps a missing relation apart from a friend (0).
     */
    fun queryRoleTypeByFriendId(id: Long): Int = queryEntity(id)?.roleType ?: -1

    /**
     * Same lookup as queryRoleTypeByFriendId, but null rather than -1 when the relation is
     * missing.
     */
    fun selectUserRelationTypeByUserId(id: Long): Int? = queryEntity(id)?.roleType

    fun queryUserRelationCount(): Int = rows.count()
}

/** Other users' relations to this account (fans), by their id. */
class OtherRelationshipDao(db: RoomDatabase) {
    /**
     * Only id is a column, so a fan can only be looked up by id or listed with all the others.
     */
    private val rows = JsonRows(db, "otherRelationship", OtherRelationshipTable::class.java) { mapOf("id" to it.id) }

    fun insert(relations: List<OtherRelationshipTable>?) = rows.saveAll(relations.orEmpty())

    fun getFans(): List<OtherRelationshipTable> = rows.list()

    fun getFansById(id: Long): OtherRelationshipTable? = rows.one("id = ?", id)

    fun queryOtherUserRelationCount(): Int = rows.count()
}

/** This account's friend groups. */
class FriendGroupDao(db: RoomDatabase) {
    private val rows = JsonRows(db, "FriendGroupTable", FriendGroupTable::class.java) { mapOf("id" to it.id) }

    fun insert(vararg groups: FriendGroupTable) = rows.saveAll(groups.asIterable())

    fun insert(groups: List<FriendGroupTable>?) = rows.saveAll(groups.orEmpty())

    /**
     * Returns how many rows were deleted; 0 when the id is not stored.
     */
    fun deleteById(id: Long) = rows.delete("id = ?", id)

    fun queryFriendGroups(): List<FriendGroupTable> = rows.list()

    fun queryFriendGroupCount(): Int = rows.count()
}
