/*
 * Lets a component inject the fields of a BatchShareOperateActivity through one method.
 */
package com.pelnono.work.zenrezo.ui;

public interface BatchShareOperateActivityInjector {
  void injectBatchShareOperateActivity(BatchShareOperateActivity activity);
}
