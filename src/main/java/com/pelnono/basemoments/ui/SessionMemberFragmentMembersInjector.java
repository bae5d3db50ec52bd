package com.pelnono.basemoments.ui;

import com.pelnono.basemoments.adapter.SessionMemberAdapter;
import com.pelnono.basemoments.db.table.ContentModel;

import dagger.MembersInjector;

/**
 * Assigns fragment fields directly, so the adapter and content model fields cannot be private.
 */
public final class SessionMemberFragmentMembersInjector implements MembersInjector<SessionMemberFragment> {
  public SessionMemberFragmentMembersInjector() {
  }

  /**
   * Overwrites any adapter already set; null is stored unchecked.
   */
  public static void injectAdapter(SessionMemberFragment instance,
      SessionMemberAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectContentModel(SessionMemberFragment instance,
      ContentModel contentModel) {
    instance.contentModel = contentModel;
  }
}
