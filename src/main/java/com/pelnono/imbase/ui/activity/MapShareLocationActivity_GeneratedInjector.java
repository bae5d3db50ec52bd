/*
 * Declares the one method the activity component uses to inject MapShareLocationActivity.
 */
package com.pelnono.imbase.ui.activity;

public interface MapShareLocationActivity_GeneratedInjector {
  void injectMapShareLocationActivity(MapShareLocationActivity mapShareLocationActivity);
}
