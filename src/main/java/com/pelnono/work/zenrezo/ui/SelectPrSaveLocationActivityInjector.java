/*
 * Lets a component inject the fields of a SelectPrSaveLocationActivity through one method.
 */
package com.pelnono.work.zenrezo.ui;

public interface SelectPrSaveLocationActivityInjector {
  void injectSelectPrSaveLocationActivity(SelectPrSaveLocationActivity activity);
}
