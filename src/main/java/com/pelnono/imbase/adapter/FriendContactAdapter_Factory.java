/*
 * Supplies FriendContactAdapter objects through Dagger's Factory interface. Only one factory
 * exists, held by InstanceHolder and returned from create(). The adapter itself is not cached:
 * each get() goes through newInstance() and builds a new one.
 */
package com.pelnono.imbase.adapter;

import dagger.internal.Factory;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class FriendContactAdapter_Factory implements Factory<FriendContactAdapter> {
    @Override
    public FriendContactAdapter get() {
        return newInstance();
    }

    public static FriendContactAdapter_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static FriendContactAdapter newInstance() {
        return new FriendContactAdapter();
    }

    private static final class InstanceHolder {
        private static final FriendContactAdapter_Factory INSTANCE = new FriendContactAdapter_Factory();
    }
}
