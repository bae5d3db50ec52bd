/*
 * Receives system connectivity broadcasts, classifies the active network and forwards the result
 * by reflection to registered objects. register binds each object's qualifying annotated methods
 * in the subscribers map. On each connectivity broadcast, onReceive stores the type, updates App
 * and then calls every bound method whose parameter accepts a NetType and whose annotated type
 * lets the event through. After unregisterAll sets the map to null, register and unregister have
 * no effect.
 */
package com.pelnono.base.network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.util.Log
import app.logging.Logger
import app.netcontrol.NetMethodBinding
import app.netcontrol.NetType
import app.netcontrol.NetTypeLimit
import com.pelnono.base.App
import com.pelnono.base.utils.YHAnalyticsUtils

/**
 * 网络状态监听
 */
class NetworkStateReceiver : BroadcastReceiver() {
    /**
     * 当前网络类型
     */
    private var networkType = NetType.NONE

    /**
     * 订阅者列表
     */
    private var subscribers: MutableMap<Any, MutableList<NetMethodBinding>>? =
        HashMap()

    /**
     * 找到注册的事件的方法(根据注释获取)
     *
     * @return 方法列表
     */
    private fun findSubscriberMethods(
        register: Any
    ): MutableList<NetMethodBinding> {
        val binderList: MutableList<NetMethodBinding> = ArrayList()
        // 通过反射获取当前类的方法
        val declaredMethods = register.javaClass.methods
        // javaClass.methods yields only public methods, inherited ones included, so annotated
        // private methods are never bound. A method is bound only when it carries NetTypeLimit,
        // its return type prints as void, and it takes exactly one parameter.
        for (method in declaredMethods) {
            val netType = method.getAnnotation(
                NetTypeLimit::class
                    .java
            )
            val returnType = method.genericReturnType
            val paramsType = method.parameterTypes
            // 条件1 : 注释不能为空
            // 条件2 : 方法返回值为void
            // 条件3 : 方法参数个数仅为一个
            if (null != netType && "void" == returnType.toString() && paramsType.size == 1) {
                // The parameter type is kept so notification can check that it accepts a NetType;
                // the annotation's netType decides which events reach the method.
                val parameterType = paramsType[0]
                val type = netType.netType
                binderList.add(NetMethodBinding(parameterType, type, method))
            }
        }
        return binderList
    }

    /**
     * 查询当前网络类型
     *
     * @return 网络类型(Wifi 或 Mob)
     */
    private fun queryNetType(): NetType {
        // Without an application there is no context to query, so the state reads as no network.
        if (NetworkManager.instance.application == null) {
            return NetType.NONE
        }
        val application =
            NetworkManager.instance.application!!
        val manager = application
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val running = manager.activeNetworkInfo
        if (null != running) {
            // Only mobile and Wi-Fi map to a type; any other active network type falls through to
            // NONE.
            when (running.type) {
                ConnectivityManager.TYPE_MOBILE -> {
                    val type = running.extraInfo
                    // For mobile, "cmnet" in any letter case (e.g. "CMNET") gives CMNET, any other
                    // non-empty extraInfo gives CMWAP, and null or empty gives NONE even though a
                    // network is active.
                    return if (type != null && type.isNotEmpty()) {
                        if (type
                                .equals("cmnet", ignoreCase = true)
                        ) {
                            NetType.CMNET
                        } else {
                            NetType.CMWAP
                        }
                    } else {
                        NetType.NONE
                    }
                }

                ConnectivityManager.TYPE_WIFI -> {
                    return NetType.WIFI
                }
            }
        }
        return NetType.NONE
    }

    /**
     * 反射执行观察者方法
     */
    private fun invokeSubscriber(
        subMethod: NetMethodBinding,
        subscriber: Any,
        netType: NetType
    ) {
        val method = subMethod.getMethod()
        try {
            // The catch covers a missing method and any exception the subscriber throws, logging
            // it so the remaining subscribers still get the event.
            method!!.invoke(subscriber, netType)
        } catch (e: Exception) {
            Logger.logWtf(e.message)
        }
    }

    /**
     * 事件通知
     */
    private fun notifySubscribers(netType: NetType) {
        for (subscriber in subscribers!!.keys) {
            val subscriberMethods =
                subscribers!![subscriber]
            if (subscriberMethods != null) {
                for (subMethod in subscriberMethods) {
                    // The stored parameter type must accept a NetType, such as NetType itself or
                    // Any; otherwise the binding is skipped.
                    if (subMethod.getType().isAssignableFrom(netType.javaClass)) {
                        // 不同网络类型间的过滤
                        dispatchIfMatch(netType, subscriber, subMethod)
                    }
                }
            }
        }
    }

    /**
     * 不同网络类型间的过滤/分配
     */
    private fun dispatchIfMatch(
        netType: NetType,
        subscriber: Any,
        subMethod: NetMethodBinding
    ) {
        // Example: a method annotated WIFI runs for WIFI and NONE but not for CMNET, so it still
        // learns of a disconnect. An annotation value outside these four, such as NONE, never
        // receives any event.
        when (subMethod.getNetType()) {
            NetType.AUTO ->
                // 任意网络都放行
                invokeSubscriber(subMethod, subscriber, netType)

            NetType.WIFI ->
                // Wifi下，仅放行Wifi网络和无网状态的事件
                if (netType == NetType.WIFI || netType == NetType.NONE) {
                    invokeSubscriber(subMethod, subscriber, netType)
                }

            NetType.CMWAP ->
                // Mob下，仅放行Mob网络和无网状态的事件
                if (netType == NetType.CMWAP || netType == NetType.NONE) {
                    invokeSubscriber(subMethod, subscriber, netType)
                }

            NetType.CMNET ->
                // Mob下，仅放行Mob网络和无网状态的事件
                if (netType == NetType.CMNET || netType == NetType.NONE) {
                    invokeSubscriber(subMethod, subscriber, netType)
                }

            else -> {}
        }
    }

    /** --------------------------------对外暴露方法---------------------------------  */
    /**
     * 订阅事件
     *
     * @param register 订阅者
     */
    fun register(register: Any) {
        // A subscriber already in the map keeps its earlier bindings, so registering twice neither
        // rescans nor duplicates. Keys are matched by equals and hashCode.
        val methods = subscribers?.get(register)
        if (methods == null) {
            val subMethods =
                findSubscriberMethods(register)
            subscribers?.put(register, subMethods)
        }
    }

    /**
     * 取消订阅事件
     */
    fun unregisterAll() {
        if (subscribers?.isNotEmpty() == true) {
            subscribers?.clear()
        }
        // Once the map is null, later register and unregister calls pass through their safe calls
        // without effect.
        subscribers = null
    }

    /**
     * 取消订阅事件
     *
     * @param register 订阅者
     */
    fun unregister(register: Any) {
        // Removes the subscriber's whole binding list; an unknown subscriber changes nothing.
        if (subscribers?.isNotEmpty() == true) {
            subscribers?.remove(register)
        }
    }

    /**
     * 接收系统网络变化的广播
     */
    override fun onReceive(context: Context, intent: Intent) {
        // Broadcasts without an action are ignored.
        val action = intent.action ?: return
        if (action.equals(
                ConnectivityManager.CONNECTIVITY_ACTION,
                ignoreCase = true
            )
        ) {
            // 查询网络类型
            val netWorkType = queryNetType()
            networkType = netWorkType

            // Any type other than NONE counts as connected, including CMWAP and CMNET.
            val hasNet = networkType != NetType.NONE
            Log.e("sgl", "是否有网==$hasNet")
            // App is updated before subscribers are notified, and the analytics record is saved
            // last.
            App.instance.changeNetOperate(hasNet)

            // 通知观察者
            notifySubscribers(netWorkType)
            // 记录网络切换记录
            YHAnalyticsUtils.instance().save("当前网络状态：$networkType")
        }
    }
}
