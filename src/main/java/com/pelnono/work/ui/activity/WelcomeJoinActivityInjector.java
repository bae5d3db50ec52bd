/*
 * Declares one hook that fills the injected fields of a WelcomeJoinActivity.
 */
package com.pelnono.work.ui.activity;

public interface WelcomeJoinActivityInjector {
    void injectWelcomeJoinActivity(WelcomeJoinActivity instance);
}
