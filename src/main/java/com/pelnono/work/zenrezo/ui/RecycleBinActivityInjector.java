/*
 * Lets a component inject the fields of a RecycleBinActivity through one method.
 */
package com.pelnono.work.zenrezo.ui;

public interface RecycleBinActivityInjector {
  void injectRecycleBinActivity(RecycleBinActivity activity);
}
