/*
 * Supplies GroupDisableSendMsgAdapter objects through Dagger's Factory interface. create() returns
 * the one factory in InstanceHolder, which is built when that holder class is first loaded. get()
 * and newInstance() each construct a new adapter with no arguments.
 */
package com.pelnono.imbase.adapter;

import dagger.internal.Factory;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class GroupDisableSendMsgAdapter_Factory implements Factory<GroupDisableSendMsgAdapter> {
    @Override
    public GroupDisableSendMsgAdapter get() {
        return newInstance();
    }

    public static GroupDisableSendMsgAdapter_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static GroupDisableSendMsgAdapter newInstance() {
        return new GroupDisableSendMsgAdapter();
    }

    private static final class InstanceHolder {
        private static final GroupDisableSendMsgAdapter_Factory INSTANCE = new GroupDisableSendMsgAdapter_Factory();
    }
}
