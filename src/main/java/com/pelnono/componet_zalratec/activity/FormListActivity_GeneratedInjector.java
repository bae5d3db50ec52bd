/*
 * Entry point through which the component fills a FormListActivity's members.
 */
package com.pelnono.componet_zalratec.activity;

public interface FormListActivity_GeneratedInjector {
  void injectFormListActivity(FormListActivity formListActivity);
}
