package com.pelnono.imbase.viewmodel

import app.config.CacheKeys
import app.identify.IdentifyServiceClient
import com.pelnono.base.App
import com.pelnono.base.db.SenWordDb
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.model.entity.ImViolationRecordParams
import com.pelnono.base.model.entity.SensitiveWordEntity
import com.pelnono.base.viewmodel.BaseViewModel
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import sensitive.SenWordCache

/** Sensitive words: pulls the word list into SenWordDb and reports messages that held words. */
class SensitiveViewModel : BaseViewModel() {

    /** Reports a message that held sensitive words; the result is not shown. */
    fun addRecord(param: ImViolationRecordParams) {
        add(IdentifyServiceClient.addViolationRecord(param.getBody(), App.instance.getUserInfo.key)
            .io_main()
            .subscribeBy({}, {}))
    }

    fun addViolationRecord(params: ImViolationRecordParams) = addRecord(params)

    /**
     * Pulls the words newer than the stored list number page by page (until a short page), stores
     * them, refreshes SenWordCache, marks the list number as loaded and then calls onFinish.
     * A failed page stops the pull; what came before it is kept.
     */
    fun loadSensitiveWords(onFinish: () -> Unit) {
        val number = SenWordDb.instance().dao().maxNumber()
        pullPage(number, 1, onFinish)
    }

    private fun pullPage(number: Long, page: Int, onFinish: () -> Unit) {
        add(IdentifyServiceClient.pullSensitiveWords(number, page, PAGE_SIZE, App.instance.getUserInfo.key)
            .io_main()
            .subscribeBy({ list: ArrayList<SensitiveWordEntity>? ->
                val words = list ?: arrayListOf()
                add(Observable.fromCallable {
                    SenWordDb.instance().dao().insertAll(words)
                    SenWordCache.instance().update(SenWordDb.instance().dao().getAll().mapNotNull { it.word }.toSet())
                    SenWordDb.instance().dao().maxNumber()
                }.subscribeOn(Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe({ newNumber ->
                        if (words.size >= PAGE_SIZE) {
                            pullPage(number, page + 1, onFinish)
                        } else {
                            App.instance.mmkv.encode(CacheKeys.sensitiveWordPrefix() + newNumber, true)
                            onFinish()
                        }
                    }, {}))
            }, {}))
    }

    private companion object {
        const val PAGE_SIZE = 500
    }
}
