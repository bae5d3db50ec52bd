package com.pelnono.work.ui.activity;

/**
 * Hilt_SwitchEnterpriseActivity.inject() casts its generated component to this type.
 */
public interface SwitchEnterpriseActivityInjector {
    void injectSwitchEnterpriseActivity(SwitchEnterpriseActivity switchEnterpriseActivity);
}
