/*
 * Declares the single call that fills a CheckInPointManagerActivity's injected fields.
 */
package com.pelnono.componet_zalratec.activity;

public interface CheckInPointManagerActivityInjector {
    void injectCheckInPointManagerActivity(CheckInPointManagerActivity activity);
}
