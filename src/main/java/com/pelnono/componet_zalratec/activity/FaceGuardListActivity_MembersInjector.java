/*
 * Sets a FaceGuardListActivity's faceGuardAdapter field. A FaceGuardAdapter from the Provider goes
 * through the static setter straight into the field.
 */
package com.pelnono.componet_zalratec.activity;

import com.pelnono.componet_zalratec.adapter.FaceGuardAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FaceGuardListActivity_MembersInjector implements MembersInjector<FaceGuardListActivity> {
    private final Provider<FaceGuardAdapter> faceGuardAdapterProvider;

    public FaceGuardListActivity_MembersInjector(Provider<FaceGuardAdapter> faceGuardAdapterProvider) {
        this.faceGuardAdapterProvider = faceGuardAdapterProvider;
    }

    public static MembersInjector<FaceGuardListActivity> create(Provider<FaceGuardAdapter> faceGuardAdapterProvider) {
        return new FaceGuardListActivity_MembersInjector(faceGuardAdapterProvider);
    }

    @Override
    public void injectMembers(FaceGuardListActivity instance) {
        // The provider is queried on each call, so injecting twice replaces the adapter.
        injectFaceGuardAdapter(instance, faceGuardAdapterProvider.get());
    }


    /**
     * There is no null check. The target field must not be private.
     */
    public static void injectFaceGuardAdapter(FaceGuardListActivity instance,
                                              FaceGuardAdapter faceGuardAdapter) {
        instance.faceGuardAdapter = faceGuardAdapter;
    }


}
