/*
 * Menu entry model that holds an icon, a text resource, colours, a style, a display string or rich
 * text, and a click handler, and is passed between components as a Parcelable. Equality and
 * hashing use only showText, so entries built only from resource ids (showText null) all compare
 * equal. Only some fields are written to the parcel, so the others come back at their defaults.
 */
package com.pelnono.base.model

import android.os.Parcel
import android.os.Parcelable
import com.pelnono.base.listener.template.ConfigClickLisenerImpl

/**
 * 尽量减少在Parcelable中传输数据
 */
class BottomMenuEntity() : Parcelable {
    /* 常用的数据类型 */
    var drawable = 0
    var text = 0
    var color = 0
    var style = 0

    /**
     * 在大特殊数据类型中,只放置最好类型的创建模型
     */
    var showText: String? = null

    /**
     * 根据自己的类型来获取颜色
     */
    var iconfontcolor = 0
    var clickLisener: ConfigClickLisenerImpl<*>? = null
    var mRichText: CharSequence? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is BottomMenuEntity) {
            return false
        }
        if (showText != other.showText) {
            return false
        }
        return true
    }

    /**
     * Stays consistent with equals: a null showText hashes to 0, the same as every other entry
     * without showText.
     */
    override fun hashCode(): Int {
        return if (showText != null) showText.hashCode() else 0
    }

    /**
     * 判断是否没有设置图标颜色
     * 默认为零的时候不用处理
     *
     * @return
     */
    val isIconFontColorDefaultZero: Boolean
        get() = iconfontcolor == 0

    /**
     * Zero counts as unset, so a real colour value of 0 looks the same as no colour.
     */
    val isTextColorDefaultZero: Boolean
        get() = color == 0

    /**
     * Write order must match the Parcel constructor exactly. Style and mRichText are not written,
     * so after unparcelling they read back as 0 and null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(drawable)
        parcel.writeInt(color)
        parcel.writeInt(iconfontcolor)
        parcel.writeInt(text)
        parcel.writeString(showText)
        parcel.writeSerializable(clickLisener)
    }

    constructor(parcel: Parcel) : this() {
        drawable = parcel.readInt()
        color = parcel.readInt()
        iconfontcolor = parcel.readInt()
        text = parcel.readInt()
        showText = parcel.readString()
        // The nullable cast lets a listener that was written as null come back as null.
        clickLisener = parcel.readSerializable() as ConfigClickLisenerImpl<*>?
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Android Parcelable mechanism finds it as the static CREATOR field.
     */
    companion object CREATOR : Parcelable.Creator<BottomMenuEntity> {
        override fun createFromParcel(parcel: Parcel): BottomMenuEntity {
            return BottomMenuEntity(parcel)
        }

        override fun newArray(size: Int): Array<BottomMenuEntity?> {
            return arrayOfNulls(size)
        }
    }

    constructor(drawable: Int, text: Int) : this() {
        this.drawable = drawable
        this.text = text
    }

    /**
     * 添加描述
     *
     * @param text
     */
    constructor(text: Int) : this() {
        this.drawable = 0
        this.text = text
    }

    constructor(drawable: Int, text: Int, color: Int) : this() {
        this.drawable = drawable
        this.text = text
        this.color = color
    }

    /**
     * Delegates to the three-argument constructor, then sets style, which never goes into the
     * parcel.
     */
    constructor(drawable: Int, text: Int, color: Int, style: Int) : this(drawable, text, color
    ) {
        this.style = style
    }

    /**
     * 适合分享的菜单界面
     *
     * @param drawable
     * @param showText
     */
    constructor(drawable: Int, showText: String) : this() {
        this.drawable = drawable
        this.showText = showText
    }

    /**
     * 可以用在那个对话框..
     * 也可以用在那个纯文本中展示
     *
     * @param mRichText
     */
    constructor(mRichText: CharSequence) : this() {
        this.mRichText = mRichText
    }
}
