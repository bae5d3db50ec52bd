package com.pelnono.imbase.internal_line.ui;

import com.pelnono.imbase.internal_line.adapter.FavoriteContactsAdapter;

/**
 * Sets the injected members; the Hilt component calls these for each new instance.
 */
public final class FavoriteContactsAdapterInjector {
  private FavoriteContactsAdapterInjector() {
  }

  public static void injectAdapter(FavoriteContactsActivity instance, FavoriteContactsAdapter adapter) {
    instance.adapter = adapter;
  }
}
