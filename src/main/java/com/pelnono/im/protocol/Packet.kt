/*
 * Holds one IM protocol message, stored by Room as a row of table imLogs, with a generated id as
 * key. Most flags live in two packed fields: uk carries the send time, device info, recall,
 * burn-after-read and target-type bits, and foot carries delivery flags. The @Ignore properties
 * are not stored and unpack these bits in their getters with a mask and shift. Equality, hashCode
 * and unikey all come from the sender id and the unpacked time, so the body takes no part in
 * identity.
 */
package com.pelnono.im.protocol

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.google.gson.annotations.Expose
import com.pelnono.base.db.converter.LongArrayListConverter
import com.pelnono.base.db.converter.StringAnyMapConverter
import com.pelnono.base.extensions.toJson

@Entity(tableName = "imLogs")
@TypeConverters(
    LongArrayListConverter::class,
    StringAnyMapConverter::class
)
class Packet {

    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
    var type = 2
    var offline = false

    @Expose
    var len = 0

    @Expose
    var cmd = -1

    // 标志位，各标志所在的位见下方对应属性
    @Expose
    var foot = 0

    @Expose
    var toIds = ArrayList<Long>()

    //发送方
    @Expose
    var fromId: Long = 0


    // 最高位为toType，第61-62位为ukDeviceInfo，第13-60位为ukTime，第12位为isRecall，第11位为isFire
    @Expose
    var uk: Long = 0L

    /**
     * Bits 13 to 60 of uk. For example, uk = (5 shl 13) or 0x1000 gives ukTime 5 and isRecall 1.
     */
    @Ignore
    var ukTime: Long = 0
        get() = (uk and 0x1fffffffffffe000L) shr 13

    // 消息通过来源，设备信息
    @Ignore
    var ukDeviceInfo: Long = 0
        get() = (uk and 0x6000000000000000L) shr 61

    // 是否撤回消息
    @Ignore
    var isRecall: Long = 0
        get() = (uk and 0x1000L) shr 12

    // 消息来自好友还是群
    @Ignore
    var toType: Long = 0
        get() = (uk and Long.MIN_VALUE) ushr 63

    @Expose
    var body: ByteArray? = null

    @Expose
    var filterIds = ArrayList<Long>()

    @Expose
    var map: MutableMap<String, Any> = HashMap()

    //第一个接收方，toIds为空时为0
    @Expose
    var toId: Long = 0
        get() = if (toIds.isEmpty()) 0 else toIds[0]

    /**
     * The foot flags each use one bit: cipher 0x2, reFilter 0x4, noHistorySave 0x8, toLimit 0x10,
     * noOffSave 0x20, noPush 0x40, lowLevel 0x80. For example, foot = 0x44 makes reFilter and
     * noPush true and the rest false.
     */
    @Ignore
    //是否重新过滤一下内容
    var reFilter: Boolean = false
        get() = (foot and 0x4) shr 2 == 1

    @Ignore
    //是否被转化成加密了
    var isCipher: Boolean = false
        get() = (foot and 0x2) shr 1 == 1

    //是否是低权限发送的
    @Ignore
    var lowLevel: Boolean = false
        get() = (foot and 0x80) shr 7 == 1

    //是否是限制发送的
    @Ignore
    var toLimit: Boolean = false
        get() = (foot and 0x10) shr 4 == 1

    //是否不做离线存储
    @Ignore
    var noOffSave: Boolean = false
        get() = (foot and 0x20) shr 5 == 1

    @Ignore
    //是否不推送
     var noPush: Boolean = false
        get() = (foot and 0x40) shr 6 == 1

    //是否不保存历史记录
    @Ignore
    var noHistorySave: Boolean = false
        get() = (foot and 0x8) shr 3 == 1

    //是否阅后即焚
    @Ignore
    var isFire: Long = 0
        get() = (uk and 0x800L) shr 11

    @Ignore
    var decodeError = false

    @Expose
    var encryKey: String? = null
    @Expose
    var status: Int = 0

    /**
     * Two packets are equal when the concatenated text of fromId and ukTime matches, which is the
     * same string as unikey.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Packet) return false

        val packet = other as Packet?
        return ("" + fromId + ukTime) == ("" + packet!!.fromId + packet.ukTime)
    }

    val unikey: String
        get() = fromId.toString() + "" + ukTime

    /**
     * Hashes the same string that equals compares, so equal packets share a hash.
     */
    override fun hashCode(): Int {
        return (fromId.toString() + "" + ukTime).hashCode()
    }

    override fun toString(): String {
        return "${toJson(this)} ${if(isRecall == 1L) "撤回消息" else "正常消息"}"
    }

    /**
     * A recall packet sorts one unit ahead of a normal packet with the same time. For example,
     * ukTime 1000 gives key 999 for a recall and 1000 otherwise.
     */
    fun yhTaskSortKey(): Long {
        return ukTime - isRecall
    }
}
