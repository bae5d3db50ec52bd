/*
 * Entry point through which the component fills a ResidentAccessRecordActivity's members.
 */
package com.pelnono.componet_zalratec.activity;

public interface ResidentAccessRecordActivity_GeneratedInjector {
  void injectResidentAccessRecordActivity(ResidentAccessRecordActivity residentAccessRecordActivity);
}
