/*
 * Contract for passing a business packet to a handler. The default body does nothing and returns
 * false, so implementers override it only when they act on packets.
 */
package com.pelnono.im.handle.base

import com.pelnono.im.protocol.Packet

import java.io.UnsupportedEncodingException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException

import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

interface IMessageHandle {
    //业务消息转发
    @Throws(
        UnsupportedEncodingException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        InvalidKeySpecException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    /**
     * The declared checked exceptions let Java callers catch encoding and crypto failures from
     * implementations.
     */
    fun businessHandle(msg: Packet) : Boolean { return false }

}
