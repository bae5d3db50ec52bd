/*
 * Converts between objects and MessagePack bytes through one shared Jackson ObjectMapper on a
 * MessagePackFactory; readObj decodes into the TypeReference's type.
 */
package com.pelnono.im.protocol

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import org.msgpack.jackson.dataformat.MessagePackFactory

/**
 * Reads msgpack-encoded packet bodies into Java objects.
 */
object MsgPackUtil {
    private val mapper = ObjectMapper(MessagePackFactory())

    @JvmStatic
    fun <T> readObj(bytes: ByteArray, type: TypeReference<T>): T = mapper.readValue(bytes, type)

    @JvmStatic
    fun writeObj(value: Any): ByteArray = mapper.writeValueAsBytes(value)
}
