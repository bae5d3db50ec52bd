package com.pelnono.base

/**
 * App keeps its instance in a set-once holder, as a process has one Application. Robolectric
 * builds a new App for every test in the same class loader, so tests clear the holder after each
 * run.
 */
object AppSandbox {
    fun clearInstance() {
        destroyScreens()
        // the chat socket a home connected (a process has one) is closed with its App, and its
        // screens, which a process would have destroyed with it, hear the app's events no more
        com.pelnono.im.queue.YhMessageManager.instance.dissConnectNetty()
        val bus = org.greenrobot.eventbus.EventBus.getDefault()
        val subscribers = bus.javaClass.getDeclaredField("typesBySubscriber").apply { isAccessible = true }.get(bus) as Map<*, *>
        subscribers.keys.filter { it is android.app.Activity || it is androidx.fragment.app.Fragment }.forEach { bus.unregister(it) }
        // the pickers' shared selection (one per process) starts empty with each App
        com.pelnono.work.model.entity.SelectBaseModel.instance.cleanData()
        // the messages waiting for their ack (a process has one queue) end with it: left queued, a
        // later test's resend loop stored them, under their old row ids, over that test's messages
        val sending = Class.forName("com.pelnono.imbase.extensions.MsgSendHelperKt")
        (sending.getDeclaredField("chatMsgTableList").apply { isAccessible = true }.get(null) as MutableList<*>).clear()
        sending.getDeclaredField("loopDisposable").apply { isAccessible = true }.run { (get(null) as? io.reactivex.disposables.Disposable)?.dispose(); set(null, null) }
        val holderField = App::class.java.getDeclaredField("instanceHolder")
        holderField.isAccessible = true
        val holder = holderField.get(null)
        val valueField = holder.javaClass.getDeclaredField("value")
        valueField.isAccessible = true
        valueField.set(holder, null)
    }

    /**
     * Robolectric keeps every screen a test created, resumed, until the JVM ends: their LiveData
     * observers still act and their view models' requests still answer, in a later test (a home's
     * late chat address connected the socket again with that test's key, or none, and the refused
     * sign-in sent the app to the check-user screen). Each screen still recorded, and its
     * fragments, is moved to DESTROYED: that removes their observers and clears the screen's view
     * models (their requests are disposed), and runs none of the screen's own code after the
     * test's clean-up (a chat screen's pause saves its draft into the database).
     */
    private fun destroyScreens() {
        val thread = org.robolectric.RuntimeEnvironment.getActivityThread() as android.app.ActivityThread
        val records = org.robolectric.util.reflector.Reflector.reflector(org.robolectric.shadows.ShadowActivityThread.ActivityThreadReflector::class.java, thread).activities
        fun destroy(owner: androidx.lifecycle.LifecycleOwner?) {
            runCatching { (owner?.lifecycle as? androidx.lifecycle.LifecycleRegistry)?.currentState = androidx.lifecycle.Lifecycle.State.DESTROYED }
        }
        fun destroy(fragments: List<androidx.fragment.app.Fragment>) {
            fragments.forEach { destroy(it.childFragmentManager.fragments); destroy(it.viewLifecycleOwnerLiveData.value); destroy(it) }
        }
        for (token in records.keys.toList()) {
            val screen = thread.getActivity(token)
            if (screen is androidx.fragment.app.FragmentActivity) destroy(screen.supportFragmentManager.fragments)
            destroy(screen as? androidx.lifecycle.LifecycleOwner)
            records.remove(token)
        }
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
