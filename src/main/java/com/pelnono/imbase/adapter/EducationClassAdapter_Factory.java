/*
 * Supplies EducationClassAdapter objects through Dagger's Factory interface. create() returns a
 * single factory, which InstanceHolder builds lazily on first access. get() delegates to
 * newInstance(), so every call yields a fresh adapter from the no-argument constructor.
 */
package com.pelnono.imbase.adapter;

import dagger.internal.Factory;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class EducationClassAdapter_Factory implements Factory<EducationClassAdapter> {
    @Override
    public EducationClassAdapter get() {
        return newInstance();
    }

    public static EducationClassAdapter_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static EducationClassAdapter newInstance() {
        return new EducationClassAdapter();
    }

    private static final class InstanceHolder {
        private static final EducationClassAdapter_Factory INSTANCE = new EducationClassAdapter_Factory();
    }
}
