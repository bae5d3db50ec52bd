package com.pelnono.imbase.utils

import com.pelnono.base.extensions.roomIoMain
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.table.GroupTable
import java.util.concurrent.ConcurrentHashMap

/**
 * The groups of this account: read from the chat database on an IO thread (the group tasks write
 * it directly), answered on the main thread; a group still being saved answers from memory. A group
 * not stored yet answers as an empty group with its id.
 */
class GroupCheckUtils private constructor() {
    /** Groups whose save has not reached the database yet. */
    private val groups = ConcurrentHashMap<Long, GroupTable>()

    /** Reads the group, then calls [onResponse] on the main thread. */
    fun loadGroupOrDefault(groupId: Long, onResponse: (GroupTable) -> Unit) {
        groups[groupId]?.let { return onResponse(it) }
        roomIoMain({
            ImDb.instance().groupDao().getGroupById(groupId) ?: GroupTable().apply { id = groupId }
        }, onResponse)
    }

    fun loadGroup(groupId: Long, onResponse: (GroupTable) -> Unit) = loadGroupOrDefault(groupId, onResponse)
    fun loadGroupInfo(groupId: Long, onResponse: (GroupTable) -> Unit) = loadGroupOrDefault(groupId, onResponse)
    fun checkGroupInfo(groupId: Long, onResponse: (GroupTable) -> Unit) = loadGroupOrDefault(groupId, onResponse)
    fun getGroup(groupId: Long, onResponse: (GroupTable) -> Unit) = loadGroupOrDefault(groupId, onResponse)
    fun getGroupTable(groupId: Long, onResponse: (GroupTable) -> Unit) = loadGroupOrDefault(groupId, onResponse)
    fun queryGroup(groupId: Long, onResponse: (GroupTable) -> Unit) = loadGroupOrDefault(groupId, onResponse)
    fun queryGroupTable(groupId: Long, onResponse: (GroupTable) -> Unit) = loadGroupOrDefault(groupId, onResponse)

    /** Stores the group (memory at once, database on an IO thread), then calls [onResponse] on the main thread. */
    fun updateGroup(group: GroupTable, onResponse: () -> Unit = {}) {
        groups[group.id] = group
        roomIoMain({ ImDb.instance().groupDao().saveOrInsert(group); groups.remove(group.id, group) }) { onResponse() }
    }

    fun saveGroupTable(group: GroupTable, onResponse: () -> Unit) = updateGroup(group, onResponse)
    fun checkGroup(group: GroupTable, onResponse: (GroupTable) -> Unit) = updateGroup(group) { onResponse(group) }
    fun saveGroup(group: GroupTable) = updateGroup(group) {}

    fun saveGroupList(list: List<GroupTable>) {
        list.forEach { groups[it.id] = it }
        roomIoMain({ ImDb.instance().runInTransaction { list.forEach { ImDb.instance().groupDao().saveOrInsert(it) } }; list.forEach { groups.remove(it.id, it) } }) {}
    }

    companion object {
        private val INSTANCE by lazy { GroupCheckUtils() }

        val instance: GroupCheckUtils
            @JvmName("instanceValue") get() = INSTANCE

        @JvmStatic
        fun getInstance(): GroupCheckUtils = INSTANCE
    }
}
