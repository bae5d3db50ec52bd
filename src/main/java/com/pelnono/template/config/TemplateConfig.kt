package com.pelnono.template.config

import android.os.Parcel
import android.os.Parcelable

/**
 * What a template detail page shows: its template id (the key its creator is registered under),
 * title, subtitle and the extra data handed to it. Built with TemplateConfig.build()...get() and
 * passed to the page as a Parcelable.
 */
class TemplateConfig<T> private constructor(
    val id: String?,
    val title: String?,
    val subTitle: String?,
    val extraData: T?
) : Parcelable {

    /**
     * The extra data handed to the page, untyped: a handler reads it as extra and tests what it
     * holds (a parent page hands a sub page's handler the type id, not the handler's data type).
     */
    val extra: Any? get() = extraData

    class Builder<T> {
        private var id: String? = null
        private var title: String? = null
        private var subTitle: String? = null
        private var extraData: T? = null

        fun setId(id: String) = apply { this.id = id }
        fun setTitle(title: String?) = apply { this.title = title }
        fun setSubTitle(subTitle: String?) = apply { this.subTitle = subTitle }
        fun setExtraData(extraData: T?) = apply { this.extraData = extraData }
        fun get() = TemplateConfig(id, title, subTitle, extraData)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(subTitle)
        parcel.writeValue(extraData)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<TemplateConfig<Any?>> {
        fun build(): Builder<Any?> = Builder()

        override fun createFromParcel(parcel: Parcel): TemplateConfig<Any?> = TemplateConfig(
            parcel.readString(), parcel.readString(), parcel.readString(),
            parcel.readValue(TemplateConfig::class.java.classLoader)
        )

        override fun newArray(size: Int): Array<TemplateConfig<Any?>?> = arrayOfNulls(size)
    }
}
