/*
 * Declares one method that takes a ChooseLoginEnterpriseActivity whose members it injects.
 */
package com.pelnono.work.ui.activity;

public interface ChooseLoginEnterpriseActivityInjector {
    void injectChooseLoginEnterpriseActivity(ChooseLoginEnterpriseActivity chooseLoginEnterpriseActivity);
}
