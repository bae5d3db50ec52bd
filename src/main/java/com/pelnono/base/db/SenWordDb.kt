/*
 * Keeps the sensitive-word list in a single SQLite table and gives one shared handle to it.
 * Callers go through instance(), then dao(), then insertAll, getAll or maxNumber. The helper is
 * built on App.instance, so the application object must exist before the first call. insertAll
 * writes a whole batch in one transaction, replacing any row whose id is already stored.
 */
package com.pelnono.base.db

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.pelnono.base.App
import com.pelnono.base.model.entity.SensitiveWordEntity

/** The sensitive-word list pulled from the identify service, kept across starts. */
class SenWordDb private constructor(context: Context) : SQLiteOpenHelper(context, NAME, null, 1) {
    /**
     * One dao per helper; each dao call opens the database through writableDatabase or
     * readableDatabase when it runs.
     */
    private val dao = SenWordDao(this)

    override fun onCreate(db: SQLiteDatabase) {
        // An INTEGER PRIMARY KEY id is the row key, so inserting a word with a stored id conflicts
        // and CONFLICT_REPLACE swaps the old row for the new one.
        db.execSQL("CREATE TABLE sen_word (id INTEGER PRIMARY KEY, word TEXT, number INTEGER NOT NULL)")
    }

    /**
     * Empty at schema version 1, so raising the version would leave the existing table unchanged.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    fun dao(): SenWordDao = dao

    companion object {
        private const val NAME = "sen_word.db"

        @Volatile
        private var instance: SenWordDb? = null

        @JvmStatic
        fun instance(): SenWordDb = instance ?: synchronized(this) {
            // The second check inside the lock means two threads racing past the first check still
            // build only one helper; @Volatile makes the stored instance visible to other threads.
            instance ?: SenWordDb(App.instance).also { instance = it }
        }
    }
}

/** Reads and stores the words; a word with a known id is replaced. */
class SenWordDao internal constructor(private val db: SenWordDb) {

    fun insertAll(list: List<SensitiveWordEntity>) {
        val w = db.writableDatabase
        // If any insert throws, setTransactionSuccessful is skipped and endTransaction in finally
        // rolls back the whole batch.
        w.beginTransaction()
        try {
            list.forEach {
                w.insertWithOnConflict("sen_word", null, ContentValues().apply {
                    put("id", it.id)
                    put("word", it.word)
                    put("number", it.number)
                }, SQLiteDatabase.CONFLICT_REPLACE)
            }
            w.setTransactionSuccessful()
        } finally {
            w.endTransaction()
        }
    }

    fun getAll(): List<SensitiveWordEntity> =
        db.readableDatabase.rawQuery("SELECT id, word, number FROM sen_word", null).use { c ->
            val list = ArrayList<SensitiveWordEntity>()
            // Columns are read by index in the SELECT order: 0 id, 1 word, 2 number.
            while (c.moveToNext()) list.add(SensitiveWordEntity(c.getLong(0), c.getString(1), c.getLong(2)))
            list
        }

    /** The highest list number stored, 0 when none is. */
    fun maxNumber(): Long =
        db.readableDatabase.rawQuery("SELECT MAX(number) FROM sen_word", null).use { c ->
            if (c.moveToFirst()) c.getLong(0) else 0L
        }
}
