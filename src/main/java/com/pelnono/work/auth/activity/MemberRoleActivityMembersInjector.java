package com.pelnono.work.auth.activity;

import com.pelnono.work.auth.adapter.MemberRoleAdapter;

import dagger.MembersInjector;

public final class MemberRoleActivityMembersInjector implements MembersInjector<MemberRoleActivity> {
  /**
   * Assigns roleAdapter directly, so the field must not be private. A repeated call replaces the
   * earlier adapter.
   */
  public static void injectRoleAdapter(MemberRoleActivity instance, MemberRoleAdapter roleAdapter) {
    instance.roleAdapter = roleAdapter;
  }
}
