/*
 * Declares the injection call for CheckInRecordDetailActivity; its lateinit adapter must be set
 * before use.
 */
package com.pelnono.componet_zalratec.activity;

public interface CheckInRecordDetailActivity_GeneratedInjector {
  void injectCheckInRecordDetailActivity(CheckInRecordDetailActivity checkInRecordDetailActivity);
}
