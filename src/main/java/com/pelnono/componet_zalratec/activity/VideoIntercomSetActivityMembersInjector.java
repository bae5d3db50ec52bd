package com.pelnono.componet_zalratec.activity;

import com.pelnono.componet_zalratec.adapter.VideoIntercomSetAdapter;

/**
 * Sets the injected members; the Hilt component calls these for each new instance.
 */
public final class VideoIntercomSetActivityMembersInjector {
  private VideoIntercomSetActivityMembersInjector() {
  }

  public static void injectAdapter(VideoIntercomSetActivity instance, VideoIntercomSetAdapter adapter) {
    instance.adapter = adapter;
  }
}
