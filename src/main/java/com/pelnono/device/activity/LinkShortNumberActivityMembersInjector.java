package com.pelnono.device.activity;

import com.pelnono.device.adapter.LinkShortNumberAdapter;

import kc.a_2;

/**
 * Assigns the adapter directly, so the adapter field must stay non-private.
 */
public final class LinkShortNumberActivityMembersInjector implements a_2<LinkShortNumberActivity> {
  public static void injectAdapter(LinkShortNumberActivity instance, LinkShortNumberAdapter adapter) {
    instance.adapter = adapter;
  }
}
