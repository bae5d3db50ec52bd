/*
 * Fills the workDownLoadListAdapter and workUploadFileListAdapter fields of a
 * TransferListActivity, each from its own provider.
 */
package com.pelnono.work.zenrezo.ui;

import com.pelnono.work.zenrezo.adapter.WorkDownLoadListAdapter;
import com.pelnono.work.zenrezo.adapter.WorkUploadFileListAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TransferListMembersInjector implements MembersInjector<TransferListActivity> {
  private final Provider<WorkDownLoadListAdapter> workDownLoadListAdapterProvider;

  private final Provider<WorkUploadFileListAdapter> workUploadFileListAdapterProvider;

  /**
   * Providers are stored as given; a null one fails only when injectMembers calls get() on it.
   */
  public TransferListMembersInjector(Provider<WorkDownLoadListAdapter> workDownLoadListAdapterProvider,
      Provider<WorkUploadFileListAdapter> workUploadFileListAdapterProvider) {
    this.workDownLoadListAdapterProvider = workDownLoadListAdapterProvider;
    this.workUploadFileListAdapterProvider = workUploadFileListAdapterProvider;
  }

  /**
   * Both static setters assign directly, so both fields must not be private in
   * TransferListActivity.
   */
  public static void setWorkDownLoadListAdapter(TransferListActivity instance,
      WorkDownLoadListAdapter workDownLoadListAdapter) {
    instance.workDownLoadListAdapter = workDownLoadListAdapter;
  }

  public static void setWorkUploadFileListAdapter(TransferListActivity instance,
      WorkUploadFileListAdapter workUploadFileListAdapter) {
    instance.workUploadFileListAdapter = workUploadFileListAdapter;
  }

  @Override
  public void injectMembers(TransferListActivity instance) {
    // The download adapter is set first; if its provider throws, the upload field is never set.
    setWorkDownLoadListAdapter(instance, workDownLoadListAdapterProvider.get());
    setWorkUploadFileListAdapter(instance, workUploadFileListAdapterProvider.get());
  }
}
