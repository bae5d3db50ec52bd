/*
 * Builds IM request headers, holding the user's key under Authorization only when isNeedAuth is
 * true, else an empty map.
 */
package com.pelnono.im.repository

import com.pelnono.base.App
import java.util.HashMap

fun getImApiHeads (isNeedAuth:Boolean=true): MutableMap<String, String> {
    val map:MutableMap<String,String> = HashMap()
    if (isNeedAuth){
        map["Authorization"] = App.instance.getUserInfo.key
    }
    return map
}
