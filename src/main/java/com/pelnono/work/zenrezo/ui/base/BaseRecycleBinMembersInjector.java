/*
 * Injects a RecycleBinAdapter into the recycleBinAdapter field of any BaseRecycleBinActivity,
 * whatever its binding type V.
 */
package com.pelnono.work.zenrezo.ui.base;

import androidx.databinding.ViewDataBinding;

import com.pelnono.work.zenrezo.adapter.RecycleBinAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseRecycleBinMembersInjector<V extends ViewDataBinding> implements MembersInjector<BaseRecycleBinActivity<V>> {
  private final Provider<RecycleBinAdapter> recycleBinAdapterProvider;

  public BaseRecycleBinMembersInjector(Provider<RecycleBinAdapter> recycleBinAdapterProvider) {
    this.recycleBinAdapterProvider = recycleBinAdapterProvider;
  }

  /**
   * Generic and static, so one method serves every binding type. It assigns directly, so the field
   * must be visible from this package.
   */
  public static <V extends ViewDataBinding> void setRecycleBinAdapter(
      BaseRecycleBinActivity<V> instance, RecycleBinAdapter recycleBinAdapter) {
    instance.recycleBinAdapter = recycleBinAdapter;
  }

  @Override
  public void injectMembers(BaseRecycleBinActivity<V> instance) {
    // Requests one adapter per call from the provider and stores it on the given activity.
    setRecycleBinAdapter(instance, recycleBinAdapterProvider.get());
  }
}
