/*
 * Supplies YHMonitors to a Dagger graph: get() passes the held MonitorFactory to the static
 * provide method, which calls createMonitors and hands the result through
 * Preconditions.checkNotNullFromProvides, so a null result ends in an exception instead of an
 * injected null.
 */
package com.pelnono.device.hilt;

import com.pelnono.device.model.YHMonitors;

import dagger.internal.Factory;

import app.device.monitor.MonitorFactory;

import dagger.internal.Preconditions;

public final class MonitorModule_ProvideYHMonitors$componet_device_releaseFactory implements Factory<YHMonitors> {
    /**
     * Each get() calls createMonitors on this object again, because this class keeps no result of
     * its own.
     */
    private final MonitorFactory module;

    public MonitorModule_ProvideYHMonitors$componet_device_releaseFactory(MonitorFactory module) {
        this.module = module;
    }

    /**
     * Same result as calling the constructor directly.
     */
    public static MonitorModule_ProvideYHMonitors$componet_device_releaseFactory create(MonitorFactory module) {
        return new MonitorModule_ProvideYHMonitors$componet_device_releaseFactory(module);
    }

    /**
     * Static form lets callers provide the value without a factory instance; the created monitors
     * pass through Preconditions.checkNotNullFromProvides before return.
     */
    public static YHMonitors provideYHMonitors$componet_device_release(MonitorFactory instance) {
        return Preconditions.checkNotNullFromProvides(instance.createMonitors());
    }

    @Override
    public YHMonitors get() {
        return provideYHMonitors$componet_device_release(this.module);
    }
}
