package com.pelnono.user.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelnono.base.App
import com.pelnono.base.model.entity.LabelModel

/**
 * The signed-in user's own tags for contacts, each under a menu type (the contact kind); kept in
 * MMKV per user. The onLoaded listener hears of every change.
 */
class TagUtils private constructor() {

    companion object {
        private val tagUtils by lazy { TagUtils() }

        @JvmStatic
        fun instance(): TagUtils = tagUtils
    }

    private class Tag(val text: String, val type: Int?)

    private var onLoaded: (() -> Unit)? = null

    fun setOnLoaded(listener: (() -> Unit)?) {
        onLoaded = listener
    }

    private fun key() = "user_tags_" + App.instance.getUserInfo.id

    private fun load(): ArrayList<Tag> =
        App.instance.mmkv.decodeString(key())
            ?.let { Gson().fromJson<ArrayList<Tag>>(it, object : TypeToken<ArrayList<Tag>>() {}.type) }
            ?: arrayListOf()

    private fun save(list: ArrayList<Tag>) {
        App.instance.mmkv.encode(key(), Gson().toJson(list))
        onLoaded?.invoke()
    }

    private fun Tag.isOf(label: LabelModel) = text == label.text?.toString() && type == label.type

    /** The stored tags of this type, in the order they were added. */
    fun getTags(type: Int?): ArrayList<LabelModel> =
        load().filter { it.type == type }.mapTo(ArrayList()) { LabelModel(it.text).apply { this.type = it.type } }

    /** The same tags as labels to show and pick from. */
    fun getLabels(type: Int?): ArrayList<LabelModel> = getTags(type)

    fun addTag(tag: LabelModel) {
        save(load().apply { add(Tag(tag.text?.toString() ?: "", tag.type)) })
    }

    fun updateTag(tag: LabelModel, text: String) {
        val list = load()
        val index = list.indexOfFirst { it.isOf(tag) }
        if (index >= 0) list[index] = Tag(text, tag.type)
        tag.text = text
        save(list)
    }

    fun removeLabel(tag: LabelModel) {
        save(load().apply { removeAll { it.isOf(tag) } })
    }
}
