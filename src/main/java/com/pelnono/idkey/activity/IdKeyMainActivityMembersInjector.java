/*
 * Dagger members injector that fills the mFaceAdapter field of IdKeyMainActivity.
 */
package com.pelnono.idkey.activity;

import com.pelnono.idkey.adapter.IdKeyUserFaceAdapter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class IdKeyMainActivityMembersInjector implements MembersInjector<IdKeyMainActivity> {
  private final Provider<IdKeyUserFaceAdapter> mFaceAdapterProvider;

  public IdKeyMainActivityMembersInjector(Provider<IdKeyUserFaceAdapter> mFaceAdapterProvider) {
    this.mFaceAdapterProvider = mFaceAdapterProvider;
  }

  public static MembersInjector<IdKeyMainActivity> create(Provider<IdKeyUserFaceAdapter> mFaceAdapterProvider) {
    return new IdKeyMainActivityMembersInjector(mFaceAdapterProvider);
  }

  @Override
  public void injectMembers(IdKeyMainActivity instance) {
    // Calls get() once per injection; whether the adapter is shared or new depends on the
    // provider's scope.
    injectIdKeyUserFaceAdapter(instance, mFaceAdapterProvider.get());
  }

  /**
   * Writes the field directly, so mFaceAdapter must not be private and must be visible from this
   * package.
   */
  public static void injectIdKeyUserFaceAdapter(IdKeyMainActivity instance,
      IdKeyUserFaceAdapter mFaceAdapter) {
    instance.mFaceAdapter = mFaceAdapter;
  }
}
