package com.pelnono.user.db

import com.pelnono.user.model.entity.DictionarieInfo

/** The dictionaries stored in UserDb (InitialViewModel loads them); call off the main thread. */
object DictionaryDbHelper {
    fun getDictionaryDataList(): List<DictionarieInfo> = UserDb.instance().dictionarieInfoDao().queryAllDictionary()
}
