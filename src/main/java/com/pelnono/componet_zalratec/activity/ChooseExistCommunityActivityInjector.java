/*
 * Declares the single call that fills a ChooseExistCommunityActivity's injected fields.
 */
package com.pelnono.componet_zalratec.activity;

public interface ChooseExistCommunityActivityInjector {
    void injectChooseExistCommunityActivity(ChooseExistCommunityActivity activity);
}
