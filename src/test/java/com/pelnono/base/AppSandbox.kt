package com.pelnono.base

/**
 * App keeps its instance in a set-once holder, as a process has one Application. Robolectric
 * builds a new App for every test in the same class loader, so tests clear the holder after each
 * run.
 */
object AppSandbox {
    fun clearInstance() {
        // the chat socket a home connected (a process has one) is closed with its App, and its
        // screens, which a process would have destroyed with it, hear the app's events no more
        com.pelnono.im.queue.YhMessageManager.instance.dissConnectNetty()
        val bus = org.greenrobot.eventbus.EventBus.getDefault()
        val subscribers = bus.javaClass.getDeclaredField("typesBySubscriber").apply { isAccessible = true }.get(bus) as Map<*, *>
        subscribers.keys.filter { it is android.app.Activity || it is androidx.fragment.app.Fragment }.forEach { bus.unregister(it) }
        val holderField = App::class.java.getDeclaredField("instanceHolder")
        holderField.isAccessible = true
        val holder = holderField.get(null)
        val valueField = holder.javaClass.getDeclaredField("value")
        valueField.isAccessible = true
        valueField.set(holder, null)
    }

    /**
     * The router (ARouter) starts once per process and keeps the Application of that start, and
     * the interceptor service of the routes then registered; Robolectric builds a new App per test
     * (a plain App registers no route tables), so a test that opens screens by route gives the
     * router its own App and looks the service up again among this App's routes.
     */
    fun routeFromThisApp() {
        val router = Class.forName("com.alibaba.android.arouter.launcher._ARouter")
        val context = router.getDeclaredField("mContext")
        context.isAccessible = true
        context.set(null, App.instance)
        router.getDeclaredMethod("afterInit").apply { isAccessible = true }.invoke(null)
    }
}
