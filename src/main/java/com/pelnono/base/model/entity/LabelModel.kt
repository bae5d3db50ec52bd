/*
 * Models a label whose text and color are untyped values, with an optional type and selected and
 * delete flags, and passes it between Android components as a Parcelable. The Parcel constructor
 * and writeToParcel must keep the same field order, and the CREATOR companion rebuilds instances
 * through that constructor.
 */
package com.pelnono.base.model.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.pelnono.base.R

/**
 * 文本标签实体类
 */
class LabelModel : Parcelable {

    @Expose
    var text: Any? = null// 文本
    @Expose
    var type: Int? = null// 类型

    @Expose
    var color: Any? = null// 颜色
    /** 是否高亮  */
    var selected: Boolean = false

    @Expose
    var delete: Boolean = false

    constructor() {

    }

    constructor(color: Any, text: Any, type: Int? = null) {
        this.color = color
        this.text = text
        this.type = type
    }

    constructor(text: Any, selected: Boolean) {
        this.text = text
        this.selected = selected
    }

    constructor(color: Any, text: Any, selected: Boolean) {
        this.color = color
        this.text = text
        this.selected = selected
    }

    /**
     * A two-argument call whose first argument is an Int resolves here rather than to the
     * color-first overload, because Int is more specific than Any and no default is needed; color
     * then falls back to a styleable resource value.
     */
    constructor(type: Int, text: Any) {
        this.text = text
        this.type = type
        color = R.styleable.app_color_attrs_subTextColor
    }

    constructor(text: Any) {
        this.text = text
        color = R.styleable.app_color_attrs_subTextColor
    }


    /**
     * Reads in exactly the order writeToParcel writes: color, text, delete, type, selected.
     * Reordering either side shifts every later value.
     */
    constructor(parcel: Parcel) : this() {
        color = parcel.readValue(Any::class.java.classLoader)
        text = parcel.readValue(Any::class.java.classLoader)
        delete = parcel.readByte() != 0.toByte()
        // A null type was written as a null value, so it reads back as null through the safe cast.
        type = parcel.readValue(Int::class.java.classLoader) as? Int
        selected = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(color)
        parcel.writeValue(text)
        parcel.writeByte(if (delete) 1 else 0)
        parcel.writeValue(type)
        parcel.writeByte(if (selected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LabelModel> {
        override fun createFromParcel(parcel: Parcel): LabelModel {
            return LabelModel(parcel)
        }

        override fun newArray(size: Int): Array<LabelModel?> {
            return arrayOfNulls(size)
        }
    }
}
