/*
 * Open base for JSON payloads that carry a code string and an add-type number. Both are nullable
 * and map from capitalised or camelCase keys.
 */
package com.pelnono.imbase.model.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class CodeBase {

    @Expose
    @SerializedName(value = "Code", alternate = ["code"])
    var code//code
            : String? = null

    @Expose
    @SerializedName(value = "AddType", alternate = ["addType"])
    var addType//添加类型
            : Int? = null

    /**
     * Leaves both code and addType null.
     */
    constructor() {

    }

    constructor(code: String) {
        this.code = code
    }
}
