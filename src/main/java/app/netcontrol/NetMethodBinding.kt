/*
 * Immutable record tying a class and a reflected Method to a NetType, exposed through plain
 * getters.
 */
package app.netcontrol

import java.lang.reflect.Method

class NetMethodBinding(private val type: Class<*>,
                       private val netType: NetType,
                       private val method: Method) {

    fun getMethod(): Method {
        return method
    }

    fun getNetType(): NetType {
        return netType
    }


    fun getType(): Class<*> {
        return type
    }
}
