/*
 * Supplies EducationAdapter objects through Dagger's Factory interface. create() hands out one
 * shared factory, held in InstanceHolder and built when that class first loads. Each get() or
 * newInstance() call constructs a separate adapter.
 */
package com.pelnono.imbase.adapter;

import dagger.internal.Factory;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class EducationAdapter_Factory implements Factory<EducationAdapter> {
    @Override
    public EducationAdapter get() {
        return newInstance();
    }

    public static EducationAdapter_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static EducationAdapter newInstance() {
        return new EducationAdapter();
    }

    private static final class InstanceHolder {
        private static final EducationAdapter_Factory INSTANCE = new EducationAdapter_Factory();
    }
}
