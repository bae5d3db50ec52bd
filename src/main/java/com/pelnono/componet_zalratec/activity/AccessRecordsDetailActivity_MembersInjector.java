/*
 * Sets an AccessRecordsDetailActivity's recordAdapter field. injectMembers asks the Provider for
 * an adapter and passes it to the static setter, which writes the field directly.
 */
package com.pelnono.componet_zalratec.activity;

import com.pelnono.componet_zalratec.adapter.AccessRecordsDetailAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccessRecordsDetailActivity_MembersInjector implements MembersInjector<AccessRecordsDetailActivity> {
    private final Provider<AccessRecordsDetailAdapter> recordAdapterProvider;

    public AccessRecordsDetailActivity_MembersInjector(Provider<AccessRecordsDetailAdapter> recordAdapterProvider) {
        this.recordAdapterProvider = recordAdapterProvider;
    }

    public static MembersInjector<AccessRecordsDetailActivity> create(Provider<AccessRecordsDetailAdapter> recordAdapterProvider) {
        return new AccessRecordsDetailActivity_MembersInjector(recordAdapterProvider);
    }

    @Override
    public void injectMembers(AccessRecordsDetailActivity instance) {
        // The provider is asked again on every call, so injecting the same activity twice replaces
        // the adapter.
        injectRecordAdapter(instance, recordAdapterProvider.get());
    }


    /**
     * No null check is made. The field must stay non-private in this package for the assignment to
     * compile.
     */
    public static void injectRecordAdapter(AccessRecordsDetailActivity instance,
                                           AccessRecordsDetailAdapter recordAdapter) {
        instance.recordAdapter = recordAdapter;
    }


}
