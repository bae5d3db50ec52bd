/*
 * Lets a component inject the fields of a BatchRecycleBinActivity through one method.
 */
package com.pelnono.work.zenrezo.ui;

public interface BatchRecycleBinActivityInjector {
  void injectBatchRecycleBinActivity(BatchRecycleBinActivity activity);
}
