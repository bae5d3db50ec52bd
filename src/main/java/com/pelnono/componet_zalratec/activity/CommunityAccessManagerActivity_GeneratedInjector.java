/*
 * Declares the injection call for CommunityAccessManagerActivity; its lateinit accessMangeAdapter
 * must be set before use.
 */
package com.pelnono.componet_zalratec.activity;

public interface CommunityAccessManagerActivity_GeneratedInjector {
  void injectCommunityAccessManagerActivity(CommunityAccessManagerActivity communityAccessManagerActivity);
}
