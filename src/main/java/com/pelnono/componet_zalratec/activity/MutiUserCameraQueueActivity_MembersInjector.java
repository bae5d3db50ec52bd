/*
 * Sets a MutiUserCameraQueueActivity's adapter field. injectMembers takes a MutiCameraShotAdapter
 * from the Provider and gives it to the static setter, which writes the field directly.
 */
package com.pelnono.componet_zalratec.activity;

import com.pelnono.componet_zalratec.adapter.MutiCameraShotAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MutiUserCameraQueueActivity_MembersInjector implements MembersInjector<MutiUserCameraQueueActivity> {
    private final Provider<MutiCameraShotAdapter> adapterProvider;

    public MutiUserCameraQueueActivity_MembersInjector(Provider<MutiCameraShotAdapter> adapterProvider) {
        this.adapterProvider = adapterProvider;
    }

    public static MembersInjector<MutiUserCameraQueueActivity> create(Provider<MutiCameraShotAdapter> adapterProvider) {
        return new MutiUserCameraQueueActivity_MembersInjector(adapterProvider);
    }

    @Override
    public void injectMembers(MutiUserCameraQueueActivity instance) {
        // get() runs on each injection, so repeating it replaces the adapter already set.
        injectAdapter(instance, adapterProvider.get());
    }


    /**
     * Null is stored as given. The field must stay non-private in this package.
     */
    public static void injectAdapter(MutiUserCameraQueueActivity instance,
                                     MutiCameraShotAdapter adapter) {
        instance.adapter = adapter;
    }


}
