/*
 * Lets a component inject the fields of a BatchShareRecordListActivity through one method.
 */
package com.pelnono.work.zenrezo.ui;

public interface BatchShareRecordListActivityInjector {
  void injectBatchShareRecordListActivity(BatchShareRecordListActivity activity);
}
