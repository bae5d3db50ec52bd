/*
 * Supplies RemarkPicAdapter objects through Dagger's Factory interface. create() returns a single
 * lazily built factory from InstanceHolder. get() delegates to newInstance(), so each request
 * yields a separate adapter.
 */
package com.pelnono.imbase.adapter.itemView;

import dagger.internal.Factory;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class RemarkPicAdapter_Factory implements Factory<RemarkPicAdapter> {
    @Override
    public RemarkPicAdapter get() {
        return newInstance();
    }

    public static RemarkPicAdapter_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static RemarkPicAdapter newInstance() {
        return new RemarkPicAdapter();
    }

    private static final class InstanceHolder {
        private static final RemarkPicAdapter_Factory INSTANCE = new RemarkPicAdapter_Factory();
    }
}
