/*
 * Carries the display data for one header item (top and bottom text, their colors, a dot indicator
 * with a count and an optional click handler) and passes it between components as a Parcelable.
 * The convenience constructors turn any argument into text with toString(). Equality and hashing
 * use only topTX, so entities with the same top text count as duplicates in sets and list lookups.
 */
package com.pelnono.base.model

import android.app.Activity
import android.os.Parcel
import android.os.Parcelable
import com.pelnono.base.listener.template.ConfigClickLisenerImpl

//通用信息实体
class HeadEntity() : Parcelable {
    //头部icon点的数量
    var numTip = 0

    //顶部的文字信息
    var topTX: String? = null

    //顶部的文字颜色
    var topTXColor: Int = 0

    //底部的文字信息
    var bottomTx: String? = null

    //点点点是否显示
    var isTip = false


    //底部文字颜色
    var bottomTxColor: Int = 0

    var clickLisener: ConfigClickLisenerImpl<*>? = null


    init {
        topTXColor = bottomTxColor
    }

    constructor(top: Any) : this() {
        topTX = top.toString()
    }


    constructor(top: Any, bottom: Any) : this() {
        topTX = top.toString()
        bottomTx = bottom.toString()
    }

    constructor(top: Any, bottom: Any, topTXColor: Int) : this() {
        topTX = top.toString()
        bottomTx = bottom.toString()
        this.topTXColor = topTXColor
    }

    /**
     * Kotlin picks this overload over the Int-color one when the third argument is a Boolean. A
     * null bottomTx stays null here rather than becoming text.
     */
    constructor(topTX: Any, bottomTx: Any?, isTip: Boolean) : this() {

        this.topTX = topTX.toString()
        this.bottomTx = bottomTx?.toString()
        this.isTip = isTip
    }

    constructor(parcel: Parcel) : this() {
        topTX = parcel.readString()
        bottomTx = parcel.readString()
        isTip = parcel.readByte() != 0.toByte()
        numTip = parcel.readInt()
        bottomTxColor = parcel.readInt()
        topTXColor = parcel.readInt()
        // Reads fields in the same order that writeToParcel writes them. The listener is restored
        // by Java deserialization and cast back.
        clickLisener = parcel.readSerializable() as ConfigClickLisenerImpl<*>?
    }


    /**
     * Only topTX is compared, so entities whose bottom text, colors or listeners differ are still
     * equal when their top text matches. hashCode uses the same field, with 0 for null, to stay
     * consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HeadEntity) return false
        if (topTX != other.topTX) return false
        return true
    }

    override fun hashCode(): Int {
        return topTX?.hashCode() ?: 0
    }

    /**
     * Wraps the lambda in a ConfigClickLisenerImpl and returns this, so the call can be chained
     * after a constructor.
     */
    fun setOnClickLisener(lisener: (Activity, Any) -> Unit): HeadEntity {
        clickLisener = object : ConfigClickLisenerImpl<Any>() {

            override fun onClick(activity: Activity, data: Any) {
                lisener.invoke(activity, data)
            }

        }
        return this
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(topTX)
        parcel.writeString(bottomTx)
        parcel.writeByte(if (isTip) 1 else 0)
        parcel.writeInt(numTip)
        parcel.writeInt(bottomTxColor)
        parcel.writeInt(topTXColor)
        parcel.writeSerializable(clickLisener)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HeadEntity> {
        override fun createFromParcel(parcel: Parcel): HeadEntity {
            return HeadEntity(parcel)
        }

        override fun newArray(size: Int): Array<HeadEntity?> {
            return arrayOfNulls(size)
        }
    }


}
