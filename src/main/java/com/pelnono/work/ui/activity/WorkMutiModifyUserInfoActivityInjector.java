/*
 * Declares one hook that fills the injected fields of a WorkMutiModifyUserInfoActivity.
 */
package com.pelnono.work.ui.activity;

public interface WorkMutiModifyUserInfoActivityInjector {
    void injectWorkMutiModifyUserInfoActivity(WorkMutiModifyUserInfoActivity instance);
}
