/*
 * Dagger members injector for SeeAllVideoActivity. It keeps one AlbumBaseAdapter provider, and
 * each injectMembers call takes an adapter from it and assigns that adapter to the activity's
 * adapter field through the static injectAdapter helper.
 */
package com.pelnono.media.ui;

import com.pelnono.media.adapter.AlbumBaseAdapter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SeeAllVideoActivity_MembersInjector implements MembersInjector<SeeAllVideoActivity> {
  private final Provider<AlbumBaseAdapter> adapterProvider;

  public SeeAllVideoActivity_MembersInjector(Provider<AlbumBaseAdapter> adapterProvider) {
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<SeeAllVideoActivity> create(
      Provider<AlbumBaseAdapter> adapterProvider) {
    return new SeeAllVideoActivity_MembersInjector(adapterProvider);
  }

  @Override
  public void injectMembers(SeeAllVideoActivity instance) {
    // Provider.get() runs at injection time, not when the injector is created, so the provider's
    // scope decides whether activities share one adapter.
    injectAdapter(instance, adapterProvider.get());
  }

  public static void injectAdapter(SeeAllVideoActivity instance, AlbumBaseAdapter adapter) {
    instance.adapter = adapter;
  }
}
