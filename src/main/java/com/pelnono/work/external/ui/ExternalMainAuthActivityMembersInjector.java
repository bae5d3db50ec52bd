/*
 * Gives an ExternalMainAuthActivity its ExternalMainAuthAdapter. injectMembers fetches one adapter
 * from the stored provider and stores it through the static setter, which callers can also use
 * directly.
 */
package com.pelnono.work.external.ui;

import com.pelnono.work.external.adapter.ExternalMainAuthAdapter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ExternalMainAuthActivityMembersInjector implements MembersInjector<ExternalMainAuthActivity> {
    /**
     * Kept unread until injectMembers runs, so a null provider fails only on the first injection.
     */
    private final Provider<ExternalMainAuthAdapter> mainAuthAdapterProvider;

    public ExternalMainAuthActivityMembersInjector(Provider<ExternalMainAuthAdapter> mainAuthAdapterProvider) {
        this.mainAuthAdapterProvider = mainAuthAdapterProvider;
    }

    public static MembersInjector<ExternalMainAuthActivity> create(Provider<ExternalMainAuthAdapter> mainAuthAdapterProvider) {
        return new ExternalMainAuthActivityMembersInjector(mainAuthAdapterProvider);
    }

    @Override
    public void injectMembers(ExternalMainAuthActivity instance) {
        // One get() per call; injecting the same activity twice replaces its adapter with whatever
        // the provider returns then.
        injectMainAuthAdapter(instance, mainAuthAdapterProvider.get());
    }

    public static void injectMainAuthAdapter(ExternalMainAuthActivity instance, ExternalMainAuthAdapter mainAuthAdapter) {
        // Direct write into the activity's mainAuthAdapter field; null is stored as given.
        instance.mainAuthAdapter = mainAuthAdapter;
    }
}
