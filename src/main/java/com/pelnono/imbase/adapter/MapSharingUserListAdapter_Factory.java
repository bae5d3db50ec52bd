/*
 * Supplies MapSharingUserListAdapter objects through Dagger's Factory interface. create() returns
 * the one factory in InstanceHolder, which is built when that holder class is first loaded. get()
 * and newInstance() each construct a new adapter with no arguments.
 */
package com.pelnono.imbase.adapter;

import dagger.internal.Factory;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class MapSharingUserListAdapter_Factory implements Factory<MapSharingUserListAdapter> {
    @Override
    public MapSharingUserListAdapter get() {
        return newInstance();
    }

    public static MapSharingUserListAdapter_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static MapSharingUserListAdapter newInstance() {
        return new MapSharingUserListAdapter();
    }

    private static final class InstanceHolder {
        private static final MapSharingUserListAdapter_Factory INSTANCE = new MapSharingUserListAdapter_Factory();
    }
}
