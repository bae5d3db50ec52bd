/*
 * Lets a component fill the injected fields of an ExternalAuthAddMemberActivity.
 */
package com.pelnono.work.external.ui;

public interface ExternalAuthAddMemberActivityInjector {
    void injectExternalAuthAddMemberActivity(ExternalAuthAddMemberActivity externalAuthAddMemberActivity);
}
