/*
 * One-method contract that takes a UserPageActivity for member injection.
 */
package com.pelnono.basemoments.ui;

public interface UserPageActivityInjector {

    /**
     * inject
     */
    void injectUserPageActivity(UserPageActivity activity);
}
