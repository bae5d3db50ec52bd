/*
 * Declares one hook that fills the injected fields of an EnterpriseLoginFriendVerifyActivty.
 */
package com.pelnono.work.ui.activity;

public interface EnterpriseLoginFriendVerifyActivtyInjector {
    void injectEnterpriseLoginFriendVerifyActivty(EnterpriseLoginFriendVerifyActivty instance);
}
