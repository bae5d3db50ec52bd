/*
 * One-method contract taking a MomentsPersonalPageFragment for member injection.
 */
package com.pelnono.basemoments.ui;

public interface MomentsPersonalPageFragmentInjector {

    /**
     * inject
     */
    void injectMomentsPersonalPageFragment(MomentsPersonalPageFragment fragment);
}
