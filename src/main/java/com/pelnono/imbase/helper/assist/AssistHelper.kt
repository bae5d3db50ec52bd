/*
 * Runs one-off startup migrations on an IO coroutine. Each step is wrapped in an AssistGate whose
 * strategy decides whether its block runs. The first step clears a stored flag, and the second
 * copies users, user relations, other relations and friend groups from the older user databases
 * into ImDb. Each table copy is skipped when its ImDb table already has rows or the source has
 * none, so a repeated run does not insert duplicates.
 */
package com.pelnono.imbase.helper.assist

import app.assist.AssistStrategy
import com.pelnono.base.App
import com.pelnono.base.extensions.packageVersionCode
import com.pelnono.base.utils.CommonUtils
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.dao.FriendGroupTable
import com.pelnono.imdb.db.table.OtherRelationshipTable
import com.pelnono.imdb.db.table.User
import com.pelnono.imdb.db.table.UserRelationshipTable
import com.pelnono.user.db.UserDb
import com.pelnono.user.db.UserRelationDb
import app.config.CacheKeys
import app.assist.gate.AssistGate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.MainThreadScopes

internal object AssistHelper {

    fun startMigration() {
        // The two steps run one after the other inside the same coroutine, so the flag step
        // finishes before any table copy starts.
        MainThreadScopes.scope().launch(Dispatchers.IO) {

            migrateDeleteHomeDefaultApp()

            migrateToImDb()
        }
    }

    private fun migrateUsers() {
        // A non-zero count means this table was already filled, by an earlier migration or by
        // normal use, so the copy is skipped.
        if (ImDb.instance().userDao().queryUserCount() != 0) {
            return
        }
        val usersDb = UserDb.instance().userDao()
        val users: List<User> = usersDb.queryAllUser()
        if (users.isEmpty()) {
            return
        }
        val imDb = ImDb.instance().userDao()
        imDb.insert(users as ArrayList<User>?)
    }

    private fun migrateUserRelations() {
        if (ImDb.instance().userRelation().queryUserRelationCount() != 0) {
            return
        }
        val relationDb = UserRelationDb.instance().userRelation()
        val relations: List<UserRelationshipTable> = relationDb.getAll()
        if (relations.isEmpty()) {
            return
        }
        val imDb = ImDb.instance().userRelation()
        imDb.insert(relations as ArrayList<UserRelationshipTable>?)
    }

    private fun migrateOtherRelations() {
        if (ImDb.instance().otherRelation().queryOtherUserRelationCount() != 0) {
            return
        }
        val relationDb = UserRelationDb.instance().otherRelation()
        val relations: List<OtherRelationshipTable> = relationDb.getAll()
        if (relations.isEmpty()) {
            return
        }
        val imDb = ImDb.instance().otherRelation()
        imDb.insert(relations as ArrayList<OtherRelationshipTable>?)
    }

    private fun migrateFriendGroups() {
        if (ImDb.instance().friendGroupDao().queryFriendGroupCount() != 0) {
            return
        }
        val friendGroupDb = UserRelationDb.instance().friendGroupDao()
        val groups: List<FriendGroupTable> = friendGroupDb.queryFriendGroups()
        if (groups.isEmpty()) {
            return
        }
        val imDb = ImDb.instance().friendGroupDao()
        imDb.insert(groups as ArrayList<FriendGroupTable>?)
    }

    // 旧库数据迁移至主库，是否执行由版本号决定
    private fun migrateToImDb() {
        AssistGate(object : AssistStrategy {
            override fun shouldAssistStrategy(): Boolean {
                // For example, a Hugou IM build with version code 51 migrates and one with 52 does
                // not; a work build migrates below 72; any other build never migrates.
                var result = if (CommonUtils.isHugouIm()) {
                    packageVersionCode() < 52
                } else if (CommonUtils.checkIsWork()) {
                    packageVersionCode() < 72
                } else {
                    false
                }
                return result
            }
        }).runIfAssistAllowed {
            // 将user库中的用户列表数据迁移至主库 User 表中
            migrateUsers()

            // 将user库中的用户关系数据迁移至主库 UserRelationship 表中
            migrateUserRelations()

            // 将user库中的群组关系数据迁移至主库 OtherRelationship 表中
            migrateOtherRelations()

            // 将user库中的好友分组数据迁移至主库 FriendGroup 表中
            migrateFriendGroups()
        }
    }

    // 删除首页默认应用，是否执行由 mmkv 中的标记决定
    private fun migrateDeleteHomeDefaultApp() {
        AssistGate(object : AssistStrategy {
            override fun shouldAssistStrategy(): Boolean {
                // The flag defaults to true when the key is absent, so the first run passes the
                // gate.
                return App.instance.mmkv.decodeBool(CacheKeys.getAssistHelperVersionKey(), true)
            }
        }).runIfAssistAllowed {
            // The block only stores false under the key, which closes the gate for every later
            // run.
            App.instance.mmkv.encode(CacheKeys.getAssistHelperVersionKey(), false)
        }
    }
}
