/*
 * One-method contract that receives a MomentPersonalPageActivity for member injection.
 */
package com.pelnono.basemoments.ui;

public interface MomentPersonalPageActivityInjector {

    /**
     * inject
     */
    void injectMomentPersonalPageActivity(MomentPersonalPageActivity activity);
}
