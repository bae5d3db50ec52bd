/*
 * Dagger members injector that sets the mIdKeyUserFaceAdapter field of RegisterForOtherActivity
 * from a provider.
 */
package com.pelnono.idkey.activity;

import com.pelnono.idkey.adapter.IdKeyUserFaceAdapter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class RegisterForOtherActivityMembersInjector implements MembersInjector<RegisterForOtherActivity> {
  private final Provider<IdKeyUserFaceAdapter> mIdKeyUserFaceAdapterProvider;

  public RegisterForOtherActivityMembersInjector(Provider<IdKeyUserFaceAdapter> mIdKeyUserFaceAdapterProvider) {
    this.mIdKeyUserFaceAdapterProvider = mIdKeyUserFaceAdapterProvider;
  }

  public static MembersInjector<RegisterForOtherActivity> create(Provider<IdKeyUserFaceAdapter> mIdKeyUserFaceAdapterProvider) {
    return new RegisterForOtherActivityMembersInjector(mIdKeyUserFaceAdapterProvider);
  }

  @Override
  public void injectMembers(RegisterForOtherActivity instance) {
    // A new get() on every injection; reuse of one adapter depends on how the provider is scoped.
    injectIdKeyUserFaceAdapter(instance, mIdKeyUserFaceAdapterProvider.get());
  }

  /**
   * Assigns the field directly, so it cannot be private and must be reachable from this package;
   * it can also be called by hand to set the adapter without a provider.
   */
  public static void injectIdKeyUserFaceAdapter(RegisterForOtherActivity instance,
      IdKeyUserFaceAdapter mIdKeyUserFaceAdapter) {
    instance.mIdKeyUserFaceAdapter = mIdKeyUserFaceAdapter;
  }
}
