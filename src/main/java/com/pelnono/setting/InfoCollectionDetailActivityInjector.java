/*
 * Hilt_InfoCollectionDetailActivity.inject() calls this on its component to inject the activity.
 */
package com.pelnono.setting;

public interface InfoCollectionDetailActivityInjector {
    void injectInfoCollectionDetailActivity(InfoCollectionDetailActivity activity);
}
