/*
 * Declares one hook that fills the injected fields of a GroupManageSetActivity.
 */
package com.pelnono.work.ui.activity;

public interface GroupManageSetActivityInjector {
    void injectGroupManageSetActivity(GroupManageSetActivity instance);
}
