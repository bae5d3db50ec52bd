/*
 * Builds AddEnterpriseEntity objects with the no-argument constructor; create() always returns one
 * shared factory, while get() and newInstance() construct a new entity on every call.
 */
package com.pelnono.work.model.entity;

import dagger.internal.Factory;

public final class AddEnterpriseEntity_Factory implements Factory {
    public static AddEnterpriseEntity_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static AddEnterpriseEntity newInstance() {
        return new AddEnterpriseEntity();
    }

    @Override
    public AddEnterpriseEntity get() {
        return newInstance();
    }

    // Lazily created shared instance
    private static final class InstanceHolder {
        private static final AddEnterpriseEntity_Factory INSTANCE = new AddEnterpriseEntity_Factory();
    }
}
