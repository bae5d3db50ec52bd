package dao

/**
 * Write methods every Room DAO of the app shares; each DAO re-declares them with its own
 * @Insert/@Delete annotation, and its _Impl binds the entity of its table.
 */
interface BaseDao {

    fun delete(list: ArrayList<Any?>)

    fun insert(list: ArrayList<Any?>)

    fun insert(vararg items: Any?)

    /** Returns the row id of the stored row. */
    fun saveOrInsert(item: Any?): Long
}
