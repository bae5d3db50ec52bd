/*
 * Declares the single call that fills a VisitorMemberListActivity's injected fields.
 */
package com.pelnono.componet_zalratec.activity;

public interface VisitorMemberListActivityInjector {
    void injectVisitorMemberListActivity(VisitorMemberListActivity activity);
}
