/*
 * Lets a component inject the fields of a ShareRecordListActivity through one method.
 */
package com.pelnono.work.zenrezo.ui;

public interface ShareRecordListActivityInjector {
  void injectShareRecordListActivity(ShareRecordListActivity activity);
}
