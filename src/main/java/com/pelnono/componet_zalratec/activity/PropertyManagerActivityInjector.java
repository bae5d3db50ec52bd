/*
 * Declares the single call that fills a PropertyManagerActivity's injected fields.
 */
package com.pelnono.componet_zalratec.activity;

public interface PropertyManagerActivityInjector {
    void injectPropertyManagerActivity(PropertyManagerActivity activity);
}
