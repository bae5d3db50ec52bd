/*
 * One interface method receives a ContainerActivity so it can be injected.
 */
package com.pelnono.base.ui;

public interface ContainerActivity_GeneratedInjector {
  void injectContainerActivity(ContainerActivity containerActivity);
}
