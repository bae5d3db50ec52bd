/*
 * Supplies GroupAdminPermissionAdapter objects through Dagger's Factory interface. create()
 * returns the one factory in InstanceHolder, which is built when that holder class is first
 * loaded. get() and newInstance() each construct a new adapter with no arguments.
 */
package com.pelnono.imbase.adapter;

import dagger.internal.Factory;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class GroupAdminPermissionAdapter_Factory implements Factory<GroupAdminPermissionAdapter> {
    @Override
    public GroupAdminPermissionAdapter get() {
        return newInstance();
    }

    public static GroupAdminPermissionAdapter_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static GroupAdminPermissionAdapter newInstance() {
        return new GroupAdminPermissionAdapter();
    }

    private static final class InstanceHolder {
        private static final GroupAdminPermissionAdapter_Factory INSTANCE = new GroupAdminPermissionAdapter_Factory();
    }
}
