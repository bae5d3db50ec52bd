package com.pelnono.imbase.handle

import com.pelnono.im.handle.BaseSocketHandle
import com.pelnono.im.protocol.Packet
import java.io.UnsupportedEncodingException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

open class ImMessageSocketHandle : BaseSocketHandle() {

    private val messageTitle = "IM消息"

    /**
     * Java callers must handle these checked exceptions; the packet itself is handled entirely by
     * the base class.
     */
    @Throws(
        UnsupportedEncodingException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        InvalidKeySpecException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    override fun businessHandle(msg: Packet): Boolean {
        return super.businessHandle(msg)
    }
}
