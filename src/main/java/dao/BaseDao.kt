package dao

/**
 * Write methods the Room DAOs share, for the entity T of the DAO's table; each DAO re-declares
 * them with its @Insert/@Delete annotation and its _Impl binds T. A DAO bound to no single entity
 * uses BaseDao<Any?>.
 */
interface BaseDao<T> {

    fun delete(list: ArrayList<T>)

    fun insert(list: ArrayList<T>)

    fun insert(vararg items: T)

    /** Returns the row id of the stored row. */
    fun saveOrInsert(item: T): Long
}
