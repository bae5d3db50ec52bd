package com.pelnono.basemoments.ui;

import com.pelnono.basemoments.adapter.ContactsSelectAdapter;

import dagger.MembersInjector;

/**
 * Only the adapter is set; this activity receives no content model here.
 */
public final class MomentsSelectUserActivityMembersInjector implements MembersInjector<MomentsSelectUserActivity> {
  public MomentsSelectUserActivityMembersInjector() {
  }

  public static void injectAdapter(MomentsSelectUserActivity instance,
      ContactsSelectAdapter adapter) {
    instance.adapter = adapter;
  }
}
