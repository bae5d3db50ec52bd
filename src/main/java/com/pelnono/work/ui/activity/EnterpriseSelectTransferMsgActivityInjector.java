/*
 * Declares one hook that fills the injected fields of an EnterpriseSelectTransferMsgActivity.
 */
package com.pelnono.work.ui.activity;

public interface EnterpriseSelectTransferMsgActivityInjector {
    void injectEnterpriseSelectTransferMsgActivity(EnterpriseSelectTransferMsgActivity instance);
}
