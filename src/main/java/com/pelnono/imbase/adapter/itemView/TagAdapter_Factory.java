/*
 * Supplies TagAdapter objects through Dagger's Factory interface. create() returns the single
 * factory kept in InstanceHolder. Both get() and newInstance() construct a new TagAdapter on every
 * call.
 */
package com.pelnono.imbase.adapter.itemView;

import dagger.internal.Factory;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class TagAdapter_Factory implements Factory<TagAdapter> {
    @Override
    public TagAdapter get() {
        return newInstance();
    }

    public static TagAdapter_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static TagAdapter newInstance() {
        return new TagAdapter();
    }

    private static final class InstanceHolder {
        private static final TagAdapter_Factory INSTANCE = new TagAdapter_Factory();
    }
}
