/*
 * Hilt_ShareRecordLogDetailActivity casts its component to this type to inject
 * ShareRecordLogDetailActivity.
 */
package com.pelnono.work.zenrezo.ui;

public interface ShareRecordLogDetailActivityInjector {
  void injectShareRecordLogDetailActivity(ShareRecordLogDetailActivity activity);
}
