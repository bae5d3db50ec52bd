/*
 * Declares the call a component uses to inject a WorkHomeTabActivity's fields.
 */
package com.pelnono.work;

public interface WorkHomeTabActivityComponent {
  void injectWorkHomeTabActivity(WorkHomeTabActivity workHomeTabActivity);
}
