/*
 * Lets a component inject the fields of a ShareDetailListActivity through one method.
 */
package com.pelnono.work.zenrezo.ui;

public interface ShareDetailListActivityInjector {
  void injectShareDetailListActivity(ShareDetailListActivity activity);
}
