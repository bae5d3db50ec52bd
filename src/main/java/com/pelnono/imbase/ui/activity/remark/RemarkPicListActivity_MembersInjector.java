/*
 * Sets the adapter field of a RemarkPicListActivity from a Provider. This happens either through
 * injectMembers, which calls get() on every call, or directly through the static injectAdapter.
 */
package com.pelnono.imbase.ui.activity.remark;

import com.pelnono.imbase.adapter.itemView.RemarkPicAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RemarkPicListActivity_MembersInjector implements MembersInjector<RemarkPicListActivity> {
  private final Provider<RemarkPicAdapter> adapterProvider;

  public RemarkPicListActivity_MembersInjector(Provider<RemarkPicAdapter> adapterProvider) {
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<RemarkPicListActivity> create(
      Provider<RemarkPicAdapter> adapterProvider) {
    return new RemarkPicListActivity_MembersInjector(adapterProvider);
  }

  @Override
  public void injectMembers(RemarkPicListActivity instance) {
    injectAdapter(instance, adapterProvider.get());
  }

  public static void injectAdapter(RemarkPicListActivity instance, RemarkPicAdapter adapter) {
    // Assigns the field directly, so it cannot be private. A null adapter is stored as given.
    instance.adapter = adapter;
  }
}
