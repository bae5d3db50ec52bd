/*
 * Sets the batchEditUserAdapter field of a WorkMutiModifyUserInfoActivity through Dagger's
 * MembersInjector. The provider stored at construction is asked for an adapter on each
 * injectMembers call. The adapter is written by the static setter.
 */
package com.pelnono.work.ui.activity;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.pelnono.work.adapter.BatchEditUserAdapter;


public final class WorkMutiModifyUserInfoActivityMembersInjector implements MembersInjector<WorkMutiModifyUserInfoActivity> {
  private final Provider<BatchEditUserAdapter> batchEditUserAdapterProvider;

  public WorkMutiModifyUserInfoActivityMembersInjector(Provider<BatchEditUserAdapter> batchEditUserAdapterProvider) {
    this.batchEditUserAdapterProvider = batchEditUserAdapterProvider;
  }

  public static MembersInjector<WorkMutiModifyUserInfoActivity> create(Provider<BatchEditUserAdapter> batchEditUserAdapterProvider) {
    return new WorkMutiModifyUserInfoActivityMembersInjector(batchEditUserAdapterProvider);
  }

  @Override
  public void injectMembers(WorkMutiModifyUserInfoActivity instance) {
    // Whether each call yields a new adapter or a shared one is decided by the provider's binding.
    injectBatchEditUserAdapter(instance, batchEditUserAdapterProvider.get());
  }

    /**
     * Direct write with no null check, so a null adapter is stored as is.
     */
    public static void injectBatchEditUserAdapter(WorkMutiModifyUserInfoActivity instance, BatchEditUserAdapter batchEditUserAdapter) {
        instance.batchEditUserAdapter = batchEditUserAdapter;
    }
}
