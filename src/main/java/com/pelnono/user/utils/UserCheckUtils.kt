/*
 * Looks up user records through three tiers, an in-memory LruCache, the local ImDb database and
 * the UserApiClient network call, and writes every record it finds back into the faster tiers. The
 * lookup methods chain observeUserFromCache, observeUserFromDb and fetchUsers with
 * Observable.concat. A cache or database miss completes without emitting, so concat moves on to
 * the next source. A hit emits without completing, so the later sources are never subscribed.
 * fetchUsers emits a list on success and only completes on failure. That is why callers treat
 * onComplete as "nothing found".
 */
package com.pelnono.user.utils

import android.annotation.SuppressLint
import android.util.LruCache
import app.permission.UserApiClient
import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.CommonUtils
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.table.User
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.logging.Logger
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Description: 用户信息获取工具类
 */
class UserCheckUtils {

    /**
     * Shared by every lookup path, which reads it first. Filled by fetchUsers, observeUserFromDb
     * and saveUser. With sizeOf not overridden, the 1024 limit counts entries.
     */
    private val userCache: LruCache<Long?, User?> = LruCache(1024)

    companion object {
        // Renaming the getter keeps it from clashing on the JVM with the explicit getInstance()
        // below.
        @get:JvmName("instanceHolder")
        val instance: UserCheckUtils = SingletonHolder.holder
        fun getInstance(): UserCheckUtils = instance
    }

    private object SingletonHolder {
        val holder = UserCheckUtils()
    }

    /**
     * 通过 id 获取用户，带localDB的缓存机制
     *
     * @param userId        用户 Id
     * @param onResponse   获取数据的回调
     */
    fun loadUser(userId: Long, onResponse: ((User?) -> Unit)?) {
        // Runs the database query on the caller's thread, and the LruCache is not consulted.
        val user: User? = ImDb.instance().userDao().queryUser(userId)
        if (user != null) {
            onResponse?.invoke(user)
        } else {
            val userIds = arrayListOf<Long>()
            userIds.add(userId)
            fetchUsers(userIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ users ->
                    // An empty answer (no such user) reaches the caller as null.
                    onResponse?.invoke(users.firstOrNull())
                    // The record is saved only after the caller has already been answered.
                    users.firstOrNull()?.let { saveUser(it) }
                }, { throwable -> }, {
                    // fetchUsers completes only when the request fails, so a failure reaches the
                    // caller as null, while an Rx error gives no callback.
                    onResponse?.invoke(null)
                })
        }
    }

    /**
     * 通过 ids 获取用户，带本地缓存机制
     *
     * @param ids 要获取的用户 ids，已在缓存中的 id 会从中移除
     * @param onResponse 获取数据的回调
     */
    fun loadUsers(ids: ArrayList<Long>, onResponse: ((ArrayList<User>) -> Unit)?) {
        // Cache hits are removed from the caller's own ids list. For example, ids [5, 7] with 5
        // cached leaves ids as [7] and finalList as [user5].
        val finalList = arrayListOf<User>()
        val iterator = ids.iterator()
        while (iterator.hasNext()) {
            val id = iterator.next()
            val user: User? = userCache[id]
            if (user != null) {
                finalList.add(user)
                iterator.remove()
            }
        }
        // When every id was cached, no request is made.
        if (ids.isEmpty()) {
            onResponse?.invoke(finalList)
        } else {
            fetchUsers(ids)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ users ->
                    users.forEach {
                        saveUser(it)
                    }
                    // Fetched users follow the cached ones, so the result is not in the order of
                    // ids.
                    finalList.addAll(users)
                    onResponse?.invoke(finalList)
                }, {
                    // On error or failure the caller still gets the cached hits.
                    onResponse?.invoke(finalList)
                }, {
                    onResponse?.invoke(finalList)
                })
        }
    }

    /**
     * 通过 userId 获取用户，先返回本地缓存，再得到服务器的最新数据再更新，带本地缓存机制
     *
     * @param userId 要获取的用户id
     * @param onResponse 获取数据的回调
     */
    @SuppressLint("CheckResult")
    fun loadUserLocalAndRemote(userId: Long, onResponse: ((User) -> Unit)?) {
        // The callback can fire twice. It fires first with the cache hit or, failing that, the
        // database hit, and then again with the network result.
        Observable.concat(
            observeUserFromCache(userId).subscribeOn(Schedulers.io()),
            observeUserFromDb(userId).subscribeOn(Schedulers.io()),
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                onResponse?.invoke(it)
            }) {}

        // The request starts at once, whatever the local lookup finds.
        fetchUsers(arrayListOf(userId))
            .subscribeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                it?.let {
                    // An empty list throws here, and RxJava routes that to the empty error
                    // handler, so no callback follows.
                    it[0]?.let {
                        onResponse?.invoke(it)
                        saveUser(it)
                    }
                }
            }) {}
    }

    /**
     * 通过 userId 获取用户，层级关系为 LruCache->LocalDb->Network
     *
     * @param userId    要获取的用户id
     * @param onResponse 获取数据的回调
     */
    /** The same lookup for callers that pass a callback object. */
    fun loadUserFromAllSources(userId: Long, callBack: com.pelnono.base.listener.CommonForDataCallBack<User?>) =
        loadUserFromAllSources(userId) { callBack.callBack(it) }

    /**
     * Stops at the first tier that has the user. A network hit is also saved locally.
     */
    @SuppressLint("CheckResult")
    fun loadUserFromAllSources(userId: Long, onResponse: ((User?) -> Unit)?) {
        val userIds = arrayListOf<Long>()
        userIds.add(userId)
        Observable.concat(
            observeUserFromCache(userId).subscribeOn(Schedulers.io()),
            observeUserFromDb(userId).subscribeOn(Schedulers.io()),
            fetchUsers(userIds).subscribeOn(Schedulers.io())
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Cache and database emit a User, while the network emits an ArrayList.
                if (it is User) {
                    onResponse?.invoke(it)
                } else {
                    val userList = it as ArrayList<User>
                    // An empty network list throws on this line and ends in the error branch,
                    // which gives null.
                    onResponse?.invoke(userList[0])
                    saveUser(userList[0])
                }
            }, {
                Logger.logWarn("tester", it.message)
                // Errors are logged and reported as null rather than left unanswered.
                onResponse?.invoke(null)
            }, {
                // When every source completes without emitting, onResponse receives null.
                onResponse?.invoke(null)
            })
    }

    /**
     * 获取用户信息
     *
     * @param userId 要获取的用户 id
     * @param onResponse 获取数据的回调
     */
    @SuppressLint("CheckResult")
    fun loadUserOrDefault(userId: Long, onResponse: ((User) -> Unit)?) {
        val userIds = arrayListOf<Long>()
        userIds.add(userId)
        Observable.concat(
            observeUserFromCache(userId).subscribeOn(Schedulers.io()),
            observeUserFromDb(userId).subscribeOn(Schedulers.io()),
            fetchUsers(userIds).subscribeOn(Schedulers.io())
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it is User) {
                    onResponse?.invoke(it)
                } else {
                    val userList = it as ArrayList<User>
                    // If the server returns no such user, the caller gets a new User with only its
                    // id set.
                    if (userList.isEmpty()) {
                        val defaultUser = User()
                        defaultUser.id = userId
                        onResponse?.invoke(defaultUser)
                    } else {
                        onResponse?.invoke(userList[0])
                        saveUser(userList[0])
                    }
                }
            }, { }, {
                // A failed request completes, so the caller still gets a default User carrying the
                // id.
                val defaultUser = User()
                defaultUser.id = userId
                onResponse?.invoke(defaultUser)
            })
    }

    /**
     * 持久化存储一条用户信息到本地
     */
    fun saveUser(it: User, onResponse: (() -> Unit)? = null) {
        // No dispatcher is given, so the insert and the callback run on a background thread, not
        // the main thread.
        GlobalScope.launch { // 异步线程
            ImDb.instance().userDao().insert(it)
            // The cache is updated only after the insert returns.
            userCache.put(it.id, it)
            onResponse?.invoke()
        }
    }

    /** Stores a changed user record in the local database and the cache (as saveUser). */
    fun updateUser(user: User) = saveUser(user)

    /**
     * 通过 userId 获取用户，只层次关系为 LruCache
     *
     * @param  userId   要获取的用户id
     */
    fun getCachedUser(userId: Long): User? {
        // Cache only, with no database or network fallback.
        return userCache[userId]
    }

    /**
     * 从服务器获取用户数据，并写入缓存
     */
    fun fetchUsers(ids: ArrayList<Long>): Observable<ArrayList<User>> {
        // id 为 0 的用户直接放入缓存，不请求服务器
        if (ids.contains(0L)) {
            // Id 0 gets a blank User placed in the cache and is never requested.
            val user = User()
            user.id = 0L
            userCache.put(user.id, user)
        }

        // The argument is a Long, so this removes the element 0 (its first occurrence) from the
        // caller's list rather than index 0.
        ids.remove(0L)
        // Each subscription sends its own request. Success emits the list (empty for a null body)
        // and never completes, while failure completes with nothing emitted.
        return Observable.create<ArrayList<User>> { s: ObservableEmitter<ArrayList<User>> ->
            val observable = UserApiClient.getUsersByIds(
                CommonUtils.getSegment(),
                App.instance.getUserInfo.key,
                getBody(ids)
            ).io_main()
            observable.subscribeBy(
                onResponse = { users ->
                    users?.forEach {
                        // Fetched users are cached before downstream sees them.
                        userCache.put(it.id, it)
                    }
                    s.onNext(users ?: arrayListOf())
                }, onFailure = {
                    s.onComplete()
                })
        }
    }

    /**
     * 从缓存中获取用户数据
     *
     * @param userId 要获取的用户id
     */
    fun observeUserFromCache(userId: Long): Observable<User> {
        return Observable.create<User> { emitter: ObservableEmitter<User> ->
            val user = userCache[userId]
            // A hit emits without completing, which keeps concat from reaching later sources.
            if (user == null) emitter.onComplete() else emitter.onNext(user)
        }
    }

    /**
     * 从数据库DB中获取用户数据
     *
     * @param userId 要获取的用户id
     */
    private fun observeUserFromDb(userId: Long): Observable<User> {
        return Observable.create<User> { emitter: ObservableEmitter<User> ->
            val user =
                ImDb.instance().userDao().queryUser(userId)
            if (user == null) emitter.onComplete() else {
                emitter.onNext(user)
                // A database hit also fills the cache for later lookups.
                userCache.put(user.id, user)
            }
        }
    }

    /**
     * 通过间接的方式，完成数据库的查询操作
     * @param onResponse 获取数据的回调
     */
    fun loadAllUsers(onResponse: (List<User>) -> Unit) {
        roomIoMain(
            { ImDb.instance().userDao().queryAll() },
            {
                // Query results are passed through unchanged, and the third lambda gives the
                // caller an empty list instead.
                onResponse(it)
            },
            { onResponse(arrayListOf()) })
    }

    /**
     * 顺序获取
     */
    fun loadUsersSequentially(
        index: Int,
        users: ArrayList<User>,
        userIds: ArrayList<Long>,
        onResponse: ((ArrayList<User>) -> Unit)?
    ) {
        // Each id is requested only after the previous callback, so requests run one at a time and
        // users keep the order of userIds. Ids that yield null are skipped: ids [1, 2, 3] with 2
        // not found give [u1, u3].
        if (index < userIds.size) {
            loadUserFromAllSources(userIds[index]) {
                var index = index
                index++
                it?.let {
                    users.add(it)
                }
                loadUsersSequentially(index, users, userIds, onResponse)
            }
        } else {
            onResponse?.invoke(users)
        }
    }
    /**
     * 顺序获取姓名
     */
    fun joinNickNames(
        index: Int,
        nickNames: StringBuilder,
        userIds: ArrayList<Long>,
        appendEnd: String,
        onResponse: ((String?) -> Unit)?
    ) {
        // Each nickname is appended with appendEnd, one lookup at a time in id order. Unknown ids
        // contribute the default User's nickName.
        if (index < userIds.size) {
            loadUserOrDefault(userIds[index]) {
                var index = index
                index++
                nickNames.append(it.nickName).append(appendEnd)
                joinNickNames(index, nickNames, userIds, appendEnd, onResponse)
            }
        } else {
            // Only the final character is dropped. With appendEnd "," and names A and B, "A,B,"
            // becomes "A,B". A longer appendEnd keeps all but its last character.
            onResponse?.invoke(if (nickNames.isNotEmpty()) nickNames.substring(0, nickNames.length - 1).toString() else nickNames.toString())
        }
    }
}
