/*
 * Fills the adapter field of a MapShareLocationActivity: injectMembers asks adapterProvider for a
 * value on each call and passes it to the static injectAdapter, which assigns the field directly.
 */
package com.pelnono.imbase.ui.activity;

import com.pelnono.imbase.adapter.MapSharingUserListAdapter;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class MapShareLocationActivity_MembersInjector implements MembersInjector<MapShareLocationActivity> {
  private final Provider<MapSharingUserListAdapter> adapterProvider;

  public MapShareLocationActivity_MembersInjector(Provider<MapSharingUserListAdapter> adapterProvider) {
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<MapShareLocationActivity> create(
      Provider<MapSharingUserListAdapter> adapterProvider) {
    return new MapShareLocationActivity_MembersInjector(adapterProvider);
  }

  @Override
  public void injectMembers(MapShareLocationActivity instance) {
    injectAdapter(instance, adapterProvider.get());
  }

  /**
   * Static, so the field can be set without an injector instance; it overwrites any value already
   * there.
   */
  public static void injectAdapter(MapShareLocationActivity instance,
      MapSharingUserListAdapter adapter) {
    instance.adapter = adapter;
  }
}
