/*
 * Sets BaseHouseNumActivity's house-number adapter during injection. injectMembers fetches an
 * adapter from the provider and hands it to the static setter, which the component can also call
 * directly.
 */
package com.pelnono.componet_zalratec.activity.base;

import com.pelnono.componet_zalratec.adapter.HouseNumAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills BaseHouseNumActivity.houseNumAdapter; the activities built on BaseHouseNumActivity go through it too.
 */
public final class BaseHouseNumMembersInjector implements MembersInjector<BaseHouseNumActivity> {
  /**
   * Asked once for each injectMembers call; whether that gives a fresh adapter depends on how
   * HouseNumAdapter is bound.
   */
  private final Provider<HouseNumAdapter> adapterProvider;

  public BaseHouseNumMembersInjector(Provider<HouseNumAdapter> adapterProvider) {
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<BaseHouseNumActivity> create(Provider<HouseNumAdapter> adapterProvider) {
    return new BaseHouseNumMembersInjector(adapterProvider);
  }

  @Override
  public void injectMembers(BaseHouseNumActivity instance) {
    injectHouseNumAdapter(instance, adapterProvider.get());
  }

  /**
   * Writes the field directly, so it must be accessible from this package.
   */
  public static void injectHouseNumAdapter(BaseHouseNumActivity instance, HouseNumAdapter adapter) {
    instance.houseNumAdapter = adapter;
  }
}
