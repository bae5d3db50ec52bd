/*
 * Declares one method that takes a BindMobileActivity whose members it injects.
 */
package com.pelnono.work.ui.activity;

public interface BindMobileActivityInjector {
    void injectBindMobileActivity(BindMobileActivity bindMobileActivity);
}
