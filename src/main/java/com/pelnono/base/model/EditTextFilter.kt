/*
 * Parcelable bundle of settings for a text input: title, hint, prefilled text, minimum and maximum
 * length, two filter strings with an error tip, whether empty input is allowed, and the Android
 * input type. The defaults allow 0 to 255 characters, accept empty input and use plain text. Every
 * field goes into the parcel, so a copy rebuilt on the receiving side matches the sender field for
 * field.
 */
package com.pelnono.base.model

import android.os.Parcel
import android.os.Parcelable
import android.text.InputType

/**
 * 关于过滤的个人的私有型的多种属性
 */
class EditTextFilter() : Parcelable {
    var title: String? = null//标题
    var hint: String? = null//提示
    var inputText: String? = null//回显 用户输入的值
    var maxLength = 255//输入最大长度限制
    var minLength = 0//输入最小长度限制
    var inputFilter: String? = null//输入过滤 不可逆
    var noInputFilter: String? = null//不可逆
    var inputFilterTip: String? = null//提示错误
    var canEmpty = true
    var inputType = InputType.TYPE_CLASS_TEXT//输入类型
    override fun toString(): String {
        return "EditTextFilter(title=$title, hint=$hint, inputText=$inputText, maxLength=$maxLength, minLength=$minLength, inputFilter=$inputFilter,noInputFilter=$noInputFilter, inputFilterTip=$inputFilterTip, canEmpty=$canEmpty, inputType=$inputType)"
    }

    /**
     * The Parcel constructor reads the fields back in this same order, so a new field must go at
     * the same position in both places.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(hint)
        parcel.writeString(inputText)
        parcel.writeInt(maxLength)
        parcel.writeInt(minLength)
        parcel.writeString(inputFilter)
        parcel.writeString(noInputFilter)
        parcel.writeString(inputFilterTip)
        // canEmpty is written as a byte, 1 for true and 0 for false. On reading, any nonzero byte
        // becomes true.
        parcel.writeByte(if (canEmpty) 1 else 0)
        parcel.writeInt(inputType)
    }

    constructor(parcel: Parcel) : this() {
        title = parcel.readString()
        hint = parcel.readString()
        inputText = parcel.readString()
        maxLength = parcel.readInt()
        minLength = parcel.readInt()
        inputFilter = parcel.readString()
        noInputFilter = parcel.readString()
        inputFilterTip = parcel.readString()
        canEmpty = parcel.readByte() != 0.toByte()
        inputType = parcel.readInt()
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EditTextFilter> {
        override fun createFromParcel(parcel: Parcel): EditTextFilter {
            return EditTextFilter(parcel)
        }

        override fun newArray(size: Int): Array<EditTextFilter?> {
            return arrayOfNulls(size)
        }
    }

}
