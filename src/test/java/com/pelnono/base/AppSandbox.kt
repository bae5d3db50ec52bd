package com.pelnono.base

/**
 * App keeps its instance in a set-once holder, as a process has one Application. Robolectric
 * builds a new App for every test in the same class loader, so tests clear the holder after each
 * run.
 */
object AppSandbox {
    fun clearInstance() {
        val holderField = App::class.java.getDeclaredField("instanceHolder")
        holderField.isAccessible = true
        val holder = holderField.get(null)
        val valueField = holder.javaClass.getDeclaredField("value")
        valueField.isAccessible = true
        valueField.set(holder, null)
    }

    /**
     * The router (ARouter) starts once per process and keeps the Application of that start;
     * Robolectric builds a new one per test, so a test that opens screens by route gives the
     * router its own.
     */
    fun routeFromThisApp() {
        val context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
        context.isAccessible = true
        context.set(null, App.instance)
    }
}
