/*
 * One-method contract that takes a SessionMemberFragment for member injection.
 */
package com.pelnono.basemoments.ui;

public interface SessionMemberFragmentInjector {

    /**
     * inject
     */
    void injectSessionMemberFragment(SessionMemberFragment fragment);
}
