/*
 * Pairs a device id with its new title and is Serializable.
 */
package com.pelnono.user.model.param

import com.google.gson.annotations.Expose

import java.io.Serializable

class ModifyDeviceNameParam(

        @Expose
        var id: Long = 0L,

        @Expose
        var title: String? = null

) : Serializable
