/*
 * Sets a CheckInPointManagerActivity's menuAdapter field. The PropertyMangeAdapter from the
 * Provider goes through the static setter straight into the field.
 */
package com.pelnono.componet_zalratec.activity;

import com.pelnono.componet_zalratec.adapter.PropertyMangeAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CheckInPointManagerActivity_MembersInjector implements MembersInjector<CheckInPointManagerActivity> {
    private final Provider<PropertyMangeAdapter> menuAdapterProvider;

    public CheckInPointManagerActivity_MembersInjector(Provider<PropertyMangeAdapter> menuAdapterProvider) {
        this.menuAdapterProvider = menuAdapterProvider;
    }

    public static MembersInjector<CheckInPointManagerActivity> create(Provider<PropertyMangeAdapter> menuAdapterProvider) {
        return new CheckInPointManagerActivity_MembersInjector(menuAdapterProvider);
    }

    @Override
    public void injectMembers(CheckInPointManagerActivity instance) {
        // Each injection asks the provider anew, so calling this twice overwrites the first
        // adapter.
        injectMenuAdapter(instance, menuAdapterProvider.get());
    }


    /**
     * There is no null check. The target field must stay non-private in this package.
     */
    public static void injectMenuAdapter(CheckInPointManagerActivity instance,
                                         PropertyMangeAdapter menuAdapter) {
        instance.menuAdapter = menuAdapter;
    }


}
