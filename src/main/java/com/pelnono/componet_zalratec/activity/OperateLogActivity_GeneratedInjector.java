/*
 * Entry point through which the component fills an OperateLogActivity's members.
 */
package com.pelnono.componet_zalratec.activity;

public interface OperateLogActivity_GeneratedInjector {
  void injectOperateLogActivity(OperateLogActivity operateLogActivity);
}
