package com.pelnono.componet_zalratec.boothprint;


/**
 * Sets the injected members; the Hilt component calls these for each new instance.
 */
public final class SearchBluetoothActivity_MembersInjector {
  private SearchBluetoothActivity_MembersInjector() {
  }

  public static void injectSearchBlueAdapter(SearchBluetoothActivity instance, SearchBlueAdapter searchBlueAdapter) {
    instance.searchBlueAdapter = searchBlueAdapter;
  }
}
