package com.pelnono.componet_zalratec.activity;

/**
 * Single entry point that fills a PropertyOwnerManagerActivity's injected members.
 */
public interface PropertyOwnerManagerActivityInjector {
  void injectPropertyOwnerManagerActivity(PropertyOwnerManagerActivity propertyOwnerManagerActivity);
}
