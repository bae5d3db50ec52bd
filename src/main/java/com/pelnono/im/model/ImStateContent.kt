/*
 * Immutable IM status value that Gson writes as "t" and also reads from "iStatus". It is also
 * annotated for msgpack.
 */
package com.pelnono.im.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import org.msgpack.annotation.Message

@Message
class ImStateContent(@field:SerializedName(value = "t", alternate = ["iStatus"])
                          @field:Expose
                          val iStatus: Int) {
}
