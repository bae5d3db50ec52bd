/*
 * Loads every stored sensitive-word row, drops rows with a null word, and hands the deduplicated
 * set to the in-memory word cache.
 */
package com.pelnono.imbase.ui.activity

import com.pelnono.base.db.SenWordDb
import sensitive.SenWordCache

internal suspend fun chatActivityInitValue() {
    // 更新到本地缓存
    SenWordCache.instance().update(
            SenWordDb.instance().dao().getAll()
                    .mapNotNull { it.word }
                    .toSet()
    )
}
