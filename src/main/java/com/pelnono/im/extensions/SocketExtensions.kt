/*
 * Converts chat packets between Packet objects and the binary frame the socket carries, which
 * starts with a ':' header byte, and supplies helpers around them. For outgoing packets,
 * encodePacket picks the body bytes by cmd: the login token, an 8-byte key payload, a prebuilt
 * body, or a MessagePack map run through encrypt. It then lays out the length, ids, body, foot and
 * newline terminator and hands the array to NettyTcpClient. Incoming frames are parsed field by
 * field by decodePacket, and decrypt then uses the key CipherUtils holds for getChatId. getFoot,
 * toUkLong and the map insertValue build the flag byte, uk value and sparse map that outgoing
 * packets carry.
 */
package com.pelnono.im.extensions

import android.text.TextUtils
import android.util.Log

import app.logging.Logger

import com.fasterxml.jackson.core.type.TypeReference
import com.pelnono.base.App
import com.pelnono.base.extensions.createOrExists
import com.pelnono.base.extensions.toJson
import com.pelnono.base.utils.TimeUtil
import com.pelnono.im.SocketConfig
import com.pelnono.im.db.YhImTaskDb
import com.pelnono.im.model.ImState
import com.pelnono.im.netty.NettyTcpClient
import com.pelnono.im.protocol.MsgPackUtil
import com.pelnono.im.protocol.Packet
import com.pelnono.im.queue.YhMessageManager
import com.pelnono.im.utils.CipherUtils

import io.netty.buffer.ByteBuf
import io.netty.channel.ChannelFutureListener

import java.io.File
import java.io.IOException
import java.nio.ByteBuffer

import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.msgpack.MessagePack

import unnamed.MainThreadScope

//解码

private var messagePack = MessagePack()

/**
 * Reads MessagePack bytes as a string-keyed map through MsgPackUtil; malformed input surfaces as
 * the declared IOException.
 */
@Throws(IOException::class)
fun decode(body: ByteArray): Map<String, Any> {
    return MsgPackUtil.readObj(
        body,
        object : TypeReference<Map<String, Any>>() {}
    ) as Map<String, Any>
}

/**
 * Parses one frame from the reader position: header, 4-byte len, cmd, uk, fromId, two count bytes,
 * ids, body, foot and terminator. Returns null at the checked short-buffer points, reporting the
 * last two cases first.
 */
fun ByteBuf.decodePacket(offline: Boolean = false): Packet? {
    // The header byte is consumed without checking its value.
    readByte()//头是 58

    // Returns null if fewer than four bytes follow the header; the header byte stays consumed.
    if (readableBytes() < 4) {
        return null//进入断包状态
    }
    val packet = Packet()
    packet.offline = offline
    //1. 读取实体数据的exactlyLen长度
    packet.len = readInt()//4个字节
    //2.读取指令
    packet.cmd = readByte().toInt()
    //3.用户唯一id
    packet.uk = readLong()
    //4.发送者id
    packet.fromId = readLong()

    val toIdLen = readByte()// 要发给谁的数量
    val filterIdLen = readByte()// 要过滤的数量
    // len covers ids and body, so the body size is len minus 8 bytes per id. For example, len 40
    // with 2 toIds and 1 filterId gives 40 - 16 - 8 = 16 body bytes.
    val msgpackLen = packet.len - toIdLen * 8 - filterIdLen * 8//需要解码的数据的长度
    val bs = ByteArray(msgpackLen)
    if (packet.cmd == 1) {
        // Login replies carry one status byte, masked to 0..255; bs is not filled here and stays
        // zeros.
        packet.status = readByte().toInt() and 0xFF
        //登录包 解出来status
        if (packet.ukDeviceInfo == 3L) {
            //记录本地时间与消息时间的差值
            (System.currentTimeMillis() - packet.ukTime).apply {
                // Stores local clock minus ukTime in App.instance.diffTime only when ukDeviceInfo
                // equals 3.
                App.instance.diffTime = this
            }
        }
    } else {
        //要接收的用户ids,
        if (toIdLen > 0) {
            // Each listed id is an 8-byte long, read in order.
            for (i in 1..toIdLen) {
                packet.toIds.add(readLong())
            }
        }
        //要过滤的用户ids,
        if (filterIdLen > 0) {
            for (i in 1..filterIdLen) {
                packet.filterIds.add(readLong())
            }
        }

        try {
            //6是密钥包
            if (packet.cmd == 6) {
                // Key packets carry one 8-byte long, kept as its decimal string in encryKey; bs
                // stays zeros and the log masks the value.
                packet.encryKey = readLong().toString()
                Logger.e(YhMessageManager.TAG, "decodePacket:******")
            } else {
                readBytes(bs)
            }
        } catch (e: Exception) {
            // Running out of bytes while reading the key or body is reported and the frame is
            // dropped.
            App.instance.reportError(
                Throwable("Packet 消息解包 出现半包状态 长度不够  " + "error==>${e.message}"),
                sceneTag = 10000
            )
            return null
        }
    }
    // Every cmd gets bs as body, including cmd 1 and 6, where it was never filled.
    packet.body = bs
    try {
        // The foot holds the flag bits built by getFoot; the terminator byte is read but not
        // compared.
        packet.foot = readByte().toInt()//1个字节
        readByte()//结尾符
        return packet
    } catch (e: Exception) {
        App.instance.reportError(
            Throwable("Packet 消息解包 出现半包状态，找不到正确的结尾符 " + packet.toJson()),
            sceneTag = 10000
        )
        return null
    }
}

/**
 * 解密
 */
fun Packet.decrypt(bs: ByteArray): ByteArray {
    // The key is fetched on every call by getChatId and overwrites encryKey, so a cmd outside 2,
    // 5, 6 and 15 looks up chat id 0.
    encryKey = CipherUtils.instance().get(this.getChatId())
    // On any cipher failure decodeError is set and the input is returned unchanged, so callers
    // must check decodeError.
    return if (isCipher) {
        try {
            // The key string's bytes are used directly as the AES key, so only 16, 24 or 32 bytes
            // are accepted; ECB mode needs no IV.
            val secretKeySpec = SecretKeySpec(encryKey?.toByteArray(), "AES")
            val cipher = Cipher.getInstance("AES/ECB/PKCS7Padding")
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec)
            val realData = cipher.doFinal(bs)
            decodeError = false
            realData
        } catch (e: Exception) {
            decodeError = true
            bs
        }
    } else {
        bs
    }
}

/**
 * 消息编码准备
 */
fun Packet.encodePacket(
    msgBody: Map<String, Any>? = null,
    listener: ChannelFutureListener? = null
): Boolean {
    // Only IOException is caught, which covers cipher failures wrapped by encrypt; other
    // exceptions reach the caller.
    try {
        val bs: ByteArray? = when (cmd) {
            // Login sends the tk entry of msgBody as bytes; with no msgBody, bs is null and the
            // frame has an empty body.
            1 -> {
                //登录包是 tk token
                msgBody?.run {
                    map = this as MutableMap<String, Any>
                    get("tk").toString().toByteArray()
                }
            }
            // The key request body is a fixed 8-byte zero long.
            6 -> {
                //密钥包
                val ukLong = 0L
                val data = ByteBuffer.allocate(8).putLong(ukLong).array()
                data
            }
            // cmd 16 resends the packet's existing body bytes unchanged.
            16 -> body
            else -> {
                // Stores msgBody in map, serializes it with the shared MessagePack and encrypts
                // it; encrypt leaves it plain when encryKey is null or empty.
                msgBody?.run {
                    map = this as MutableMap<String, Any>
                    Logger.e(YhMessageManager.TAG, "发送:原始数据 ${this.toJson()} ")
                    val msgpackMap = messagePack.write(this)//转换成msg pack
                    Logger.e(YhMessageManager.TAG, "发送:msgpack数据 ${msgpackMap.toJson()} ")
                    val encrypt = encrypt(msgpackMap)
                    Logger.e(YhMessageManager.TAG, "发送:aes加密数据 ${encrypt.toJson()} ")
                    encrypt
                }
            }
        }

        // With no ids and a 10-byte body, the length field is 10 and temp is 24 + 10 + 2 = 36
        // bytes.
        val bodySize = bs?.size ?: 0
        val toIdSize = toIds.size
        val filterIdSize = filterIds.size

        // 长度字段的值: toIds + filterIds + body
        val totalLen = ByteBuffer.allocate(4).putInt(bodySize + toIdSize * 8 + filterIdSize * 8).array()

        // 包总长度: 头(1) + 长度(4) + cmd(1) + uk(8) + fromId(8) + 两个数量(2) + ids + body + foot(1) + 结尾(1)
        val temp = ByteArray(toIdSize * 8 + 24 + filterIdSize * 8 + bodySize + 1 + 1)
        temp[0] = 58//0.协议头，58是ASCII编码的“:”字符
        // index starts at the header slot 0, and Byte.insertValue advances it before each write.
        // The length lands at 1..4, cmd at 5, uk at 6..13, fromId at 14..21 and the counts at 22
        // and 23.
        var index = 0
        totalLen.forEach {
            index = it.insertValue(index, temp)//1.长度
        }
        index = cmd.toByte().insertValue(index, temp)//2.指令
        ByteBuffer.allocate(8).putLong(uk).array().forEach {
            index = it.insertValue(index, temp)//3.uk
        }
        ByteBuffer.allocate(8).putLong(fromId).array().forEach {
            index = it.insertValue(index, temp)//4.用户id 发起消息人
        }
        // Each count is written as one byte, keeping only the low 8 bits of the list size.
        index = toIdSize.toByte().insertValue(index, temp)//5.要发给谁的数量
        index = filterIdSize.toByte().insertValue(index, temp)//6.不要发送的数量
        toIds.forEach {
            ByteBuffer.allocate(8).putLong(it).array().forEach {
                index = it.insertValue(index, temp)//toid
            }
        }
        filterIds.forEach {
            ByteBuffer.allocate(8).putLong(it).array().forEach {
                index = it.insertValue(index, temp)//要过滤的用户id
            }
        }
        // A null bs adds nothing; temp's size already counted it as 0.
        if (bs != null) {
            bs.forEach {
                index = it.insertValue(index, temp)//消息内容
            }
        }
        index = foot.toByte().insertValue(index, temp)//结尾保留
        // In the 36-byte example the foot goes to index 34 and the terminator to 35, the last
        // slot.
        10.toByte().insertValue(index, temp)//0x0a是ASCII编码的"\n"字符
        //测试环境直接存表
        if (App.instance.isDevelop()) {
            // In develop builds the packet is also saved to the local log table on an IO
            // coroutine, without waiting for the save.
            MainThreadScope().launch(Dispatchers.IO) {
                YhImTaskDb.instance().imLogDao().insert(this@encodePacket)
            }
        }
        Logger.logWtf("encodePacket-->== $this")
        /**
         * 真正发送消息给服务器
         */
        return NettyTcpClient.sendMsgToServer(temp, listener)
    } catch (e: IOException) {
        App.instance.reportError(
            Throwable("发送消息异常 ${e.message}"),
            sceneTag = 10000
        )
        return false
    }
}

/**
 * 使用 encryKey 对数据进行 AES 加密
 */
fun Packet.encrypt(write: ByteArray): ByteArray {
    // A null key counts as empty, and an empty key returns the bytes unencrypted.
    val key = encryKey ?: ""
    Logger.e(YhMessageManager.TAG, "加密秘钥Key: ${if (key.isEmpty()) "" else "******"} ")
    if (key.isEmpty()) {
        return write
    }
    try {
        val secretKeySpec = SecretKeySpec(key.toByteArray(), "AES")
        val cipher = Cipher.getInstance("AES/ECB/PKCS7Padding")
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec)
        // Cipher errors are rethrown as IOException, which encodePacket reports and turns into
        // false.
        return cipher.doFinal(write)
    } catch (e: Exception) {
        e.printStackTrace()
        throw IOException(e)
    }
    return write
}

/**
 * Picks the conversation id whose key decrypt fetches. For cmd 2 and 6 it is the party other than
 * the logged-in user, for 5 it is toId, for 15 it is fromId when toType is 0 and toId otherwise,
 * and 0 for any other cmd.
 */
fun Packet.getChatId(): Long {
    return when (cmd) {
        2, 6 -> {
            if (fromId == App.instance.getUserInfo.id) {// 当前用户id
                this.toId
            } else {
                this.fromId
            }
        }
        5 -> {
            this.toId
        }
        15 -> {
            if (this.toType == 0L) {
                this.fromId
            } else {
                this.toId
            }
        }
        else -> {
            0L
        }
    }
}

/**
 * toType 0 maps to 2, any other value to 5.
 */
fun Packet.getChatType(): Int {
    return if (this.toType == 0L) {
        2
    } else {
        5
    }
}

/**
 * Packs each flag into one bit of the foot, from lowLevel at bit 7 (128) down to isCipher at bit 1
 * (2); bit 0 is never set. For example, noPush, noOffSave and noHistorySave give 64 + 32 + 8 =
 * 104, plus 2 when encryKey is non-empty.
 */
fun Packet.getFoot(
    lowLevel: Boolean = false,
    noPush: Boolean = false,
    noOffSave: Boolean = false,
    toLimit: Boolean = false,
    noHistorySave: Boolean = false,
    reFilter: Boolean = false,
    isCipher: Boolean = !this.encryKey.isNullOrEmpty()//是否加密
): Int {
    var flag = 0
    if (lowLevel) {
        flag = flag or 1.shl(7)
    }
    if (noPush) {
        flag = flag or 1.shl(6)
    }
    if (noOffSave) {
        flag = flag or 1.shl(5)
    }
    if (toLimit) {
        flag = flag or 1.shl(4)
    }
    if (noHistorySave) {
        flag = flag or 1.shl(3)
    }
    if (reFilter) {
        flag = flag or 1.shl(2)
    }
    if (isCipher) {
        flag = flag or 1.shl(1)
    }
    return flag
}

/**
 * Wraps a single recipient id in a new list for toIds.
 */
fun Long.getToIds(): ArrayList<Long> {
    return arrayListOf<Long>(this)
}

fun Packet.getUniqueKey(): String {
    // Concatenates the decimal fromId and ukTime with no separator.
    return "${this.fromId}${this.ukTime}"
}

/**
 * 只放入非空、非零、非 false 的值
 */
fun MutableMap<String, Any>.insertValue(k: String, v: Any?) {
    // Skips null, false, empty strings, zero Int, Long or Double, and empty lists or maps; any
    // other type, such as a zero Float, is stored as given.
    if (v != null) {
        when (v) {
            is Boolean -> {
                if (!v) {
                    return
                }
            }
            is String -> {
                if (TextUtils.isEmpty(v)) {
                    return
                }
            }
            is Int -> {
                if (v == 0) {
                    return
                }
            }
            is Double -> {
                if (0.toDouble() == v) {
                    return
                }
            }
            is Long -> {
                if (0L == v) {
                    return
                }
            }
            is List<*> -> {
                if (v.isEmpty()) {
                    return
                }
            }
            is Map<*, *> -> {
                if (v.isEmpty()) {
                    return
                }
            }
        }
        put(k, v)
    }
}

/**
 * Sends a cmd 9 frame to the single recipient in to, with the foot flags noPush, noOffSave and
 * noHistorySave. If iStatus is null or 0, t is skipped, so cont is empty and skipped too, and the
 * body is an empty map.
 */
fun ImState.sendStateMsg(ukLong: Long) {
    val map = HashMap<String, Any>()
    val sendMap = HashMap<String, Any>()
    sendMap.insertValue("t", content?.iStatus)
    map.insertValue("cont", sendMap)
    val packet = Packet().apply {
        cmd = 9
        fromId = this@sendStateMsg.from
        toIds = this@sendStateMsg.to.getToIds()
        uk = ukLong
        foot = getFoot(noPush = true, noOffSave = true, noHistorySave = true)
    }
    packet.encodePacket(map)
}

/**
 * Builds a uk from the id shifted left 13 bits, ORed with toType, which is defaultToType, the sign
 * bit for type 5, or zero otherwise. Recall adds 0x1000 and fire adds 0x800. For id 1, type 5 and
 * recall: 0x2000 | 0x8000000000000000 | 0x1000 = 0x8000000000003000. Only ids below 2^50 keep all
 * their bits clear of the sign bit.
 */
@ExperimentalUnsignedTypes
fun Long.toUkLong(
    type: Int,
    isRecall: Boolean = false,
    isFire: Boolean = false,
    defaultToType: ULong? = null
): Long {
    val toType = defaultToType?.toLong() ?: if (5 == type) Long.MIN_VALUE else 0L
    var uid = this.shl(13).toULong() or (0L or toType).toULong()
    if (isRecall) {
        uid = uid or 0x1000UL
    }
    return if (isFire) {
        (uid or 0x800UL).toLong()
    } else {
        uid.toLong()
    }
}

/**
 * Drains all readable bytes on the calling thread, then appends them on an IO coroutine to a .txt
 * file under SocketConfig.imLog, named by prefix and the formatted current time. Only the read is
 * inside the try.
 */
fun ByteBuf.writeToFile(offline: Boolean = false) {
    try {
        val bs = ByteArray(readableBytes())
        readBytes(bs)
        MainThreadScope().launch(Dispatchers.IO) {
            var to =
                SocketConfig.imLog + (if (offline) "offline_" else "imlog_") + TimeUtil.instance.getFormatTime2(
                    System.currentTimeMillis()
                ) + ".txt"
            to.createOrExists()
            val file = File(to)
            file.appendBytes(bs)
            Log.d("socket offline = $offline ", "${bs.contentToString()}")
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Writes this byte one slot after index and returns that slot, so callers keep index at the last
 * written position.
 */
private fun Byte.insertValue(index: Int, imSendsAll: ByteArray): Int {
    val index = index + 1
    imSendsAll[index] = this
    return index
}

/**
 * Ids at or below 100000000, including zero and negatives, count as assistant users.
 */
fun Long.isAssistantUser(): Boolean {
    return this <= 100000000L
}
