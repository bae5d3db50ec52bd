/*
 * Lets a component inject the fields of a ShareDetailActivity through one method.
 */
package com.pelnono.work.zenrezo.ui;

public interface ShareDetailActivityInjector {
  void injectShareDetailActivity(ShareDetailActivity activity);
}
