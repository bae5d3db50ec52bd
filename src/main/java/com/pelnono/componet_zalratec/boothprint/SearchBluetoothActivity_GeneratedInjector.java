/*
 * One method through which a component sets this activity's injected searchBlueAdapter.
 */
package com.pelnono.componet_zalratec.boothprint;

public interface SearchBluetoothActivity_GeneratedInjector {
  void injectSearchBluetoothActivity(SearchBluetoothActivity searchBluetoothActivity);
}
