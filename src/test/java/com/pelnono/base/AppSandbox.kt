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
}
