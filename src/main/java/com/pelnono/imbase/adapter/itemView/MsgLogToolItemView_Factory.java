/*
 * Supplies MsgLogToolItemView objects through Dagger's Factory interface. create() hands out one
 * factory, which the JVM creates lazily the first time InstanceHolder is touched. Each get() goes
 * through newInstance() and builds a new item view.
 */
package com.pelnono.imbase.adapter.itemView;

import dagger.internal.Factory;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class MsgLogToolItemView_Factory implements Factory<MsgLogToolItemView> {
    @Override
    public MsgLogToolItemView get() {
        return newInstance();
    }

    public static MsgLogToolItemView_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static MsgLogToolItemView newInstance() {
        return new MsgLogToolItemView();
    }

    private static final class InstanceHolder {
        private static final MsgLogToolItemView_Factory INSTANCE = new MsgLogToolItemView_Factory();
    }
}
