package com.pelnono.device.hilt;

import com.pelnono.device.model.YHMonitors;

import jd.a_2;

import app.device.monitor.MonitorFactory;

import uc.b_2;

/**
 * Provider that builds a YHMonitors from the held MonitorFactory on every get(); nothing here
 * caches the result.
 */
public final class MonitorModule_ProvideYHMonitors$componet_device_releaseFactory implements a_2 {
    private final MonitorFactory module;

    public MonitorModule_ProvideYHMonitors$componet_device_releaseFactory(MonitorFactory module) {
        this.module = module;
    }

    public static MonitorModule_ProvideYHMonitors$componet_device_releaseFactory create(MonitorFactory module) {
        return new MonitorModule_ProvideYHMonitors$componet_device_releaseFactory(module);
    }

    /**
     * Static form lets callers provide the value without a factory instance; the created monitors
     * pass through b_2.c before return.
     */
    public static YHMonitors provideYHMonitors$componet_device_release(MonitorFactory instance) {
        return b_2.c(instance.createMonitors());
    }

    @Override
    public YHMonitors get() {
        return provideYHMonitors$componet_device_release(this.module);
    }
}
