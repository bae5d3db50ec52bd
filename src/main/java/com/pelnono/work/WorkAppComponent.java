/*
 * Declares the call a component uses to inject a WorkApp's fields.
 */
package com.pelnono.work;

public interface WorkAppComponent {
  void injectWorkApp(WorkApp workApp);
}
