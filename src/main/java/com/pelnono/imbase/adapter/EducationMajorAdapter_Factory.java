/*
 * Supplies EducationMajorAdapter objects through Dagger's Factory interface. create() returns a
 * single factory, which InstanceHolder builds lazily on first access. get() delegates to
 * newInstance(), so every call yields a fresh adapter from the no-argument constructor.
 */
package com.pelnono.imbase.adapter;

import dagger.internal.Factory;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class EducationMajorAdapter_Factory implements Factory<EducationMajorAdapter> {
    @Override
    public EducationMajorAdapter get() {
        return newInstance();
    }

    public static EducationMajorAdapter_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static EducationMajorAdapter newInstance() {
        return new EducationMajorAdapter();
    }

    private static final class InstanceHolder {
        private static final EducationMajorAdapter_Factory INSTANCE = new EducationMajorAdapter_Factory();
    }
}
