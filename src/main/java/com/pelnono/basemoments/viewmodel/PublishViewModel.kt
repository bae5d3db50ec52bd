package com.pelnono.basemoments.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.basemoments.db.table.ContentModel

/**
 * The publish screen's state: the moment last published (with the number the server gave it).
 */
class PublishViewModel : BaseViewModel() {
    private val publishedContent = MutableLiveData<ContentModel>()

    fun publishedContent(): MutableLiveData<ContentModel> = publishedContent
}
